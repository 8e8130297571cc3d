/*
 * Builds a new list on each call, one entry per two-letter ISO 3166 code in the order
 * getISOCountries returns, so callers may sort or change it freely.
 */
package util;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Locale helpers.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** One locale per ISO country, with no language, for country names and codes. */
    public static ArrayList<Locale> getCountryLocales() {
        ArrayList<Locale> locales = new ArrayList<>();
        for (String country : Locale.getISOCountries()) {
            locales.add(new Locale("", country));
        }
        return locales;
    }
}
