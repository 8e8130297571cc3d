/*
 * Deletes a match from its chat and follows the effects everywhere: the confirmation dialog, the
 * local Realm, the toast, the partner's matchRemove push and the server's matches map. Nothing is
 * removed until the positive button is clicked. The wait combines returning to Home with the local
 * match being gone. Starting the chat again for the deleted id must end back on Home.
 */
package com.galvilio.globalis.matches;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.MatchActivity;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MatchDeleteTest {
    /** The menu's delete asks first, removes the match on the server and here, toasts success and closes the chat; its chat then no longer opens. */
    @Test
    public void deleteAsksRemovesTheMatchAndClosesTheChat() throws Exception {
        Driver driver = new Driver();
        HomeActivity home = Home.launch(driver);
        PeerClient peer = Friends.peer("Bob");
        long id = Friends.befriend(driver, peer);
        MatchActivity chat = Friends.chat(driver, id);

        assertTrue(shadowOf(chat).clickMenuItem(R.id.action_delete));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(chat.getString(R.string.match_delete), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // matchWith returns 0 once no local Match has the peer as its partner.
        driver.waitFor("the chat to close", () -> driver.current() == home && Friends.matchWith(peer.userId) == 0);
        assertFalse(ask.isShowing());
        // Home.toast returns the latest toast, so the success message must be the last one shown.
        assertEquals(chat.getString(R.string.match_delete_success), Home.toast());
        assertEquals(id, peer.await("matchRemove").getLong("matchId"));
        synchronized (Driver.server()) {
            assertFalse(Driver.server().matches.containsKey(id));
        }
        // A chat started for a removed id must close by itself.
        driver.start(new Intent(home, MatchActivity.class).putExtra("matchId", id));
        driver.waitFor("the deleted match's chat to close", () -> driver.current() == home);
        peer.close();
    }
}
