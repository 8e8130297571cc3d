/*
 * Binds an e-mail address to an account made by a second client over the server, then signs the
 * app in with the same address. It checks that the app takes over that account's identifier,
 * secret and profile. The peer must finish its own code log-in first, so that the address already
 * belongs to its account.
 */
package com.galvilio.globalis.profile;

import static com.galvilio.globalis.PeerClient.json;
import static com.galvilio.globalis.profile.SignInByCodeTest.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.UserSession;
import app.prefs.PreferenceKeys;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class EmailSignInTest {
    /** Signing in by e-mail code with an account made on another device brings that account (stored, localUser) and its profile here. */
    @Test
    public void emailCodeBringsTheAccountHere() throws Exception {
        ReplacementServer server = Driver.server();
        // The peer sets the name and gender that the app is expected to show after sign-in.
        PeerClient peer = PeerClient.register(server.url());
        peer.request("localEditProfile", json("profile", json("name", "Robin", "gender", "male")));
        // requestCode asks the server to issue a code for the address; logIn then redeems it.
        peer.request("localAuthentication", json("requestCode", true, "method", "code", "subMethod", "email", "emailAddress", "r@example.com"));
        peer.request("localAuthentication", json("logIn", true, "method", "code", "emailAddress", "r@example.com",
                "accessCode", code(server, "r@example.com")));

        Driver driver = new Driver();
        ProfileActivity profile = SetupWizardTest.openProfile(driver);
        profile.findViewById(R.id.emailLoginButton).performClick();
        submit(driver, "r@example.com");
        driver.waitFor("the code", () -> code(server, "r@example.com") != null);
        driver.waitFor("the code dialog", () -> shown(R.string.login_code_title));
        // The code is read only after the code dialog shows, when the app's own request has been
        // answered.
        submit(driver, code(server, "r@example.com"));
        TextView name = profile.findViewById(R.id.nameInputEditText);
        // The form filling with the peer's name shows the peer's profile has been loaded.
        driver.waitFor("the other account's profile", () -> name.getText().toString().equals("Robin"));
        assertEquals(peer.userId, UserSession.userIdentifier);
        // The stored identifier and secret must be the peer's, so the account survives a restart.
        SharedPreferences prefs = profile.getSharedPreferences(PreferenceKeys.FILE_NAME, Context.MODE_PRIVATE);
        assertEquals(peer.userId, prefs.getString("userIdentifier", null));
        assertEquals(peer.secret, prefs.getString("userSecret", null));
        assertTrue(UserSession.loggedIn);
        // The gender field shows the localized male label for the peer's male gender.
        assertEquals(profile.getString(R.string.profile_gender_male), ((TextView) profile.findViewById(R.id.genderInputEditText)).getText().toString());
    }
}
