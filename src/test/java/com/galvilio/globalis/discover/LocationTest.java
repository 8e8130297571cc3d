/*
 * Feeds a device location through the shadow of the location manager. It checks that Home reports
 * the location to the local server and that the geo the server sends back lands in
 * UserSession.profile.geo. The permission and the last known fix are set before Home launches, so
 * the first report already has them. A later simulated fix takes the same path.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.chat.UserSession;
import app.geo.GeoInfo;

import com.galvilio.globalis.Driver;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.User;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /** With coarse location granted, Home reports the device location; the server's geo for it becomes the user's. */
    @Test
    public void deviceLocationReachesServerAndGeoComesBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Only coarse location is granted, and the last known fix is set for the network provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(52.5, 13.4));
        Driver driver = new Driver();
        Home.launch(driver);
        GeoInfo geo = UserSession.profile.geo;
        // The city arrives in the server's reply, so the test waits for it instead of asserting at
        // once.
        driver.waitFor("Berlin", () -> "Berlin".equals(geo.city));
        assertEquals("DE", geo.countryCode);

        // A new fix through the same provider brings back a new city and region and the reported
        // coordinates.
        shadowOf(manager).simulateLocation(at(48.1, 11.6));
        driver.waitFor("Munich", () -> "Munich".equals(geo.city));
        assertEquals("Bavaria", geo.region);
        assertEquals(48.1, geo.location.getLatitude(), 0.001);
        // The server's record of the user holds the longitude the app reported.
        User user = Driver.server().users.get(UserSession.userIdentifier);
        assertEquals(11.6, user.longitude, 0.001);
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
