/*
 * Starts a chat from Home through every gate: the guidelines reminder, the camera and microphone
 * request in its three outcomes, the search, the pairing and the partner's profile dialog. It ends
 * with the connect timeout. The filters set on SpotlightStore before the start decide what the
 * search sent to the local server contains. answerPermissionRequest closes the system's permission
 * screen by discarding the started activity and pausing and resuming the top activity.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import app.chat.ChatManager;
import app.chat.SpotlightStore;
import app.chat.UserSession;
import app.model.SearchFilter;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.home.Home;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class StartChatTest {
    /**
     * Start: the guidelines reminder once, the camera and microphone asked (refused for good: a toast; refused:
     * nothing; granted: on), then the search with the allowed filters, the pairing and the partner's profile; a
     * partner who never gets ready is dropped after the connect timeout and the search goes on.
     */
    @Test
    public void startSearchesAndShowsPartner() throws Exception {
        Driver driver = Chats.home(false);
        ReplacementServer server = Driver.server();
        Activity home = driver.current();
        SearchFilter filters = SpotlightStore.instance.filters;
        // Video only, ages 20 to 40, distance 50 and one gender; only the ages reach the search.
        filters.textChat = false;
        filters.minAge = 20;
        filters.maxAge = 40;
        filters.distance = 50;
        filters.genders.add("female");

        // The first start shows the guidelines reminder; confirming it stores a positive
        // lastCommunityGuidelinesReminder in the ahoy preferences.
        home.findViewById(R.id.buttonStartChat).performClick();
        Driver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        assertTrue(home.getSharedPreferences("ahoy", Context.MODE_PRIVATE).getLong("lastCommunityGuidelinesReminder", -1) > 0);
        // Neither granted nor due for a rationale, the permissions lead to the permission toast
        // while the app stays on Home.
        answerPermissionRequest(driver);
        assertEquals(home.getString(R.string.permission_video_chat_text), Home.toast());

        // Kept so the next dialog can be shown to be a new one, since the reminder does not come a
        // second time.
        Dialog reminder = ShadowDialog.getLatestDialog();
        // With a rationale due for both permissions, the second start shows the rationale dialog
        // first; accepting it and refusing again leaves the app on Home, and the toast count stays
        // at one.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        home.findViewById(R.id.buttonStartChat).performClick();
        Driver.idle();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(reminder, rationale);
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Driver.idle();
        answerPermissionRequest(driver);
        driver.waitFor("still home", () -> driver.current() == home);
        assertEquals(home.getString(R.string.permission_video_chat_text), Home.toast());
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());

        // Once both are granted, the start goes straight to Discover and a search on the server.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        home.findViewById(R.id.buttonStartChat).performClick();
        driver.waitFor("search", () -> driver.current() instanceof DiscoverActivity && server.search(UserSession.userIdentifier) != null);
        JSONObject search = server.search(UserSession.userIdentifier);
        assertEquals("[\"video\"]", search.getJSONArray("chatTypes").toString());
        assertEquals(20, search.getJSONObject("ages").getInt("min"));
        assertEquals(40, search.getJSONObject("ages").getInt("max"));
        assertFalse(search.has("genders") || search.has("distance"));

        // The peer's video search pairs with the app's waiting search, and the chat it receives
        // names this user.
        PeerClient peer = Chats.peer("video");
        assertEquals(UserSession.userIdentifier, peer.chat.getString("userIdentifier"));
        // The partner's profile shows in a dialog while Discover stays in front.
        driver.waitFor("partner", () -> ShadowDialog.getLatestDialog().isShowing()
                && Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Ann"));
        assertTrue(driver.current() instanceof DiscoverActivity);

        // The partner never gets ready: the chat is dropped once the connect timeout passes, and the search goes on.
        Dialog partner = ShadowDialog.getLatestDialog();
        // Advancing the main looper by CONNECT_TIMEOUT_MS fires the timeout, which sends chatStop
        // to the peer; a further SEARCH_AGAIN_DELAY_MS starts the next search, and the profile
        // dialog is closed by then.
        ShadowLooper.idleMainLooper(ChatManager.CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        Chats.await(driver, peer, "chatStop");
        ShadowLooper.idleMainLooper(DiscoverActivity.SEARCH_AGAIN_DELAY_MS, TimeUnit.MILLISECONDS);
        driver.waitFor("search again", () -> ChatManager.getInstance().state == ChatManager.SEARCHING && server.search(UserSession.userIdentifier) != null);
        assertFalse(partner.isShowing());
    }

    /** The system's permission screen closes: the app resumes. */
    private static void answerPermissionRequest(Driver driver) {
        // Drops the activity started for the permission request, then pauses and resumes the top
        // activity as the system screen closing would.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        driver.stack.get(driver.stack.size() - 1).pause().resume();
        Driver.idle();
    }
}
