package com.galvilio.globalis.profile;

import static org.junit.Assert.*;

import android.view.View;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.UserSession;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {
    /** The Facebook button signs in with the log-in's access token. */
    @Test
    public void signInWithFacebook() throws Exception {
        ReplacementServer server = Driver.server();
        Driver driver = new Driver();
        ProfileActivity profile = SetupWizardTest.openProfile(driver);
        profile.findViewById(R.id.facebookLoginButton).performClick();
        driver.waitFor("signed in", () -> profile.findViewById(R.id.loggedInLayout).getVisibility() == View.VISIBLE);
        assertTrue(UserSession.allowed);
        synchronized (server) {
            assertTrue(server.users.get(UserSession.userIdentifier).authenticated);
        }
    }
}
