// Stand-in for Play Billing: receives Play's purchases-updated broadcast and hands its purchases to the listener.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.google.android.gms.internal.play_billing.zzb;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class PurchasesReceiver extends BroadcastReceiver {
    public final ReceiverHolder holder;
    public boolean registered;
    private final PurchasesListener listener;

    PurchasesReceiver(ReceiverHolder holder, PurchasesListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        c_2 result = new c_2();
        result.a = zzb.a(extras, "BillingBroadcastManager");
        result.b = zzb.c(extras, "BillingBroadcastManager");
        List<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        List<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        List<Purchase> purchases = new ArrayList<>();
        // Only the list extras are read; Play Billing falls back to the single-purchase extras and
        // passes null when none is found, while this stub passes an empty list.
        for (int i = 0; data != null && signatures != null && i < data.size() && i < signatures.size(); i++) {
            try {
                purchases.add(new Purchase(data.get(i), signatures.get(i)));
            } catch (JSONException e) {
                zzb.f("BillingBroadcastManager", "Got an exception trying to decode the purchase!", e);
            }
        }
        listener.handlePurchasesUpdated(result, purchases);
    }
}
