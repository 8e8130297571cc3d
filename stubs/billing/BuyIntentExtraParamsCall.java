// Stand-in for Play Billing: asks Play's service for a buy intent with extra parameters; answers as BuyIntentCall.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public final class BuyIntentExtraParamsCall implements Callable<Bundle> {
    public BuyIntentExtraParamsCall(a_2 client, int apiVersion, String productId, String skuType, b_2 params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        return BuyIntentCall.cancelled();
    }
}
