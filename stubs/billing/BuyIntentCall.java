// Stand-in for Play Billing: asks Play's service for a buy intent; no purchase screen exists here, so the answer
// is that the user cancelled.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

public final class BuyIntentCall implements Callable<Bundle> {
    public BuyIntentCall(a_2 client, String productId, String skuType) {
    }

    static Bundle cancelled() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 1);
        response.putString("DEBUG_MESSAGE", "No purchase screen is available.");
        return response;
    }

    @Override
    public Bundle call() {
        return cancelled();
    }
}
