/*
 * Checks that a restarted app reuses an identity already in its preferences instead of registering
 * again. A user is registered through PeerClient, given a profile, and its identifier and secret
 * are written into the "ahoy" preferences. App is then built and attached by hand so that its
 * onCreate finds them, and the Driver launches and waits for Home. The same peer then requests an
 * email access code and enters it, and the app must see that login.
 */
package com.galvilio.globalis.start;

import static com.galvilio.globalis.PeerClient.json;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.galvilio.globalis.App;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.chat.UserSession;
import server.ReplacementServer;

/** The app's process starts again with an identity stored by an earlier run: App is made here, after the preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdentityTest {
    /** A stored identity logs in again (Home, as its profile is set up); an authentication push updates it (localUser: EmailSignInTest). */
    @Test
    public void storedIdentityIsKept() throws Exception {
        ReplacementServer server = Driver.server();
        PeerClient earlier = PeerClient.register(server.url());
        earlier.request("localEditProfile", json("profile", json("gender", "female", "birthDay", 1, "birthMonth", 2, "birthYear", 1990)));
        Application android = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = android.getSharedPreferences("ahoy", Context.MODE_PRIVATE);
        // commit writes synchronously, unlike apply, so both values are stored before App's
        // onCreate below reads them.
        prefs.edit().putString("userIdentifier", earlier.userId).putString("userSecret", earlier.secret).commit();
        App app = new App();
        // attach is not public on Application, so it is called by reflection. It gives App the
        // Robolectric application's base context, which holds the preferences written above, and
        // it has to run before onCreate.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach", ClassParameter.from(Context.class, android.getBaseContext()));
        app.onCreate();

        Driver driver = new Driver();
        driver.launch();
        driver.waitFor("HomeActivity", () -> driver.current() instanceof HomeActivity);
        // The server's maps are read while holding the server's lock, as everywhere in these
        // tests. A count of one means the stored identity was reused and no second user was
        // registered.
        synchronized (server) {
            assertEquals(1, server.users.size());
        }
        assertEquals(earlier.userId, UserSession.userIdentifier);

        // Signing in on the other device tells this one (authentication).
        earlier.request("localAuthentication", json("requestCode", true, "method", "code", "subMethod", "email", "emailAddress", "a@app.example"));
        String code;
        synchronized (server) {
            // The access code the server issued for this address is read straight from its codes
            // map instead of from an email.
            code = server.codes.get("a@app.example");
        }
        earlier.request("localAuthentication", json("logIn", true, "method", "code", "emailAddress", "a@app.example", "accessCode", code));
        // Passes only once the app's UserSession reports the login that the peer made.
        driver.waitFor("allowed", () -> UserSession.loggedIn);
    }
}
