// Stand-in for Play Billing: BillingClientStateListener.
package billing;

import com.android.billingclient.api.c_2;

public interface SetupListener {
    void onSetupFinished(c_2 result);
}
