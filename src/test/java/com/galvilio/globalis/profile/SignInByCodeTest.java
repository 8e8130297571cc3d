/*
 * Signs in with an SMS code read from the server, first with a wrong code and then with the right
 * one. The static helpers code, shown, input and submit drive the app's input dialogs and are
 * reused by the other sign-in tests. submit assumes an input dialog is already the latest dialog,
 * so callers wait with shown first.
 */
package com.galvilio.globalis.profile;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.UserSession;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SignInByCodeTest {
    /** SMS button, phone number, the code the server logged: a wrong one shows the log-in failed text, the right one signs in. */
    @Test
    public void signInWithTheSmsCode() throws Exception {
        ReplacementServer server = Driver.server();
        Driver driver = new Driver();
        ProfileActivity profile = SetupWizardTest.openProfile(driver);
        // Signed out at first, only the log-in buttons show.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.loggedOutLayout).getVisibility());
        profile.findViewById(R.id.smsLoginButton).performClick();
        submit(driver, "+15550100");
        driver.waitFor("the code", () -> code(server, "+15550100") != null);
        String code = code(server, "+15550100");
        // The issued code must also appear in the server's log.
        assertTrue(server.log.stream().anyMatch(line -> line.contains(code)));

        driver.waitFor("the code dialog", () -> shown(R.string.login_code_title));
        // The wrong code always differs from the real one: 111111 if the real code is 000000, else
        // 000000.
        submit(driver, code.equals("000000") ? "111111" : "000000");
        // The dialog shows again with an error on its input after the failed attempt.
        driver.waitFor("the code dialog with its error", () -> shown(R.string.login_code_title) && input().getError() != null);
        assertEquals(profile.getString(R.string.login_failed), input().getError().toString());
        assertFalse(UserSession.loggedIn);
        // The same dialog then takes the right code.
        submit(driver, code);
        driver.waitFor("signed in", () -> profile.findViewById(R.id.loggedInLayout).getVisibility() == View.VISIBLE);
        assertTrue(UserSession.loggedIn);
        assertEquals(View.GONE, profile.findViewById(R.id.loggedOutLayout).getVisibility());
    }

    /**
     * Reads the code for an address under the server's lock; it is null until one has been issued.
     */
    static String code(ReplacementServer server, String address) {
        synchronized (server) {
            return server.codes.get(address);
        }
    }

    /**
     * True only if the latest dialog is showing, has a title view and contains the title text
     * anywhere in its view tree; false while no dialog exists.
     */
    static boolean shown(int titleRes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.title) != null
                && Driver.texts(dialog.getWindow().getDecorView()).contains(dialog.getContext().getString(titleRes));
    }

    /**
     * The input field of the latest dialog; it fails if no dialog has been shown.
     */
    static EditText input() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.input);
    }

    /** Types the text into the shown input dialog and submits it. */
    static void submit(Driver driver, String text) {
        // The looper runs before the typing so the dialog is up, and again after the click so its
        // work is done.
        Driver.idle();
        input().setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.submitButton).performClick();
        Driver.idle();
    }
}
