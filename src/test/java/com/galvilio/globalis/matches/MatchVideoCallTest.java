/*
 * Opens a chat the same way as the other match tests, then uses the chat's menu through
 * Robolectric shadows and reads the alert dialog that the video item raises.
 */
package com.galvilio.globalis.matches;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.MatchActivity;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MatchVideoCallTest {
    /** The video call item only says that calls are unavailable; its button closes the notice. */
    @Test
    public void videoCallItemShowsTheUnavailableNotice() throws Exception {
        Driver driver = new Driver();
        Home.launch(driver);
        PeerClient peer = Friends.peer("Bob");
        long id = Friends.befriend(driver, peer);
        MatchActivity chat = Friends.chat(driver, id);

        // The clickMenuItem result is asserted true, meaning the chat handled the item.
        assertTrue(shadowOf(chat).clickMenuItem(R.id.action_video_chat));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals(chat.getString(R.string.match_video_unavailable), shadowOf(notice).getMessage().toString());
        notice.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Driver.idle();
        assertFalse(notice.isShowing());
        // The chat is still the current screen: the item opens nothing besides the notice.
        assertSame(chat, driver.current());
        peer.close();
    }
}
