/*
 * Keeps one AdRequest in a static field that the ad loaders read; both methods replace it with a
 * freshly built request.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import org.greenrobot.eventbus.EventBus;

import app.events.AdRequestEvent;

/**
 * Holds the one ad request that every banner loads.
 */
public final class AdManager {
    /**
     * Stays null until initialize or init runs, which is why IndexedRunnable checks it before
     * loading an interstitial.
     */
    public static AdRequest request;

    /**
     * Builds the shared request at start-up and tells the shown banners to load it.
     */
    public static void initialize(Context context) {
        request = new AdRequest.Builder().build();
        AdRequestEvent event = new AdRequestEvent();
        event.request = request;
        // EventBus delivers a plain post only to subscribers registered at that moment, so a
        // banner created later must read request itself.
        EventBus.getDefault().post(event);
    }

    /**
     * Builds the request for a screen that needs one before initialize has run; the screen loads it.
     */
    public static void init(Activity activity) {
        // Unlike initialize, this posts no event and does not read the activity.
        request = new AdRequest.Builder().build();
    }
}
