/*
 * Drives one discover session from ChatManager events. onCreate starts a search on first creation,
 * and onChatStartEvent puts in the video or text chat fragment. onChatStopEvent chooses between a
 * block dialog, a delayed new search, an error and closing the screen. While the screen is stopped
 * with an active chat it shows a notification, which onStart, onDestroy and every stop event
 * cancel. Finishing the activity stops the chat and removes any pending retry.
 */
package com.galvilio.globalis.discover;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ChatManager;
import app.chat.UserSession;
import app.chatdata.ChatProperties;
import app.events.ChatStartEvent;
import app.events.ChatStopEvent;
import app.support.ChatTextFragment;
import app.support.DialogClickListener;
import app.support.NotificationHelper;
import app.support.ProfileDialogClickListener;
import app.support.SystemUiVisibilityListener;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.BaseActivity;
import com.galvilio.globalis.discover.dialogs.DiscoverBlockedDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The random chat screen: searches with the discover filters, shows the video or text chat the
 * server pairs, and searches again, or closes, when the chat stops.
 */
public class DiscoverActivity extends BaseActivity {
    public static int defaultValue2 = 0;
    /** The wait before a stopped chat searches again. */
    public static final long SEARCH_AGAIN_DELAY_MS = 1000;
    public static final int NOTIFICATION_ID = 1;

    /** Shows the ongoing chat while this screen is in the background. */
    public NotificationHelper notificationHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.discover_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // When the activity is recreated, the restored fragment is kept and no second search is
        // started.
        if (savedInstanceState == null) {
            showSearch();
            ChatManager.getInstance().search();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        cancelNotification();
    }

    public void cancelNotification() {
        if (notificationHelper != null) {
            // Only a helper stored by onStop can cancel, so nothing is cancelled before the first
            // notification.
            notificationHelper.notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public void onStop() {
        // A notification is posted only while a chat is active and the helper has built one; the
        // helper is kept so the notification can be cancelled later.
        NotificationHelper helper = ChatManager.getInstance().isActive() ? new NotificationHelper(this) : null;
        if (helper != null && helper.builder != null) {
            notificationHelper = helper;
            helper.notificationManager.notify(NOTIFICATION_ID, helper.builder.build());
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        cancelNotification();
        // A destroy without finishing, as on rotation, leaves the chat running; only a real finish
        // removes the queued retry and stops the chat.
        if (isFinishing()) {
            ChatManager manager = ChatManager.getInstance();
            // The retry is removed first, so a pending new search cannot start after the chat is
            // stopped.
            manager.handler.removeCallbacks(manager.retryRunnable);
            manager.stopChat(false, true, null);
        }
        super.onDestroy();
    }

    /** Leaving a running chat asks first; a search just stops. */
    @Override
    public void onBackPressed() {
        ChatManager manager = ChatManager.getInstance();
        if (manager.isActive()) {
            // The buttons are handled by DialogClickListener and ProfileDialogClickListener, both
            // of kind 0; the back press does nothing more.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.chat_leave_message)
                    .setPositiveButton(R.string.chat_leave, new DialogClickListener(0))
                    .setNegativeButton(R.string.cancel, new ProfileDialogClickListener(0))
                    .show();
            return;
        }
        // With no active chat, for example during a search, the search is stopped and the screen
        // closes.
        manager.stopChat(false, true, null);
        finish();
    }

    /** Shows the search screen, or brings the one shown up to date. */
    public void showSearch() {
        setImmersive(false);
        // A SearchFragment that is already shown is updated in place rather than replaced, so it
        // keeps its chatId and partner dialog.
        if (!(getCurrentFragment() instanceof SearchFragment)) {
            showFragment(new SearchFragment());
        } else {
            ((SearchFragment) getCurrentFragment()).update();
        }
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.contentLayout);
    }

    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first fragment appears without animation; later swaps are animated.
        if (getCurrentFragment() != null) {
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        }
        transaction.replace(R.id.contentLayout, fragment, null);
        transaction.commit();
    }

    /** The video chat hides the system bars, and keeps them hidden. */
    public void setImmersive(boolean immersive) {
        View decorView = getWindow().getDecorView();
        // Entering immersive mode sets a SystemUiVisibilityListener that holds this activity and
        // the decor view; leaving it clears both the listener and the flags, to 0.
        decorView.setOnSystemUiVisibilityChangeListener(immersive ? new SystemUiVisibilityListener(this, decorView) : null);
        decorView.setSystemUiVisibility(immersive ? 5894 : 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatStartEvent(ChatStartEvent event) {
        ChatProperties session = ChatManager.getInstance().session;
        // With no session, or any chat type other than video, the text chat is shown.
        boolean video = session != null && session.chatType == ChatProperties.TYPE_VIDEO;
        setImmersive(video);
        showFragment(video ? new VideoChatFragment() : new ChatTextFragment());
    }

    /**
     * A block shows why; a chat that the user or partner skipped searches again; a failed search
     * says so and closes; any other stop closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatStopEvent(ChatStopEvent event) {
        ChatManager manager = ChatManager.getInstance();
        cancelNotification();
        // The block is checked first, so a stop that carries a block never searches again, even if
        // startNew is set.
        if (event.result != null && event.result.block != null) {
            showSearch();
            DiscoverBlockedDialog dialog = new DiscoverBlockedDialog();
            dialog.userName = UserSession.profile.name;
            dialog.identifier = event.result.block.identifier;
            dialog.expiration = event.result.block.expiration;
            dialog.show(getSupportFragmentManager());
        } else if (event.startNew) {
            showSearch();
            // The retry runs on ChatManager's handler SEARCH_AGAIN_DELAY_MS (1000 ms) later;
            // onDestroy removes it if the screen finishes first.
            manager.handler.postDelayed(manager.retryRunnable, SEARCH_AGAIN_DELAY_MS);
        } else if (event.result != null && getCurrentFragment() instanceof SearchFragment) {
            ((SearchFragment) getCurrentFragment()).showError();
        } else {
            // This includes a result without a block that arrives while a chat fragment, not the
            // search screen, is showing.
            finish();
        }
    }
}
