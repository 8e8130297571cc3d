/*
 * Applies the result of a purchase query to PremiumActivity on the UI thread. A nonzero
 * billingResult.a ends in an error toast, and an empty list ends in a no-earlier-purchase toast.
 * Otherwise each purchase is merged into activity.purchases and passed to handlePurchase, and then
 * the UI is refreshed. The silent flag only holds back the toasts and error logs; the merge and
 * the refresh happen either way.
 */
package app.premium.listeners;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.PremiumActivity;

import java.util.List;

import app.toast.StyledToast;
import timber.log.Timber;

public final class RestorePurchasesTask implements Runnable {

    public final PremiumActivity activity;
    public final boolean silent;

    public final c_2 billingResult;
    public final List<Purchase> purchases;

    public RestorePurchasesTask(final PremiumActivity activity, final boolean silent, final c_2 billingResult, final List<Purchase> purchases) {
        this.activity = activity;
        this.silent = silent;
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        final int flag = PremiumActivity.DEFAULT_FLAG;
        // The numbered verbose logs 1 to 4 show how far a run got.
        Timber.Forest.v("restorePurchases: %s (silent: %s)", 1, silent);

        if (billingResult.a != 0) {
            if (!silent) {
                final String details = "Invalid purchases response: '" + billingResult.a + "'";
                Timber.Forest.e(new IllegalStateException(details));

                final String message = activity.getString(R.string.error_unknown);
                new StyledToast(1, R.style.Toast_Error, activity, message).show();
            }
        }
        else {
            Timber.Forest.v("restorePurchases: %s", 2);

            if (purchases.size() == 0) {
                if (!silent) {
                    Timber.Forest.e(new IllegalStateException("No purchases available"));

                    final String message = activity.getString(R.string.premium_earlier_purchase_none);
                    new StyledToast(1, R.style.Toast_Error, activity, message).show();
                }
            }
            else {
                Timber.Forest.v("restorePurchases: %s", 3);

                if (!silent) {
                    final String message = activity.getString(R.string.premium_earlier_purchase_attempt);
                    new StyledToast(1, R.style.Toast_Info_Premium, activity, message).show();
                }

                Timber.Forest.v("restorePurchases: %s", 4);

                activity.restoring = true;
                for (final Purchase purchase : purchases) {
                    // contains relies on Purchase equality, so a purchase already held is not
                    // added twice, but handlePurchase still runs for it. For example, with A held
                    // and [A, B] returned, the list becomes [A, B] and handlePurchase runs twice.
                    if (!activity.purchases.contains(purchase)) {
                        activity.purchases.add(purchase);
                    }

                    activity.handlePurchase(purchase);
                }
                activity.restoring = false;

                activity.refreshUi();
            }
        }
    }

}
