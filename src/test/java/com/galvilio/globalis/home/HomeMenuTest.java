/*
 * Checks that each item of Home's toolbar menu starts the expected thing, using Robolectric's
 * record of started activities instead of really opening them. Each performIdentifierAction is
 * followed by next(), which drains the main looper and takes the oldest unread started intent, so
 * the checks must follow the order in which the items are performed. The about item shows an alert
 * dialog instead, which the test dismisses with its neutral button.
 */
package com.galvilio.globalis.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.Toolbar;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.DisclaimerActivity;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.PremiumActivity;
import com.galvilio.globalis.activities.ProfileActivity;
import com.galvilio.globalis.activities.SupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    /** Each item of Home's menu opens its screen, page, dialog or share sheet. */
    @Test
    public void menuItemsDoWhatTheySay() throws Exception {
        HomeActivity home = Home.launch(new Driver());
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        int[] items = {R.id.action_view_profile, R.id.action_premium, R.id.action_support, R.id.action_disclaimer,
                R.id.action_community_guidelines};
        // Paired with items by index; the last two both open DisclaimerActivity, and whatever
        // extras tell them apart are not checked.
        Class<?>[] screens = {ProfileActivity.class, PremiumActivity.class, SupportActivity.class, DisclaimerActivity.class,
                DisclaimerActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(menu.performIdentifierAction(items[i], 0));
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }

        assertTrue(menu.performIdentifierAction(R.id.action_facebook_page, 0));
        Intent page = next();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(home.getString(R.string.facebook_page_url), page.getDataString());

        assertTrue(menu.performIdentifierAction(R.id.action_share, 0));
        // The share item starts a chooser, and the real send intent travels inside it as
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(menu.performIdentifierAction(R.id.action_about, 0));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 1.14.3", shadowOf(about).getMessage().toString());
        about.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The dismissal is posted, so the looper must run before isShowing turns false.
        Driver.idle();
        assertFalse(about.isShowing());
    }

    private static Intent next() {
        Driver.idle();
        // getNextStartedActivity consumes the intent, so each call yields the next one, or null
        // when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
