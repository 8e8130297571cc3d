/*
 * Checks a first start with empty preferences against a fresh ReplacementServer. The server's
 * single user is compared field by field with what the app stored in the preference file named by
 * PreferenceKeys.FILE_NAME, and with UserSession.
 */
package com.galvilio.globalis.start;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvilio.globalis.App;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.SetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.UserSession;
import app.prefs.PreferenceKeys;
import app.realtime.SocketClient;
import server.ReplacementServer;
import server.User;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /** A first start connects, shakes hands, registers a new user, stores its identity and opens Setup. */
    @Test
    public void firstStartRegistersAndOpensSetup() throws Exception {
        ReplacementServer server = Driver.server();
        Driver driver = new Driver();
        driver.launch();
        driver.waitFor("SetupActivity", () -> driver.current() instanceof SetupActivity);
        // This is checked only after SetupActivity shows, so it also proves that the socket stayed
        // connected after registration.
        assertEquals(SocketClient.ConnectionState.CONNECTED, SocketClient.getInstance().state);
        User user;
        synchronized (server) {
            assertEquals(1, server.users.size());
            // With exactly one user, the first value is the user this launch registered.
            user = server.users.values().iterator().next();
        }
        SharedPreferences prefs = App.getInstance().getSharedPreferences(PreferenceKeys.FILE_NAME, Context.MODE_PRIVATE);
        // Id and secret must match the server's record exactly, because a later start logs in with
        // them (see IdentityTest).
        assertEquals(user.id, prefs.getString("userIdentifier", null));
        assertEquals(user.secret, prefs.getString("userSecret", null));
        assertEquals(user.id, UserSession.userIdentifier);
    }
}
