/*
 * Takes a purchase query result and passes it to the UI thread: restorePurchases wraps the result,
 * the purchase list and the silent flag in a RestorePurchasesTask and posts it.
 */
package app.premium.listeners;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.c_2;
import com.galvilio.globalis.activities.PremiumActivity;

import java.util.List;

public final class PurchaseRestorer implements PurchasesResponseListener {

    public final PremiumActivity activity;
    public final boolean silent;

    public PurchaseRestorer(final PremiumActivity activity, final boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    public final void restorePurchases(final c_2 result, final List<Purchase> purchases) {
        final int item = PremiumActivity.DEFAULT_FLAG;
        // The task reads and writes activity state and shows toasts, so it runs on the UI thread
        // instead of the caller's thread.
        activity.runOnUiThread(new RestorePurchasesTask(activity, silent, result, purchases));
    }

}
