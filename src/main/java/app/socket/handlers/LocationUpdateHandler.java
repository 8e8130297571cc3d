/*
 * Merges the geo object of a locationUpdate message into the local user's profile geo. applyGeo
 * compares country, region, city and coordinates one by one and overwrites only the fields that
 * differ. When any field differed, it queues a worker task and posts a LocalUserUpdateEvent
 * flagged locationChanged.
 */
package app.socket.handlers;

import android.location.Location;

import app.chat.UserSession;
import org.greenrobot.eventbus.EventBus;
import app.events.LocalUserUpdateEvent;
import app.concurrent.AppExecutors;
import app.geo.GeoInfo;

import com.applovin.impl.sdk.a0_2;

import java.util.Locale;
import java.util.Objects;

import app.json.JsonPayload;

public final class LocationUpdateHandler extends MessageHandler {

    public LocationUpdateHandler() {
        type = "locationUpdate";
    }

    /**
     * Merges the server geo into UserSession.profile.geo. The update task and the event run only
     * when at least one field actually changed.
     */
    public static void applyGeo(JsonPayload json) {
        GeoInfo geo = UserSession.profile.geo;
        boolean changed = false;

        // Country
        String country = json.optNullableString("countryCode");
        // Uppercasing with Locale.ROOT avoids locale-specific case rules, so a server value "de"
        // equals a stored "DE" and does not count as a change.
        if (country != null) country = country.toUpperCase(Locale.ROOT);

        if (!Objects.equals(country, geo.countryCode)) {
            // Keep ISO capitalized
            geo.countryCode = country;
            changed = true;
        }

        // Region
        String region = json.optNullableString("region");
        if (!Objects.equals(region, geo.region)) {
            geo.region = region;
            changed = true;
        }

        // Locality
        String locality = json.optNullableString("city");
        if (!Objects.equals(locality, geo.city)) {
            geo.city = locality;
            changed = true;
        }

        // Geolocation (separate object)
        Location location = geo.location;

        double latitude = json.optDouble("latitude");
        double longitude = json.optDouble("longitude");

        // Coordinates are used only when both are numbers; NaN in either one is treated as having
        // no position.
        if (!Double.isNaN(latitude) && !Double.isNaN(longitude)) {
            Location newLocation = new Location("server");
            newLocation.setLatitude(latitude);
            newLocation.setLongitude(longitude);

            // The boxed comparison uses Double.equals, which is exact, so 52.52 against 52.5200001
            // counts as a change; a null stored location always counts as one.
            if (location == null ||
                    !Objects.equals(location.getLatitude(), newLocation.getLatitude()) ||
                    !Objects.equals(location.getLongitude(), newLocation.getLongitude())) {
                geo.location = newLocation;
                changed = true;
            }
        } else if (location != null) {
            // Without both coordinates, an existing location is cleared; if none was stored,
            // nothing changes.
            geo.location = null;
            changed = true;
        }

        // Run the update task and notify listeners of the location change
        if (changed) {
            // Queued on the worker executor before the event is posted, although the task itself
            // may run later.
            AppExecutors.getInstance().worker.execute(new a0_2(2));
            LocalUserUpdateEvent event = new LocalUserUpdateEvent();
            // locationChanged is set even when only the country, region or city differed.
            event.locationChanged = true;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        // The geo key is required; applyGeo receives only that nested object.
        applyGeo(payload.getJSONObject("geo"));
    }
}
