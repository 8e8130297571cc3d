/*
 * Opens the report dialog from a text chat's menu, sends a spam report and checks what the local
 * server stored. It also checks the confirming toast and that the chat screen stays. A second
 * report dialog is then closed with its toolbar's navigation icon. Driver.idle() runs pending
 * main-thread work so that the dialog exists before it is read.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import app.chat.UserSession;
import app.support.ChatTextFragment;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.home.Home;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /** A text chat's report offers no video reasons and sends the chosen one; the server keeps it and the chat goes on; its close icon closes it. */
    @Test
    public void reportInTextChat() throws Exception {
        Driver driver = Chats.home(true);
        ReplacementServer server = Driver.server();
        PeerClient peer = Chats.text(driver);
        DiscoverActivity activity = (DiscoverActivity) driver.current();

        shadowOf(activity).clickMenuItem(R.id.action_report);
        Driver.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.buttonSpam).getVisibility());
        // Reasons tied to video are hidden in a text chat.
        for (int id : new int[] {R.id.buttonInappropriateVideo, R.id.buttonNoFace, R.id.buttonWrongGender}) {
            assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
        }
        dialog.findViewById(R.id.buttonSpam).performClick();
        // The report reaches the server asynchronously, so the test polls the server's report
        // list.
        driver.waitFor("report stored", () -> server.reports.size() == 1);
        JSONObject report = server.reports.get(0);
        assertEquals("spam", report.getString("reason"));
        assertEquals(peer.chat.getString("chatIdentifier"), report.getString("chatIdentifier"));
        assertEquals(peer.userId, report.getString("targetUserIdentifier"));
        assertEquals(UserSession.userIdentifier, report.getString("reporterUserIdentifier"));
        // A report from a text chat carries no screenshot.
        assertFalse(report.has("screenshot"));
        assertEquals(activity.getString(R.string.report_sent), Home.toast());
        // Reporting does not end the chat, since the text fragment is still current.
        assertTrue(activity.getCurrentFragment() instanceof ChatTextFragment);

        shadowOf(activity).clickMenuItem(R.id.action_report);
        Driver.idle();
        Driver.tapNavigation(ShadowDialog.getLatestDialog().findViewById(R.id.toolbar));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
