/*
 * Runs four refusals in turn against one ReplacementServer: maintenance, a minimum version code, a
 * banned device id, and a socket URL nothing answers. Each case checks the message in the dialog
 * that LaunchActivity shows. Each server switch is set before refused relaunches the app and is
 * reset right after, so every case sees only its own condition.
 */
package com.galvilio.globalis.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class RefusedTest {
    private final Driver driver = new Driver();

    /** A refused or failed connection shows the server's reason in LaunchActivity's dialog; Close finishes, Update opens the store. */
    @Test
    public void refusedConnectionShowsTheReason() throws Exception {
        ReplacementServer server = Driver.server();
        // Gives the device the id that bannedDevices lists below, so that the ban case applies to
        // this device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "device-1");

        server.maintenance = true;
        AlertDialog dialog = refused("The service is down for maintenance");
        // The neutral button is Close. Once the main looper has run, the launch activity is
        // finishing.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Driver.idle();
        assertTrue(driver.current().isFinishing());
        server.maintenance = false;

        server.minVersionCode = 143;
        dialog = refused("no longer supported");
        // The positive button is Update. It starts an activity with a market URI for this package,
        // which is read back from Robolectric's queue of started activities.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Driver.idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
        server.minVersionCode = 0;

        server.bannedDevices.add("device-1");
        refused("Access to the service was denied");
        server.bannedDevices.clear();

        System.setProperty("ahoy.socketUrl", "ws://127.0.0.1:1/");
        // Only the start of the message is compared: the fixed text and the exception's class
        // name.
        refused("The connection to the service failed (java.net.ConnectException");
        System.setProperty("ahoy.socketUrl", server.url());
    }

    /** Starts the app again and waits for the dialog of the LaunchActivity that App opens with the reason. */
    private AlertDialog refused(String message) throws Exception {
        // Clears the latest dialog so that the wait below cannot pass on the dialog left by the
        // previous case.
        ShadowAlertDialog.reset();
        driver.launch();
        // All three must hold at once: LaunchActivity on top, started with a reason extra, and a
        // dialog shown.
        driver.waitFor("the reject dialog", () -> driver.current() instanceof LaunchActivity
                && driver.current().getIntent().hasExtra("reason") && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String shown = shadowOf(dialog).getMessage().toString();
        // The shown text is passed as the assertion message, so a mismatch prints what was
        // actually displayed.
        assertTrue(shown, shown.contains(message));
        return dialog;
    }
}
