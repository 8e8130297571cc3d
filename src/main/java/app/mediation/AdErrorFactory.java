/*
 * Wraps a code and a message in a Google Mobile Ads AdError tagged with one fixed domain, so every
 * error it builds shares that domain.
 */
package app.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Builds the errors the InMobi adapter reports, in the adapter's error domain.
 */
public final class AdErrorFactory {
    public static final String ERROR_DOMAIN = "com.google.ads.mediation.inmobi";

    public static AdError create(int code, String message) {
        return new AdError(code, message, ERROR_DOMAIN);
    }
}
