/*
 * Exercises the options menu of a connected video chat by calling the activity's panel callbacks
 * directly on a RoboMenu, not through a toolbar. Each selection flips a toggle, after which the
 * item's title must offer the reverse action. The peer client's audio flags change asynchronously,
 * so they are polled. The last step depends on the feed swap done by clicking the local renderer:
 * after that swap, the front camera's colour appears in the remote renderer.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;

import android.view.Menu;
import android.view.Window;

import app.chat.ChatManager;
import app.videochat.VideoChatSession;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class VideoControlsTest {
    /**
     * Colours the local feed is expected to show from the front camera and from the back camera.
     */
    private static final int FRONT = 0xFF2E7D32, BACK = 0xFF1565C0;

    /** In a video chat the app answered: switch camera, mute the microphone and the partner, swap the feeds. */
    @Test
    public void videoControls() throws Exception {
        Driver driver = Chats.home(true);
        Chats.video(driver);
        DiscoverActivity activity = (DiscoverActivity) driver.current();
        VideoChatSession session = ChatManager.getInstance().streamEngine;
        Menu menu = new RoboMenu(activity);
        // The menu must be filled before findItem works; the microphone item starting as "disable"
        // shows that audio begins on.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertEquals(activity.getString(R.string.chat_microphone_disable), menu.findItem(R.id.action_local_audio).getTitle());

        select(activity, menu, R.id.action_swap_camera);
        driver.waitFor("back camera", () -> Chats.color(session.localRenderer) == BACK);
        select(activity, menu, R.id.action_local_audio);
        assertEquals(activity.getString(R.string.chat_microphone_enable), menu.findItem(R.id.action_local_audio).getTitle());
        select(activity, menu, R.id.action_remote_audio);
        assertEquals(activity.getString(R.string.chat_remote_audio_enable), menu.findItem(R.id.action_remote_audio).getTitle());
        driver.waitFor("muted", () -> !session.peerClient.audioOn && session.peerClient.remoteAudio != null
                && !session.peerClient.remoteAudioEnabled);

        session.localRenderer.performClick();
        // The click swapped the feeds, so switching the camera back to the front makes its colour
        // show in the full-screen renderer.
        select(activity, menu, R.id.action_swap_camera);
        driver.waitFor("own camera full-screen", () -> Chats.color(session.remoteRenderer) == FRONT);
    }

    private static void select(DiscoverActivity activity, Menu menu, int id) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
    }
}
