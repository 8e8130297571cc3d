/*
 * Opens the profile form from Home's menu and checks the values from setup. It grants location
 * access and feeds a position, then saves new values and checks them in both the session and the
 * server's user record. The permission has to be granted and the activity resumed before the
 * location can fill in.
 */
package com.galvilio.globalis.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.ProfileActivity;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.UserSession;
import app.profile.ProfileData;
import server.ReplacementServer;
import server.User;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    /** From Home's menu: the form shows the profile, location after the permission, and Continue saves the edits. */
    @Test
    public void editOwnProfile() throws Exception {
        ReplacementServer server = Driver.server();
        Driver driver = new Driver();
        ProfileActivity profile = SetupWizardTest.openProfile(driver);
        // Alex and index 1, female, come from the setup done by openProfile.
        assertEquals("Alex", Home.text(profile, R.id.nameInputEditText));
        assertEquals(profile.getString(R.string.profile_gender_female), Home.text(profile, R.id.genderInputEditText));

        profile.findViewById(R.id.locationInputEditText).performClick();
        // The permission request (an activity without a component here) is granted.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the permission request's started activity off the queue so it is not picked up by
        // a later check.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Pausing and resuming makes the form see the permission that was just granted.
        driver.stack.get(driver.stack.size() - 1).pause().resume();
        Location berlin = new Location(LocationManager.NETWORK_PROVIDER);
        berlin.setLatitude(52.5);
        berlin.setLongitude(13.4);
        // The position is fed to the location manager, and the field should start with the city
        // name that comes from it.
        shadowOf((LocationManager) profile.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(berlin);
        driver.waitFor("the location", () -> Home.text(profile, R.id.locationInputEditText).startsWith("Berlin"));

        // The name is given with spaces around it, gender index 0 is male, and the date is 1
        // December 1990.
        SetupWizardTest.fillProfile(profile, " Sam ", 0, 1990, 12, 1);
        profile.findViewById(R.id.continueButton).performClick();
        driver.waitFor("back home", () -> driver.current() instanceof HomeActivity);
        // The saved name is trimmed.
        assertEquals("Sam", UserSession.profile.name);
        assertEquals(ProfileData.GENDER_MALE, UserSession.profile.gender);
        // birthYear is held as a Short.
        assertEquals(Short.valueOf((short) 1990), UserSession.profile.birthYear);
        // The server's record is read under its lock; the city must match the simulated position.
        synchronized (server) {
            User user = server.users.get(UserSession.userIdentifier);
            assertEquals("male", user.gender);
            assertEquals("Berlin", user.city);
        }
    }
}
