/*
 * Plain location fields plus formatLocation, which joins the known place names into one display
 * line; location is not used there.
 */
package app.geo;

import android.location.Location;

import java.util.ArrayList;
import java.util.Locale;

/** Where a user is: country, region, city and coordinates, each possibly unknown. */
public final class GeoInfo {
    public String countryCode;
    public String region;
    public String city;
    public Location location;

    /** "City, Region, Country", leaving out the unknown parts. */
    public String formatLocation() {
        ArrayList<String> parts = new ArrayList<>();
        if (city != null && !city.isEmpty()) parts.add(city);
        // A region equal to the city is left out. For example, city Paris, region Paris and code
        // FR give "Paris, France" under an English default locale.
        if (region != null && !region.isEmpty() && !region.equals(city)) parts.add(region);
        if (countryCode != null && !countryCode.isEmpty()) parts.add(new Locale("", countryCode).getDisplayCountry());
        // When nothing is known, the result is an empty string, not null.
        return String.join(", ", parts);
    }
}
