/*
 * A single field, holding the AdRequest that AdManager.initialize places here before posting.
 */
package app.events;

import com.google.android.gms.ads.AdRequest;

/** Asks the footer ad to load this request again. */
public final class AdRequestEvent {
    public AdRequest request;
}
