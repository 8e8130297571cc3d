/*
 * Checks that the Firebase messaging token reaches the server after login and is sent again after
 * a reconnect. The test reads the token itself and polls the server's User record. The record is
 * cleared in between, so only a fresh send can set it again.
 */
package com.galvilio.globalis.support;

import static org.junit.Assert.*;

import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.SetupActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.UserSession;
import server.ReplacementServer;
import server.User;

@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    /** After login the messaging token is fetched and sent (localFCMToken); once held, each later login sends it again. */
    @Test
    public void pushTokenReachesTheServer() throws Exception {
        ReplacementServer server = Driver.server();
        Driver driver = new Driver();
        driver.launch();
        driver.waitFor("SetupActivity", () -> driver.current() instanceof SetupActivity);
        User user;
        synchronized (server) {
            user = server.users.get(UserSession.userIdentifier);
        }
        // The same token the app obtains, read here to compare with what the server holds.
        String token = FirebaseMessaging.getInstance(null).blockingGetToken();
        driver.waitFor("the token at the server", () -> token.equals(held(server, user)));

        synchronized (server) {
            // Cleared under the server's lock, so the match below can only come from a send made
            // after the drop.
            user.fcmToken = null;
        }
        server.dropAll();
        driver.waitFor("the token sent again", () -> token.equals(held(server, user)));
    }

    /**
     * Reads the field under the server's lock, like every other access to the server's data in
     * these tests.
     */
    private static String held(ReplacementServer server, User user) {
        synchronized (server) {
            return user.fcmToken;
        }
    }
}
