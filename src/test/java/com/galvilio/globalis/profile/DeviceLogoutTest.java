/*
 * Signs in by SMS code, then uses the device log-out button and expects the same restart state
 * that account deletion leaves. The submit, code and shown helpers come from SignInByCodeTest.
 */
package com.galvilio.globalis.profile;

import static com.galvilio.globalis.profile.SignInByCodeTest.*;

import android.view.View;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceLogoutTest {
    /** Signed in, "log this device out" forgets the account here and restarts the app. */
    @Test
    public void logThisDeviceOut() throws Exception {
        ReplacementServer server = Driver.server();
        Driver driver = new Driver();
        ProfileActivity profile = SetupWizardTest.openProfile(driver);
        profile.findViewById(R.id.smsLoginButton).performClick();
        submit(driver, "+15550199");
        // Waits until both the code is stored and the code dialog shows, so the code is not typed
        // into the phone-number dialog.
        driver.waitFor("the code dialog", () -> code(server, "+15550199") != null && shown(R.string.login_code_title));
        submit(driver, code(server, "+15550199"));
        driver.waitFor("signed in", () -> profile.findViewById(R.id.loggedInLayout).getVisibility() == View.VISIBLE);
        // Logging out is only offered once signed in, which is why the sign-in comes first.
        profile.findViewById(R.id.deviceLogOutButton).performClick();
        AccountDeleteTest.assertRestartedWithoutAccount(driver, profile);
    }
}
