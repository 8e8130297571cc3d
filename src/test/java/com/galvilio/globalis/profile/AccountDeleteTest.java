/*
 * Deletes the account from the profile screen's menu and checks the restart that follows. The
 * static assertRestartedWithoutAccount is also used by the device log-out test, so both flows must
 * end in the same state.
 */
package com.galvilio.globalis.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Process;
import android.widget.Button;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.LaunchActivity;
import com.galvilio.globalis.activities.ProfileActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import app.prefs.PreferenceKeys;

@RunWith(RobolectricTestRunner.class)
public class AccountDeleteTest {
    /** Delete counts down from 3, then forgets the account on this device and restarts the app. */
    @Test
    public void deleteAccount() throws Exception {
        // Called before any activity starts, as in every test here; the returned server is not
        // needed.
        Driver.server();
        Driver driver = new Driver();
        ProfileActivity profile = SetupWizardTest.openProfile(driver);
        shadowOf(profile).clickMenuItem(R.id.actionAccountDelete);
        Driver.idle();
        Button delete = ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton);
        assertFalse(delete.isEnabled());
        // The button text starts at the countdown string for 3 and stays disabled until the
        // countdown ends.
        assertEquals(profile.getString(R.string.account_delete_button_countdown, 3), delete.getText().toString());
        // One tick per second: after 2 seconds the text shows 1, and one more second enables the
        // button.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(profile.getString(R.string.account_delete_button_countdown, 1), delete.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(delete.isEnabled());
        delete.performClick();
        assertRestartedWithoutAccount(driver, profile);
    }

    /** The app restarts at LaunchActivity with no stored identity and the Realm marked for deletion. */
    static void assertRestartedWithoutAccount(Driver driver, ProfileActivity profile) throws Exception {
        // Waits until the current process is reported killed, which ends the restart.
        driver.waitFor("the restart", () -> ShadowProcess.wasKilled(Process.myPid()));
        // driver.started keeps the order of launch, so the activity right after the profile must
        // be the relaunched LaunchActivity.
        assertTrue(driver.started.get(driver.started.indexOf(profile) + 1) instanceof LaunchActivity);
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = profile.getSharedPreferences(PreferenceKeys.FILE_NAME, 0);
        // Identifier and secret are both removed, and deleteRealm is set so the stored data is
        // dropped on the next start.
        assertNull(prefs.getString("userIdentifier", null));
        assertNull(prefs.getString("userSecret", null));
        assertTrue(prefs.getBoolean("deleteRealm", false));
    }
}
