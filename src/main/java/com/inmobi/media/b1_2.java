/*
 * One click listener class serving two screens: kind 1 starts a PremiumActivity purchase, and kind
 * 2 dismisses an AccountInfoDialog. target is cast according to kind, so each kind must be paired
 * with the matching object or the click throws ClassCastException. Any other kind does nothing.
 */
package com.inmobi.media;

import android.view.View;

import com.galvilio.globalis.dialogs.AccountInfoDialog;

/**
 * Listeners chosen by kind, each on its own target.
 */
public final class b1_2 implements View.OnClickListener {
    /**
     * Cast only at click time, so a wrong pairing shows up only when the view is clicked.
     */
    public final Object target;
    public final int kind;

    public b1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // PremiumActivity: the purchase button starts buying the main subscription.
                com.galvilio.globalis.activities.PremiumActivity.startPurchase(
                        (com.galvilio.globalis.activities.PremiumActivity) target);
                return;
            case 2:
                // AccountInfoDialog: the toolbar's navigation button closes the dialog.
                ((AccountInfoDialog) target).dismiss();
                return;
        }
    }
}
