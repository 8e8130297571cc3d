/*
 * Signs in with the Facebook button, then checks directly against the server that a log-in with an
 * access token the server never issued is refused.
 */
package com.galvilio.globalis.profile;

import static org.junit.Assert.*;

import android.view.View;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.UserSession;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {
    /** The Facebook button signs in with the log-in's access token; a token no sign-in stand-in issued is refused. */
    @Test
    public void signInWithFacebook() throws Exception {
        ReplacementServer server = Driver.server();
        Driver driver = new Driver();
        ProfileActivity profile = SetupWizardTest.openProfile(driver);
        profile.findViewById(R.id.facebookLoginButton).performClick();
        // No dialog follows the click, so the test only waits for the signed-in layout.
        driver.waitFor("signed in", () -> profile.findViewById(R.id.loggedInLayout).getVisibility() == View.VISIBLE);
        assertTrue(UserSession.loggedIn);
        // The server must mark this user authenticated.
        synchronized (server) {
            assertTrue(server.users.get(UserSession.userIdentifier).authenticated);
        }
        // A second client is registered so the refused log-in does not affect the app's account.
        PeerClient peer = PeerClient.register(server.url());
        Exception refused = assertThrows(IllegalStateException.class, () -> peer.request("localAuthentication",
                PeerClient.json("logIn", true, "method", "facebook", "accessToken", "forged-token-0451")));
        // The message is also passed as the assertion text, so a failure shows the server's actual
        // reply.
        assertTrue(refused.getMessage(), refused.getMessage().contains("invalidToken"));
    }
}
