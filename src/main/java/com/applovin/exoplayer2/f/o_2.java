/*
 * A Runnable whose kind selects the action; unknown kinds do nothing.
 */
package com.applovin.exoplayer2.f;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on its target. Kind 1 (the Facebook
 * SDK's on-device event setup for the app id in target) has nothing to set up here.
 */
public final class o_2 implements Runnable {
    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                return;
            case 4: {
                // PremiumActivity: billing could not be set up, so no product can be bought.
                android.app.Activity activity = (android.app.Activity) target;
                // Duration 1 equals Toast.LENGTH_LONG. target must be an Activity, since it
                // supplies both the context and the string.
                new app.toast.StyledToast(1, com.galvilio.ahoy.R.style.Toast_Error, activity,
                        activity.getString(com.galvilio.ahoy.R.string.premium_purchase_block)).show();
                return;
            }
        }
    }
}
