/*
 * Drives the running app against a second client. The Friends helpers create the partner, make the
 * two friends and open their chat. Typing then flows both ways as chatTypingState messages keyed
 * by the match id.
 */
package com.galvilio.globalis.matches;

import static com.galvilio.globalis.PeerClient.json;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.MatchActivity;
import com.galvilio.globalis.home.Home;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchTypingTest {
    /** Typing in a match chat tells the partner; the partner's typing shows under the title for five seconds. */
    @Test
    public void typingReachesThePartnerAndShowsForFiveSeconds() throws Exception {
        Driver driver = new Driver();
        Home.launch(driver);
        PeerClient peer = Friends.peer("Bob");
        long id = Friends.befriend(driver, peer);
        MatchActivity chat = Friends.chat(driver, id);

        ((EditText) chat.findViewById(R.id.chatInputText)).setText("H");
        JSONObject typing = peer.await("chatTypingState");
        assertEquals(id, typing.getLong("chatIdentifier"));
        assertTrue(typing.getBoolean("typing"));

        String shown = chat.getString(R.string.chat_remote_typing_short);
        peer.request("chatTypingState", json("chatIdentifier", id, "typing", true));
        driver.waitFor("the typing subtitle", () -> shown.equals(String.valueOf(chat.getActionBar().getSubtitle())));
        // The clock starts once the subtitle is seen, so more than 4000 ms before it clears shows
        // it lasted most of the five seconds, leaving slack for the polling.
        long since = System.currentTimeMillis();
        driver.waitFor("the subtitle to go", () -> chat.getActionBar().getSubtitle() == null);
        assertTrue(System.currentTimeMillis() - since > 4000);
        peer.close();
    }
}
