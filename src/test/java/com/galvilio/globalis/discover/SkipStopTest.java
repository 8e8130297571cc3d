/*
 * Walks chats through their exits: the app's Next, the partner's stop, leaving a chat with Back,
 * and cancelling a search with Back. After each stop, searchesAgain waits for the search screen
 * and advances the main looper by a second. It then checks that the app is searching on the server
 * and that the toolbar shows the search title without chat actions. assertToolbar reads the title
 * and the Next item from the activity's toolbar.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toolbar;

import app.chat.ChatManager;
import app.chat.UserSession;
import app.support.ChatTextFragment;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SkipStopTest {
    /** Next and the partner's stop search again under the search screen's title and without chat actions; leaving a chat or a search returns Home; the partner hears each stop. */
    @Test
    public void skipStopAndLeave() throws Exception {
        Driver driver = Chats.home(true);
        ReplacementServer server = Driver.server();
        PeerClient peer = Chats.text(driver);
        DiscoverActivity activity = (DiscoverActivity) driver.current();

        // Next ends the chat: the peer receives chatStop naming this chat, and the app searches
        // again.
        shadowOf(activity).clickMenuItem(R.id.action_next);
        assertEquals(peer.chat.getString("chatIdentifier"), Chats.await(driver, peer, "chatStop").getString("chat"));
        searchesAgain(driver, activity, server);

        // The same peer searches for text again and pairs with the app, which is still searching.
        peer.request("discoverSearch", PeerClient.json("chatTypes", new org.json.JSONArray().put("text")));
        peer.chat = peer.await("chatStatus");
        driver.waitFor("second chat", () -> activity.getCurrentFragment() instanceof ChatTextFragment);
        Driver.idle();
        assertToolbar(activity, R.string.chat_text, true);
        // The peer resets with search on, which stops the chat from its side; the app returns to
        // searching.
        peer.request("discoverReset", PeerClient.json("search", true, "chat", peer.chat.getString("chatIdentifier")));
        searchesAgain(driver, activity, server);

        // A third peer pairs; Back in the chat asks for confirmation, and confirming stops the
        // chat for that peer and returns to Home with ChatManager idle.
        PeerClient third = Chats.peer("text");
        driver.waitFor("third chat", () -> activity.getCurrentFragment() instanceof ChatTextFragment);
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Chats.await(driver, third, "chatStop");
        driver.waitFor("home after leaving", () -> driver.current() instanceof HomeActivity);
        assertEquals(ChatManager.IDLE, ChatManager.getInstance().state);

        // Starting from Home opens Discover with a search on the server; Back removes the search
        // and returns to Home.
        driver.current().findViewById(R.id.buttonStartChat).performClick();
        driver.waitFor("searching", () -> driver.current() instanceof DiscoverActivity && server.search(UserSession.userIdentifier) != null);
        driver.current().onBackPressed();
        driver.waitFor("home after cancelling", () -> driver.current() instanceof HomeActivity && server.search(UserSession.userIdentifier) == null);
    }

    private static void searchesAgain(Driver driver, DiscoverActivity activity, ReplacementServer server) throws Exception {
        driver.waitFor("search screen", () -> activity.getCurrentFragment() instanceof SearchFragment);
        // Advances the main looper by a second so the delayed step before the next search runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        driver.waitFor("search again", () -> ChatManager.getInstance().state == ChatManager.SEARCHING && server.search(UserSession.userIdentifier) != null);
        assertToolbar(activity, R.string.discover_title, false);
    }

    /** The toolbar shows the screen's title, and the chat's Next action only on a chat screen. */
    private static void assertToolbar(DiscoverActivity activity, int title, boolean chatActions) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(title), toolbar.getTitle().toString());
        assertEquals(chatActions, toolbar.getMenu().findItem(R.id.action_next) != null);
    }
}
