/*
 * Covers a match chat end to end. A message from the peer makes an unread row, and tapping the row
 * opens MatchActivity for that match. Messages then flow both ways: incoming rows sit at the start
 * and own rows at the end, read from each row's LinearLayout gravity, and the peer learns of the
 * app's message through a matchMessages push. Closing the chat must return to Home with the badge
 * cleared, since the last message arrived while the chat was open.
 */
package com.galvilio.globalis.matches;

import static com.galvilio.globalis.PeerClient.json;
import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.MatchActivity;
import com.galvilio.globalis.home.Home;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchChatTest {
    /** A row opens the match's chat, named after the partner and marked read; messages go both ways, each on its side. */
    @Test
    public void rowOpensChatAndMessagesReachBothDevices() throws Exception {
        Driver driver = new Driver();
        HomeActivity home = Home.launch(driver);
        ListView list = Friends.friendsTab(home);
        PeerClient peer = Friends.peer("Bob");
        long id = Friends.befriend(driver, peer);
        peer.request("matchMessage", json("matchId", id, "text", "Hello there"));
        // The peer's own matchMessages push confirms the server took the message before the app's
        // list is checked.
        peer.await("matchMessages");
        driver.waitFor("the unread row", () -> list.getChildCount() == 1 && Driver.texts(list.getChildAt(0)).contains("Hello there"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.badge).getVisibility());

        // Goes through the list's item-click listener, as a tap on row 0 does.
        list.performItemClick(list.getChildAt(0), 0, 0);
        driver.waitFor("the chat named after the partner", () -> driver.current() instanceof MatchActivity
                && "Bob".equals(String.valueOf(driver.current().getActionBar().getTitle())));
        MatchActivity chat = (MatchActivity) driver.current();
        assertEquals(id, chat.matchId);
        ListView messages = chat.findViewById(R.id.messagesFragment);
        driver.waitFor("the partner's message", () -> messages.getChildCount() == 1);
        assertEquals(Gravity.START, side(messages.getChildAt(0)));
        assertTrue(Driver.texts(messages.getChildAt(0)).contains("Hello there"));
        // A text message hides the row's image view.
        assertEquals(View.GONE, messages.getChildAt(0).findViewById(R.id.image).getVisibility());

        EditText input = chat.findViewById(R.id.chatInputText);
        input.setText("Hi Bob");
        chat.findViewById(R.id.sendButton).performClick();
        // The push holds a matches array; the first match's first message is the one just sent.
        JSONObject got = peer.await("matchMessages").getJSONArray("matches").getJSONObject(0);
        assertEquals(id, got.getLong("id"));
        assertEquals("Hi Bob", got.getJSONArray("messages").getJSONObject(0).getString("text"));
        driver.waitFor("the own message", () -> messages.getChildCount() == 2);
        assertEquals(Gravity.END, side(messages.getChildAt(1)));
        assertTrue(Driver.texts(messages.getChildAt(1)).contains("Hi Bob"));
        // Sending clears the input field.
        assertEquals("", input.getText().toString());
        peer.request("matchMessage", json("matchId", id, "text", "Read here"));
        // This message arrives while the chat is open, which is what must leave the row read after
        // closing.
        driver.waitFor("the partner's message in the open chat", () -> Driver.texts(messages).contains("Read here"));

        chat.finish();
        driver.waitFor("the read row", () -> driver.current() == home && list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.badge).getVisibility() == View.GONE
                && Driver.texts(list.getChildAt(0)).contains("Read here"));
        peer.close();
    }

    private static int side(View row) {
        // The mask keeps only the START or END bits and drops the vertical ones, e.g.
        // START|CENTER_VERTICAL becomes START.
        return ((LinearLayout) row).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
    }
}
