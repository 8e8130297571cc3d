/*
 * Builds a friendship and a known own location, then opens the partner's profile from the chat
 * menu and checks the UserProfileDialog's fields and map. It then calls bindProfile again on the
 * same dialog, with a changed locale and then a moved or missing location, to exercise the
 * distance and place rules. Finally it shows and dismisses a fresh dialog while the server is
 * held.
 */
package com.galvilio.globalis.matches;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.MatchActivity;
import com.galvilio.globalis.dialogs.UserProfileDialog;
import com.galvilio.globalis.home.Home;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import app.chat.UserSession;
import app.profile.ProfileCache;
import app.profile.ProfileData;
import app.request.LocalDeviceLocationRequest;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartnerProfileTest {
    /**
     * The profile item shows the partner: name, gender, age, distance in miles for a US locale and in km
     * elsewhere, place with flag, and the map at the partner's place; then the distance and place rules, the
     * close icon, and a dialog closed before its profile arrives.
     */
    @Test
    public void profileItemShowsThePartnerAndTheMap() throws Exception {
        // A US default locale makes the first distance read in miles.
        Locale.setDefault(Locale.US);
        Driver driver = new Driver();
        Home.launch(driver);
        PeerClient peer = Friends.peer("Bob");
        long id = Friends.befriend(driver, peer);
        // Sets the own place directly; the distance depends on it, so the chat opens only after
        // the session profile holds a location.
        LocalDeviceLocationRequest here = new LocalDeviceLocationRequest();
        here.latitude = 48.14;
        here.longitude = 11.58;
        here.start();
        driver.waitFor("the own place", () -> UserSession.profile.geo.location != null);
        MatchActivity chat = Friends.chat(driver, id);

        assertTrue(shadowOf(chat).clickMenuItem(R.id.action_view_profile));
        UserProfileDialog dialog = chat.profileDialog;
        driver.waitFor("the profile", () -> dialog.getView() != null && Driver.texts(dialog.getView()).contains("Bob"));
        View view = dialog.getView();
        // The reference distance comes from Location.distanceBetween, from the own place to the
        // partner's place at 52.52, 13.4.
        float[] metres = new float[1];
        Location.distanceBetween(48.14, 11.58, 52.52, 13.4, metres);
        assertEquals(chat.getString(R.string.profile_gender_male), text(view, R.id.genderText));
        assertEquals(String.valueOf(ProfileCache.profiles.get(peer.userId).profile.age()), text(view, R.id.ageText));
        // Miles are kilometres times 0.62137, rounded: metres / 1000 * 0.62137.
        assertEquals(Math.round(metres[0] / 1000 * 0.62137f) + " mi away", text(view, R.id.distanceText));
        assertEquals("Berlin, Germany", text(view, R.id.locationText));
        assertEquals(View.VISIBLE, view.findViewById(R.id.locationFlag).getVisibility());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) dialog.getChildFragmentManager().findFragmentByTag("mapFragment")).getMapAsync(m -> map[0] = m);
        // The map arrives asynchronously, so the test waits for a camera, then compares its target
        // with the partner's coordinates to within 1e-6 degrees.
        driver.waitFor("the map at the partner's place", () -> map[0] != null && map[0].a.camera != null);
        assertEquals(52.52, map[0].a.camera.target.latitude, 1e-6);
        assertEquals(13.4, map[0].a.camera.target.longitude, 1e-6);

        ProfileData profile = ProfileCache.profiles.get(peer.userId).profile;
        // bindProfile rebinds the open dialog with the same profile, so only the locale differs
        // from the first binding and the label switches to the kilometre format.
        Locale.setDefault(Locale.GERMANY);
        UserProfileDialog.bindProfile(dialog.getChildFragmentManager(), dialog, profile);
        assertEquals(String.format(chat.getString(R.string.profile_distance_km), Math.round(metres[0] / 1000)), text(view, R.id.distanceText));
        // 0.01 degrees of latitude from the own place is about 1.1 km, close enough for the close
        // label.
        profile.geo.location.setLatitude(48.15);
        profile.geo.location.setLongitude(11.58);
        UserProfileDialog.bindProfile(dialog.getChildFragmentManager(), dialog, profile);
        assertEquals(chat.getString(R.string.profile_distance_close), text(view, R.id.distanceText));
        // Without a location and a country code, the distance reads unknown, the place text
        // becomes invisible while keeping its space, and the flag is gone.
        profile.geo.location = null;
        profile.geo.countryCode = null;
        UserProfileDialog.bindProfile(dialog.getChildFragmentManager(), dialog, profile);
        assertEquals(chat.getString(R.string.unknown), text(view, R.id.distanceText));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.locationText).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.locationFlag).getVisibility());
        // Tapping the toolbar's navigation icon closes the dialog, which leaves it without a view.
        Driver.tapNavigation(view.findViewById(R.id.toolbar));
        assertNull(dialog.getView());

        // A dialog closed before its profile arrives is left alone when it comes (the server waits meanwhile).
        ProfileCache.profiles.remove(peer.userId);
        UserProfileDialog closed = UserProfileDialog.newInstance(peer.userId);
        synchronized (Driver.server()) {
            closed.show(chat.getSupportFragmentManager());
            Driver.idle();
            closed.dismiss();
            Driver.idle();
        }
        driver.waitFor("the profile", () -> ProfileCache.profiles.get(peer.userId).profile != null);
        // Once the lock is released the profile lands in the cache; this idle lets its handling
        // run against the already closed dialog, which must pass without error.
        Driver.idle();
        peer.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
