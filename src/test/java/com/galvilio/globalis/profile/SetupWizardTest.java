/*
 * Runs the first-start wizard (introduction, disclaimer, profile) and checks its back navigation,
 * required fields, the saved server user and the direct start on the next launch. The static
 * helpers are shared with other tests. setUpUser and openProfile need an app that has not been set
 * up yet, because they wait for SetupActivity. step and fillProfile both let the main looper run
 * first, so that the views they touch exist.
 */
package com.galvilio.globalis.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.ProfileActivity;
import com.galvilio.globalis.activities.SetupActivity;
import com.galvilio.globalis.fragments.DisclaimerFragment;
import com.galvilio.globalis.fragments.IntroductionFragment;
import com.galvilio.globalis.fragments.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.profile.ProfileData;
import server.ReplacementServer;
import server.User;

@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {
    /** First run: introduction, disclaimer (Up and Back step back), profile; then Home, and Home on the next launch. */
    @Test
    public void firstRunGoesThroughSetupToHome() throws Exception {
        ReplacementServer server = Driver.server();
        Driver driver = new Driver();
        // On the first launch the app must go to setup.
        driver.launch();
        driver.waitFor("setup", () -> driver.current() instanceof SetupActivity);
        SetupActivity setup = (SetupActivity) driver.current();
        assertTrue(step(setup) instanceof IntroductionFragment);
        setup.findViewById(R.id.continueButton).performClick();
        assertTrue(step(setup) instanceof DisclaimerFragment);
        // android.R.id.home is the Up button.
        shadowOf(setup).clickMenuItem(android.R.id.home);
        Driver.idle();
        assertTrue(step(setup) instanceof IntroductionFragment);
        setup.findViewById(R.id.continueButton).performClick();
        setup.findViewById(R.id.acceptButton).performClick();
        assertTrue(step(setup) instanceof ProfileFragment);
        // Back from the profile step returns to the disclaimer.
        setup.onBackPressed();
        Driver.idle();
        assertTrue(step(setup) instanceof DisclaimerFragment);
        setup.findViewById(R.id.acceptButton).performClick();
        // The profile is still not set up before the form is filled.
        assertFalse(ProfileData.isSetUp(setup));
        setup.findViewById(R.id.continueButton).performClick();
        // Pressing Continue with an empty form marks exactly two fields as required and keeps the
        // profile step.
        assertEquals(2, Driver.texts(setup.findViewById(R.id.contentLayout)).stream().filter(setup.getString(R.string.profile_required)::equals).count());
        assertTrue(step(setup) instanceof ProfileFragment);

        // Index 1 is female, and 2000-03-15 appears on the server as day 15 and month 3.
        fillProfile(setup, "Alex", 1, 2000, 3, 15);
        setup.findViewById(R.id.continueButton).performClick();
        driver.waitFor("home", () -> driver.current() instanceof HomeActivity);
        assertTrue(ProfileData.isSetUp(setup));
        User user;
        synchronized (server) {
            // The server has only the one user this run created, so the first value is it.
            user = server.users.values().iterator().next();
        }
        assertEquals("female", user.gender);
        assertEquals(Integer.valueOf(15), user.birthDay);
        assertEquals(Integer.valueOf(3), user.birthMonth);
        assertEquals(Integer.valueOf(2000), user.birthYear);
        assertEquals("Alex", user.name);

        // A fresh Driver relaunches; with the profile set up, the app goes straight to Home.
        Driver next = new Driver();
        next.launch();
        next.waitFor("home on the next launch", () -> next.current() instanceof HomeActivity);
    }

    /** Goes through setup the short way (for tests that need a set-up user); returns Home. */
    public static HomeActivity setUpUser(Driver driver) throws Exception {
        // If setup has already run, SetupActivity never appears and this wait does not succeed.
        driver.launch();
        driver.waitFor("setup", () -> driver.current() instanceof SetupActivity);
        return finishSetup(driver);
    }

    /** Goes through the wizard from its first step as a new user would; returns HomeActivity. */
    public static HomeActivity finishSetup(Driver driver) throws Exception {
        // The current activity must be setup at its introduction step: Continue, Accept, then the
        // profile form.
        Activity setup = driver.current();
        setup.findViewById(R.id.continueButton).performClick();
        setup.findViewById(R.id.acceptButton).performClick();
        fillProfile(setup, "Alex", 1, 2000, 3, 15);
        setup.findViewById(R.id.continueButton).performClick();
        // Continue after the profile saves it, and the app moves to Home.
        driver.waitFor("home", () -> driver.current() instanceof HomeActivity);
        return (HomeActivity) driver.current();
    }

    /** A set-up user's profile screen, opened from Home's menu. */
    public static ProfileActivity openProfile(Driver driver) throws Exception {
        // The profile screen is reached only after a full setup of a new user.
        shadowOf(setUpUser(driver)).clickMenuItem(R.id.action_view_profile);
        driver.waitFor("profile", () -> driver.current() instanceof ProfileActivity);
        return (ProfileActivity) driver.current();
    }

    /**
     * Letting the looper run first commits pending fragment changes, so the fragment in
     * contentLayout is the current step.
     */
    static Fragment step(FragmentActivity activity) {
        Driver.idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
    }

    /** Types the name, picks the gender (list index) in its dialog and the date in the date picker. */
    public static void fillProfile(Activity activity, String name, int genderIndex, int year, int month, int day) {
        // Pending work runs first so the profile fields exist.
        Driver.idle();
        ((TextView) activity.findViewById(R.id.nameInputEditText)).setText(name);
        // The gender field opens a list dialog, and an item click picks the given index.
        activity.findViewById(R.id.genderInputEditText).performClick();
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, genderIndex, 0);
        Driver.idle();
        activity.findViewById(R.id.dobInputEditText).performClick();
        // The date is set on the dialog's DatePicker with month - 1, because its months count from
        // 0: month 3 becomes 2.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(year, month - 1, day);
        // Only the positive button writes the picked date back to the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Driver.idle();
    }
}
