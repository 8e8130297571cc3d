/*
 * Holds one untyped target and casts it according to which method is called: accept treats it as
 * an Activity, and onSkuDetailsResponse treats it as a PremiumActivity. kind is not stored.
 */
package com.applovin.exoplayer2.callbacks;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.c_2;
import com.galvilio.globalis.activities.PremiumActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import timber.log.Timber;

/**
 * Result callbacks by kind. 8: a match removal finished (target: the MatchActivity); the toast
 * runs on its UI thread. 9: the main subscription's products arrived (target: the PremiumActivity);
 * on failure the list stays empty, which shows premium as unavailable.
 */
public final class g0_2 implements BiConsumer, SkuDetailsResponseListener {
    public final Object c;

    public g0_2(Object target, int kind) {
        this.c = target;
    }

    /**
     * result is ignored and only error is passed on. The runnable is posted with runOnUiThread, so
     * it runs on the UI thread whichever thread calls accept.
     */
    @Override
    public void accept(Object result, Object error) {
        ((Activity) c).runOnUiThread(new com.applovin.exoplayer2.helpers.g0_2(10, c, error));
    }

    @Override
    public void onSkuDetailsResponse(c_2 result, List<SkuDetails> details) {
        PremiumActivity activity = (PremiumActivity) c;
        // A response counts as success only when result.a is 0 and the list is non-null. Otherwise
        // the warning logs result.b.
        if (result.a != 0 || details == null) {
            Timber.Forest.w("Billing product query failed: %s", result.b);
        }
        // skuDetails is never null after this: a failure stores a new empty list before refreshUi
        // redraws.
        activity.skuDetails = result.a == 0 && details != null ? details : new ArrayList<>();
        activity.refreshUi();
    }
}
