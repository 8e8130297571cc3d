/*
 * Lets two unrelated jobs travel as one Runnable type. run casts target according to kind, so the
 * caller must pair each kind with the matching object; kinds other than 7 and 8 do nothing.
 */
package androidx.activity;

import com.galvilio.ahoy.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdManager;
import app.chat.SubscriptionManager;
import app.support.AdLoadCallback;
import app.support.InterstitialAdManager;

/**
 * Runs the UI-thread work of the interstitial manager; {@code kind} picks it. 8 loads the next ad.
 * 7 stores a handshake's "service" object (target) in SubscriptionManager.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                SubscriptionManager.update((org.json.JSONObject) target);
                return;
            case 8:
                InterstitialAdManager manager = (InterstitialAdManager) target;
                // The count goes up before the load starts, so it includes loads that later fail.
                manager.loadAttempts++;
                // When AdManager.initialize has not yet built the shared request, init builds one
                // here, so the load never gets a null request.
                if (AdManager.request == null) {
                    AdManager.init(manager.activity);
                }
                InterstitialAd.load(manager.activity, manager.activity.getString(R.string.interstitial_ad_unit_id),
                        AdManager.request, new AdLoadCallback(manager));
                return;
        }
    }
}
