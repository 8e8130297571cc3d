/*
 * Blocks the user on the server for a day, starts a text search and checks the block dialog that
 * follows. It checks copying the identifier, the stopped search, closing from the toolbar and the
 * community guidelines button.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import app.chat.UserSession;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.DisclaimerActivity;
import com.galvilio.globalis.discover.dialogs.DiscoverBlockedDialog;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BlockedTest {
    /** A blocked user's search ends in the block dialog: its identifier can be copied, its close icon closes it, the guidelines open. */
    @Test
    public void blockedSearchShowsBlock() throws Exception {
        Driver driver = Chats.home(true);
        Driver.server().block(UserSession.userIdentifier, "spam", System.currentTimeMillis() + 86400000L);
        synchronized (Driver.server()) { // refused once the search screen shows
            Chats.start(driver, "text");
        }
        // The identifierText view tells the block dialog apart from any other dialog shown
        // meanwhile.
        driver.waitFor("block dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.identifierText) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.identifierText)).getText().toString();
        // Tapping the identifier puts it on the clipboard; the assertion checks that the shown
        // text contains the copied identifier and prints the text if it does not.
        dialog.findViewById(R.id.identifierText).performClick();
        ClipboardManager clipboard = (ClipboardManager) driver.current().getSystemService(Context.CLIPBOARD_SERVICE);
        String identifier = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(text, text.contains(identifier));
        // The refused search must leave the chat manager idle and the status line showing the
        // stopped-search text.
        assertEquals(app.chat.ChatManager.IDLE, app.chat.ChatManager.getInstance().state);
        assertEquals(driver.current().getString(R.string.search_stopped), Home.text(driver.current(), R.id.statusText));

        Driver.idle();
        // A second, separately made block dialog tests the toolbar's close icon without closing
        // the first one, which the guidelines step below still uses.
        DiscoverBlockedDialog other = new DiscoverBlockedDialog();
        other.show(((DiscoverActivity) driver.current()).getSupportFragmentManager());
        Driver.idle();
        Driver.tapNavigation(other.getView().findViewById(R.id.toolbar));
        // A null view shows that the dialog fragment was dismissed.
        assertNull(other.getView());
        dialog.findViewById(R.id.communityGuidelinesButton).performClick();
        driver.waitFor("guidelines", () -> driver.current() instanceof DisclaimerActivity);
    }
}
