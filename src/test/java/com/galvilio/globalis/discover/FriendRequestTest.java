/*
 * Pairs the app with a PeerClient in a text chat through Chats, then has the peer like the app
 * before the app likes back from the chat menu. The server answers the peer's like as no
 * acceptance, and the app shows the like toast. The app's like then reaches the peer as an
 * acceptance, and the server holds a single match that contains the peer's user.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.chat.UserSession;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {
    /** The partner's like shows; liking back makes a match on the server and says so. */
    @Test
    public void likeEachOtherMakesMatch() throws Exception {
        Driver driver = Chats.home(true);
        ReplacementServer server = Driver.server();
        PeerClient peer = Chats.text(driver);
        DiscoverActivity activity = (DiscoverActivity) driver.current();

        // The peer likes first, so the server answers that this is not an acceptance.
        assertFalse(peer.request("userFriendRequest", PeerClient.json("targetUserIdentifier", UserSession.userIdentifier,
                "chatIdentifier", peer.chat.getString("chatIdentifier"))).getBoolean("isAcceptance"));
        String received = activity.getString(R.string.chat_like_received);
        driver.waitFor("like alert", () -> received.equals(Home.toast()));

        // Liking back from the chat menu completes the pair.
        shadowOf(activity).clickMenuItem(R.id.action_add_friend);
        String matched = activity.getString(R.string.chat_like_matched);
        driver.waitFor("match", () -> matched.equals(Home.toast()));
        assertTrue(Chats.await(driver, peer, "localFriendRequest").getBoolean("isAcceptance"));
        // Reads matches and users while holding the server's lock, so both are read together.
        synchronized (server) {
            assertEquals(1, server.matches.size());
            assertTrue(server.matches.values().iterator().next().has(server.users.get(peer.userId)));
        }
    }
}
