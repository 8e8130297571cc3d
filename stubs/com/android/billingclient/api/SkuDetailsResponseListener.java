// Stand-in for Play Billing: receives the answer of a product details query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(c_2 result, List<SkuDetails> details);
}
