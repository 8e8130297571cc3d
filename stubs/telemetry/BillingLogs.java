// Stand-in for Play Billing: builds the library's telemetry entries.
package telemetry;

import com.android.billingclient.api.c_2;

public final class BillingLogs {
    private BillingLogs() {
    }

    public static String failure(int reason, int operation, c_2 result) {
        return "operation " + operation + " failed (reason " + reason + "): " + result.a + " " + result.b;
    }

    public static String success(int operation) {
        return "operation " + operation + " succeeded";
    }
}
