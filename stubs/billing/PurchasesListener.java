// Stand-in for Play Billing: PurchasesUpdatedListener, under the method name its implementor has.
package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import java.util.List;

public interface PurchasesListener {
    void handlePurchasesUpdated(c_2 result, List<Purchase> purchases);
}
