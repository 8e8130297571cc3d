/*
 * Runs j0_2 with kind 7 directly on a bare Activity, with no server or Driver, to check how alert
 * payloads with codes other than the built-in ones are shown. Each payload is relaxed JSON text.
 * Its displayType picks a toast (0) or an About dialog (1), and messageText is the text shown.
 */
package com.galvilio.globalis.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.View;

import com.applovin.exoplayer2.b.j0_2;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.events.NavigationEvent;
import app.json.JsonPayload;

/** The alert action (AlertHandler's j0_2 kind 7) for codes other than the built-in ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertRulesTest {
    /**
     * setupActivity takes the activity through create, start and resume, so that dialogs can be
     * shown on it.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Wraps the payload in a NavigationEvent whose context is the activity, and calls run directly
     * so that the action completes before the assertions.
     */
    private void alert(String json) throws Exception {
        NavigationEvent event = new NavigationEvent();
        event.context = activity;
        new j0_2(7, new JsonPayload(json), event).run();
    }

    /** Another code shows the server's text: as a toast, or in an About dialog without the guidelines button. */
    @Test
    public void otherCodesShowTheServerText() throws Exception {
        alert("{displayType: 0, messageCode: 7, messageText: 'Hello'}");
        assertEquals("Hello", Home.toast());
        // This payload has no messageCode at all, and the dialog still shows its messageText.
        alert("{displayType: 1, messageText: 'Read this'}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About", shadowOf(dialog).getTitle().toString());
        assertEquals("Read this", shadowOf(dialog).getMessage().toString());
        // In the unmoderated-chat alert of AlertTest, the negative button is the guidelines
        // button. Here it must not be visible.
        assertNotEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    /** Without text, another code shows nothing; a like in a dialog shows its own text. */
    @Test
    public void noTextNoAlert() throws Exception {
        alert("{displayType: 0, messageCode: 7}");
        alert("{displayType: 1}");
        // Robolectric resets its toast and dialog records between tests, so a null here means
        // neither payload showed anything.
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Code 2 is the like, which brings its own text and needs no messageText.
        alert("{displayType: 1, messageCode: 2}");
        assertEquals("Your chat partner liked you", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
