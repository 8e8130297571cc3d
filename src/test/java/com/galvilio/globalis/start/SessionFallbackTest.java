/*
 * Checks that a reconnect to a server with no record of the old session ends in a new handshake
 * and login instead of a resume. A second ReplacementServer plays the restarted one. The URL is
 * switched to it before the first server drops its connections, so the reconnect goes there.
 */
package com.galvilio.globalis.start;

import static org.junit.Assert.*;

import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.SetupActivity;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.UserSession;
import app.realtime.SocketClient;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SessionFallbackTest {
    /** A reconnect to a server that no longer knows the session (it restarted) falls back to a new handshake and login. */
    @Test
    public void invalidSessionFallsBackToHandshake() throws Exception {
        ReplacementServer server = Driver.server();
        Driver driver = new Driver();
        driver.launch();
        driver.waitFor("SetupActivity", () -> driver.current() instanceof SetupActivity);
        String session = SocketClient.getInstance().authToken;

        // Port 0 lets the system pick a free port, and url() then gives this server's address.
        ReplacementServer restarted = ReplacementServer.start(0);
        System.setProperty("ahoy.socketUrl", restarted.url());
        server.dropAll();
        driver.waitFor("the restored toast", () -> "Connection restored".equals(Home.toast()));
        assertEquals(SocketClient.ConnectionState.CONNECTED, SocketClient.getInstance().state);
        // A new token shows that a fresh login took place. The single user, keyed by the app's own
        // identifier, shows that the stored identity logged in again instead of registering.
        assertNotEquals(session, SocketClient.getInstance().authToken);
        synchronized (restarted) {
            assertEquals(1, restarted.users.size());
            assertTrue(restarted.users.containsKey(UserSession.userIdentifier));
        }
    }
}
