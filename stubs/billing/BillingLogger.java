// Stand-in for Play Billing: the library's own telemetry; writes its entries to the log.
package billing;

import android.util.Log;

public final class BillingLogger {
    public void logFailure(String entry) {
        Log.w("BillingClient", entry);
    }

    public void logSuccess(String entry) {
        Log.d("BillingClient", entry);
    }
}
