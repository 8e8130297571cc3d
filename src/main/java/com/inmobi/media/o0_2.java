/*
 * Turns a click into a view intent for the store's subscription page, which is addressed by this
 * app's package name, so the user manages subscriptions outside the app.
 */
package com.inmobi.media;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvilio.globalis.activities.PremiumActivity;

/**
 * Click listeners by kind. 1: the premium screen's "manage subscriptions" opens the store's
 * subscription page for this app.
 */
public final class o0_2 implements View.OnClickListener {
    public final Object c;

    public o0_2(Object target, int kind) {
        this.c = target;
    }

    @Override
    public void onClick(View view) {
        // Every click takes this path whatever the kind; c must be a PremiumActivity or the cast
        // throws ClassCastException.
        PremiumActivity activity = (PremiumActivity) c;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName())));
    }
}
