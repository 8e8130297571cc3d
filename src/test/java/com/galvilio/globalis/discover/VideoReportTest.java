/*
 * Reports the partner during a video chat and checks what reaches the server. The report menu item
 * opens a dialog whose reason buttons depend on the chat being video and on the partner's gender.
 * The gender may arrive later, hence the wait. Clicking a reason stores a report on
 * ReplacementServer carrying the reason, the partner's identifier and a Base64 JPEG of the remote
 * frame.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class VideoReportTest {
    /** Under video the report offers the video reasons and, the partner's gender known, wrong gender; it sends one remote frame. */
    @Test
    public void reportWithScreenshot() throws Exception {
        Driver driver = Chats.home(true);
        ReplacementServer server = Driver.server();
        PeerClient peer = Chats.video(driver);
        DiscoverActivity activity = (DiscoverActivity) driver.current();

        shadowOf(activity).clickMenuItem(R.id.action_report);
        // Runs the main looper so the dialog exists before getLatestDialog reads it.
        Driver.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wrongGender = dialog.findViewById(R.id.buttonWrongGender);
        driver.waitFor("wrong gender", () -> wrongGender.getVisibility() == View.VISIBLE);
        // The button's text names the gender the partner gave, here female.
        assertTrue(((TextView) wrongGender).getText().toString().contains("female"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.buttonInappropriateVideo).getVisibility());
        dialog.findViewById(R.id.buttonNoFace).performClick();

        driver.waitFor("report stored", () -> server.reports.size() == 1);
        JSONObject report = server.reports.get(0);
        assertEquals("noFace", report.getString("reason"));
        assertEquals(peer.userId, report.getString("targetUserIdentifier"));
        byte[] jpeg = Base64.decode(report.getString("screenshot"), Base64.DEFAULT);
        Bitmap shot = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The screenshot must decode and be 640 pixels wide; if the JPEG is bad, decodeByteArray
        // gives null and this line throws.
        assertEquals(640, shot.getWidth());
        // Reporting leaves the video chat open.
        assertTrue(activity.getCurrentFragment() instanceof VideoChatFragment);
    }
}
