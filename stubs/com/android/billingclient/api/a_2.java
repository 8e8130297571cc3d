// Stand-in for Play Billing: BillingClientImpl under its minified name. It answers unpaid: it connects only when a
// Play billing service is bound, lists the products and purchases a test has put in skus and purchases (none
// otherwise), and no purchase flow goes through.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.AcknowledgeParams;
import billing.BillingConnection;
import billing.BillingLogger;
import billing.PurchasesListener;
import billing.PurchasesQueryParams;
import billing.ReceiverHolder;
import billing.SkuQueryParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class a_2 {
    /** The products a test offers through the stand-in. */
    public static final List<SkuDetails> skus = new ArrayList<>();
    /** The purchases a test has put in place. */
    public static final List<Purchase> purchases = new ArrayList<>();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "PlayBillingLibrary");
        thread.setDaemon(true);
        return thread;
    });

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final ReceiverHolder d;
    public final Context e;
    public final BillingLogger f = new BillingLogger();
    public BillingConnection h;
    /** Features of the connected service. */
    public boolean i, k, l, n, o, p, q, s;
    private final PurchasesListener listener;

    public a_2(Context context, PurchasesListener listener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.d = new ReceiverHolder(e, listener);
    }

    /** isReady. */
    public boolean d() {
        return a == 2 && h != null;
    }

    /** isFeatureSupported("subscriptions"). */
    public c_2 c() {
        return !d() ? d_2.l : i ? d_2.k : d_2.n;
    }

    /** Reports a failed purchase flow to the purchases listener. */
    public void h(c_2 result) {
        listener.handlePurchasesUpdated(result, null);
    }

    /** Runs the call in the background; the caller waits for it with its own timeout. */
    public <T> Future<T> k(Callable<T> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // timeoutMillis, onTimeout and handler are ignored here. The real client also cancels the
        // call and runs onTimeout once the timeout passes.
        return EXECUTOR.submit(call);
    }

    /** querySkuDetailsAsync. */
    public void f(SkuQueryParams params, SkuDetailsResponseListener responseListener) {
        if (!d()) {
            c.post(() -> responseListener.onSkuDetailsResponse(d_2.l, null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : skus) {
            if (details.a().equals(params.skuType) && params.skuList.contains(details.b.optString("productId"))) {
                found.add(details);
            }
        }
        c.post(() -> responseListener.onSkuDetailsResponse(d_2.k, found));
    }

    /** queryPurchasesAsync. */
    public void e(PurchasesQueryParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = d() ? new ArrayList<>(purchases) : new ArrayList<>();
        c_2 result = d() ? d_2.k : d_2.l;
        c.post(() -> responseListener.restorePurchases(result, found));
    }

    /** acknowledgePurchase: the owned purchase with that token reads as acknowledged from then on. */
    public void a(AcknowledgeParams params, AcknowledgePurchaseResponseListener responseListener) {
        c_2 result = d() ? d_2.k : d_2.l;
        for (Purchase purchase : purchases) {
            if (d() && params.purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        c.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    /** endConnection. */
    public void b() {
        if (d.receiver.registered) {
            e.unregisterReceiver(d.receiver);
            d.receiver.registered = false;
        }
        if (h != null && h.connected) {
            e.unbindService(h);
        }
        h = null;
        a = 3;
    }
}
