/*
 * Opens the account-info dialog from the profile menu and checks the text it shows, what it copies
 * to the clipboard and how its toolbar closes it.
 */
package com.galvilio.globalis.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.ProfileActivity;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {
    /** The profile menu shows the account identifier with the secret's first 9 characters; a tap copies it; the close icon closes it. */
    @Test
    public void showAndCopyAccountIdentifier() throws Exception {
        Driver.server();
        Driver driver = new Driver();
        ProfileActivity profile = SetupWizardTest.openProfile(driver);
        shadowOf(profile).clickMenuItem(R.id.actionAccountRequestInfo);
        Driver.idle();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.userIdentifierText);
        // The expected text is the identifier, a dash, and the secret's first 9 characters:
        // identifier u1 with secret abcdefghijk gives u1-abcdefghi. substring throws if the secret
        // is shorter than 9.
        String expected = UserSession.userIdentifier + "-" + UserSession.userSecret.substring(0, 9);
        assertEquals(expected, text.getText().toString());
        text.performClick();
        Driver.idle();
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        // The tap must have put exactly the shown text on the clipboard's primary clip.
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(profile.getString(R.string.clipboard_copy), Home.toast());
        // Tapping the toolbar's navigation icon is the close action, so the dialog must no longer
        // be showing.
        Driver.tapNavigation(ShadowDialog.getLatestDialog().findViewById(R.id.toolbar));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
