/*
 * Checks the discover filters on Home end to end: each field opens its dialog and the choice shows
 * in the field. After a server restart with fewer features, a new SpotlightStore and HomeActivity
 * read the stored choices back. Premium is granted partway, because without it the genders field
 * opens the premium screen.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import app.chat.SpotlightStore;
import app.chat.SubscriptionManager;
import app.chat.UserSession;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.PremiumActivity;
import com.galvilio.globalis.dialogs.BaseDialog;
import com.galvilio.globalis.fragments.DiscoverFragment;
import com.galvilio.globalis.home.Home;

import java.util.function.Supplier;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatFiltersTest {
    /**
     * The filter fields open their dialogs (a restricted one the premium screen until premium is granted); each
     * choice shows in its field, is stored and comes back after a restart; an unavailable filter is hidden.
     */
    @Test
    public void filtersComeBackFromTheirDialogsAndSurviveARestart() throws Exception {
        Driver driver = new Driver();
        HomeActivity home = Home.launch(driver);
        DiscoverFragment discover = discover(home);

        home.findViewById(R.id.gendersInputEdit).performClick();
        driver.waitFor("premium screen", () -> driver.current() instanceof PremiumActivity);
        // No dialog was made: without premium, the field went to the premium screen instead.
        assertNull(discover.gendersDialog);
        driver.current().finish();
        // Premium lasts one day, 86400000 ms.
        Driver.server().grantPremium(UserSession.userIdentifier, System.currentTimeMillis() + 86400000L, true);
        driver.waitFor("premium window", () -> driver.current() == home && UserSession.isInBlockWindow());

        choose(home, R.id.chatTypesInputEdit, () -> discover.chatTypesDialog, 0);
        assertEquals("Text chat", Home.text(home, R.id.chatTypesInputEdit));
        choose(home, R.id.chatTypesInputEdit, () -> discover.chatTypesDialog, 1);
        home.findViewById(R.id.buttonStartChat).performClick();
        Driver.idle();
        // After the second tap, starting a chat is refused with this toast and no activity starts.
        // Tapping option 0 again gives the value checked after the restart, Video chat.
        assertEquals("Choose video, text or both first.", Home.toast());
        assertNull(shadowOf(home).getNextStartedActivity());
        choose(home, R.id.chatTypesInputEdit, () -> discover.chatTypesDialog, 0);

        home.findViewById(R.id.agesInputEdit).performClick();
        Driver.idle();
        NumberPicker min = discover.agesDialog.getView().findViewById(R.id.minAgeNumberPicker);
        // NumberPicker.setValue does not call the value-change listener, so the test calls it with
        // the old and new values: min going from 18 to 25 gives "25 to 99".
        min.setValue(25);
        shadowOf(min).getOnValueChangeListener().onValueChange(min, 18, 25);
        assertEquals("25 to 99", Home.text(home, R.id.agesInputEdit));
        NumberPicker max = discover.agesDialog.getView().findViewById(R.id.maxAgeNumberPicker);
        // The same is done for max going from 99 to 40, which gives "25 to 40".
        max.setValue(40);
        shadowOf(max).getOnValueChangeListener().onValueChange(max, 99, 40);
        assertEquals("25 to 40", Home.text(home, R.id.agesInputEdit));
        discover.agesDialog.dismiss();
        choose(home, R.id.gendersInputEdit, () -> discover.gendersDialog, 1);
        assertEquals("Female", Home.text(home, R.id.gendersInputEdit));
        choose(home, R.id.distanceInputEdit, () -> discover.distanceDialog, 3);
        assertEquals("50 km", Home.text(home, R.id.distanceInputEdit));

        // Restart with a service that no longer offers the genders filter.
        Driver.server().service.put("features", new JSONArray().put("countries").put("ages").put("distance"));
        // waitFor holds until the app's SubscriptionManager reports genders as unavailable, which
        // shows the new service list has reached the app.
        Driver.server().restart();
        driver.waitFor("new service", () -> !SubscriptionManager.getInstance().features.isAvailable("genders"));
        // A new SpotlightStore makes the filters come from stored data rather than from the old
        // instance in memory.
        SpotlightStore.instance = new SpotlightStore(home.getApplicationContext());
        HomeActivity again = (HomeActivity) driver.start(new Intent(home, HomeActivity.class));
        assertEquals("Video chat", Home.text(again, R.id.chatTypesInputEdit));
        assertEquals("25 to 40", Home.text(again, R.id.agesInputEdit));
        assertEquals("50 km", Home.text(again, R.id.distanceInputEdit));
        assertEquals(View.GONE, again.findViewById(R.id.gendersInput).getVisibility());
        // The stored genders choice is kept even though its field is now hidden.
        assertEquals("[female]", discover(again).filters.genders.toString());
    }

    static DiscoverFragment discover(HomeActivity home) {
        // FragmentPagerAdapter tags each page as "android:switcher:" plus the pager id plus ":"
        // plus the item id, so this finds the first page, the discover fragment.
        return (DiscoverFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
    }

    /** Opens the field's dialog, taps the option and closes the dialog. */
    private static void choose(HomeActivity home, int field, Supplier<BaseDialog> dialog, int option) {
        home.findViewById(field).performClick();
        Driver.idle();
        ((RadioGroup) dialog.get().getView().findViewById(R.id.optionsLayout)).getChildAt(option).performClick();
        dialog.get().dismiss();
        // Idling after dismiss lets the field show the choice before the caller asserts on it.
        Driver.idle();
    }
}
