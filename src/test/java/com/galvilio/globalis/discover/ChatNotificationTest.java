/*
 * Puts a text chat into the background and checks the ongoing-chat notification's icon, channel
 * and target. Tapping it must bring the chat back, with the intent delivered the way Android
 * would. No notification may show while the chat is in front, and it must go when the peer ends
 * the chat.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import app.chat.ChatManager;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatNotificationTest {
    /** A running chat in the background shows the ongoing-chat notification, which reopens it; it goes when the chat ends. */
    @Test
    public void ongoingChatNotification() throws Exception {
        Driver driver = Chats.home(true);
        PeerClient peer = Chats.text(driver);
        DiscoverActivity activity = (DiscoverActivity) driver.current();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the controller of the topmost activity, the chat screen, so the test can move it
        // through its lifecycle.
        ActivityController<?> controller = driver.stack.get(driver.stack.size() - 1);

        // Pausing and stopping the chat screen is what posts the notification.
        controller.pause().stop();
        Notification notification = shadowOf(manager).getNotification(DiscoverActivity.NOTIFICATION_ID);
        assertEquals(R.drawable.icon_message_text, notification.icon);
        assertEquals("activeChat", notification.getChannelId());
        assertEquals(DiscoverActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The tap as Android delivers it: a singleTop instance on top gets the intent, CLEAR_TOP finishes a standard one.
        notification.contentIntent.send();
        // Sending the pending intent records the activity start on the application's shadow, where
        // it is read back here.
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (activity.getPackageManager().getActivityInfo(tap.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            controller.restart().newIntent(tap).resume();
        } else {
            activity.finish();
            controller.destroy();
        }
        // Whichever branch ran, the chat must still be active after the tap.
        assertTrue(ChatManager.getInstance().isActive());
        peer.request("chatMessage", PeerClient.json("chatIdentifier", peer.chat.getString("chatIdentifier"), "text", "Still here"));
        // With the chat screen in front again, an incoming message must post no notification.
        assertEquals(0, shadowOf(manager).size());

        controller.pause().stop();
        assertEquals(1, shadowOf(manager).size());
        // The peer's discoverReset for this chat ends it, and the app must then remove the
        // notification.
        peer.request("discoverReset", PeerClient.json("search", true, "chat", peer.chat.getString("chatIdentifier")));
        driver.waitFor("notification gone", () -> shadowOf(manager).size() == 0);
    }
}
