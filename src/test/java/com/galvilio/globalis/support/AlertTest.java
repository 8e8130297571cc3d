/*
 * Checks that alerts pushed by the server reach the UI of a running app. A second client,
 * registered through PeerClient, first sends a friend request against the app's own user and then
 * a report. Each is expected to come back to the app as an alert: the first as a toast, the second
 * as a dialog.
 */
package com.galvilio.globalis.support;

import static com.galvilio.globalis.PeerClient.json;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.DisclaimerActivity;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.chat.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AlertTest {
    /** Server alerts: a like shows as a toast; a report's "unmoderated" alert as a dialog whose guidelines button opens DisclaimerActivity. */
    @Test
    public void alertsShowAsToastOrDialog() throws Exception {
        Driver driver = new Driver();
        Home.launch(driver);
        PeerClient peer = PeerClient.register(Driver.server().url());

        // The target is the app's own user, whose id UserSession holds once Home is shown.
        peer.request("userFriendRequest", json("targetUserIdentifier", UserSession.userIdentifier));
        driver.waitFor("the like toast", () -> "Your chat partner liked you".equals(Home.toast()));

        peer.request("userReport", json("targetUserIdentifier", UserSession.userIdentifier, "reason", "spam"));
        // Only the report leads to a dialog, so whichever dialog is latest is that alert.
        driver.waitFor("the alert dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unmoderated chat", shadowOf(dialog).getTitle().toString());
        assertEquals("Community guidelines", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The guidelines button must both open DisclaimerActivity and dismiss the dialog, rather
        // than leave it behind the new screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        driver.waitFor("DisclaimerActivity", () -> driver.current() instanceof DisclaimerActivity);
        assertFalse(dialog.isShowing());
    }
}
