package com.galvilio.globalis.matches;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.MatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchDeleteTest {
    /** The menu's delete asks first, removes the match on the server and here, toasts success and closes the chat. */
    @Test
    public void deleteAsksRemovesTheMatchAndClosesTheChat() throws Exception {
        Driver driver = new Driver();
        HomeActivity home = Friends.home(driver);
        PeerClient peer = Friends.peer("Bob");
        long id = Friends.befriend(driver, peer);
        MatchActivity chat = (MatchActivity) driver.start(new Intent(home, MatchActivity.class).putExtra("matchId", id));

        assertTrue(shadowOf(chat).clickMenuItem(R.id.action_delete));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(chat.getString(R.string.match_delete), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        driver.waitFor("the chat to close", () -> driver.current() == home && Friends.matchWith(peer.userId) == 0);
        assertFalse(ask.isShowing());
        assertEquals(chat.getString(R.string.match_delete_success), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(id, peer.await("matchRemove").getLong("matchId"));
        synchronized (Driver.server()) {
            assertFalse(Driver.server().matches.containsKey(id));
        }
        peer.close();
    }
}
