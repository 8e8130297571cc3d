// Stand-in for Play Billing: receives the answer of a purchases query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    /**
     * Play Billing names this method onQueryPurchasesResponse.
     */
    void restorePurchases(c_2 result, List<Purchase> purchases);
}
