/*
 * Prepares the ongoing-chat notification. It looks up the system NotificationManager and, on API
 * 26 and later, creates the activeChat channel if it is absent. It then builds a
 * NotificationBuilder once, with the activity title, a notification text, an icon chosen from the
 * current chat type and a tap intent back to the same activity. initNotifications can be called
 * again: each step is skipped when already done, so a repeat call only recreates a missing
 * channel.
 */
package app.support;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.os.Build;

import app.compat.NotificationBuilder;
import app.chat.ChatManager;

import app.chatdata.ChatProperties;

import com.galvilio.ahoy.R;

import timber.log.Timber;

public final class NotificationHelper {
   public NotificationManager notificationManager;
   public NotificationBuilder builder;

   public NotificationHelper(final Context context) {
      this.initNotifications(context);
   }

   /**
    * Returns false only when no NotificationManager can be obtained; the channel and builder are
    * then left untouched, and a later call retries the lookup.
    */
   public final boolean initNotifications(final Context context) {
      if (this.notificationManager == null) {
         this.notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
         if (this.notificationManager == null) {
            Timber.Forest.w("Notification manager was invalid");
            return false;
         }
      }

      // Channels exist only on API 26+.
      if (Build.VERSION.SDK_INT >= 26 && this.notificationManager.getNotificationChannel("activeChat") == null) {
         // Importance, lights and vibration are set only when the channel is first created;
         // Android keeps an existing channel's settings, so changes here do not reach an
         // activeChat channel that already exists.
         NotificationChannel channel = new NotificationChannel("activeChat", "My Notifications", NotificationManager.IMPORTANCE_HIGH);
         channel.setDescription("Ongoing Chat");
         channel.enableLights(true);
         channel.setLightColor(Color.CYAN);
         channel.enableVibration(true);
         this.notificationManager.createNotificationChannel(channel);
      }

      if (this.builder == null) {
         ChatProperties props = ChatManager.getInstance().session;
         NotificationBuilder builder = new NotificationBuilder(context, "activeChat");
         // The cast requires context to be an Activity; any other Context throws
         // ClassCastException here.
         builder.contentTitle = NotificationBuilder.limitCharSequenceLength(((Activity)context).getTitle());
         builder.contentText = NotificationBuilder.limitCharSequenceLength(context.getString(R.string.notification));
         int icon = R.drawable.icon_message_text;
         // A video chat gets the video icon; a null session or any other chat type falls back to
         // the text icon.
         if(props != null && props.chatType == ChatProperties.TYPE_VIDEO){
            icon = R.drawable.icon_message_video;
         }

         builder.notification.icon = icon;
         builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_foreground));
         // FLAG_ONGOING_EVENT keeps the notification from being swiped away while the chat runs.
         builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
         this.builder = builder;
         Intent intent = new Intent(context, context.getClass());
         // Tapping returns to the existing instance of this activity class.
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         PendingIntent pendingIntent = null;
         // API 31+ requires a mutability flag. Older versions use FLAG_UPDATE_CURRENT alone.
         if(Build.VERSION.SDK_INT >= 23){
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
         }else{
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
         }

         builder.contentIntent = pendingIntent;
      }

      return true;
   }
}
