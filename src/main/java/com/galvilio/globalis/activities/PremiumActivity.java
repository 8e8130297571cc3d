/*
 * Drives the premium subscription screen: it connects a Play billing client, looks up the details
 * of the main subscription product, launches the purchase flow, and shows one of three panels for
 * an active window, a pending purchase or the offer. The setup listener, onResume, queryPurchases
 * and handlePurchasesUpdated feed purchases and product details into fields, and most of these
 * paths end in refreshUi. handlePurchase acknowledges each unacknowledged purchase and passes it
 * to a LocalSubscriptionRequest. Verification results come back as bus events, and
 * onPurchaseVerifiedEvent turns them into toasts. updatePurchaseState picks the visible panel from
 * the static UserSession.blockWindow, the stored purchases and skuDetails, in that order of
 * priority.
 */
package com.galvilio.globalis.activities;

import app.chat.SubscriptionManager;
import app.chat.SubscriptionManager.SubscriptionProduct;
import app.chat.UserSession;

import app.premium.listeners.ClickListener;
import app.premium.listeners.PurchaseRestorer;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.k2_2;
import androidx.recyclerview.widget.n_2;

import androidx.appcompat.app.ActionBar;

import billing.AcknowledgeParams;
import billing.BillingConnection;
import billing.BillingLogger;
import billing.BuyIntentCall;
import billing.BuyIntentExtraParamsCall;
import billing.PurchasesListener;
import billing.PurchasesQueryParams;
import billing.PurchasesReceiver;
import billing.ReceiverHolder;
import billing.SetupListener;
import billing.SkuQueryParams;

import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import org.threeten.bp.chrono.IsoChronology;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.applovin.exoplayer2.callbacks.g0_2;
import com.applovin.exoplayer2.f.o_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.inmobi.media.b1_2;
import com.inmobi.media.o0_2;
import com.galvilio.ahoy.R;

import compat.ReceiverCompat;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

import app.events.LocalUserUpdateEvent;
import app.events.PurchaseVerifiedEvent;

import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.FormatStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.json.JsonPayload;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import relativetime.TimeFormatter;

import app.request.LocalSubscriptionRequest;

import telemetry.BillingLogs;

import timber.log.Timber;

import app.toast.StyledToast;

import org.threeten.bp.jdk8.Jdk8Methods;

/**
 * Acts as the billing client's purchases listener; the client is built in onCreate with this
 * activity passed as both arguments.
 */
public class PremiumActivity extends BaseActivity implements PurchasesListener {
    public static final int         DEFAULT_FLAG       = 0;
    /**
     * Every purchase reported through handlePurchasesUpdated is added here once, by equals;
     * updatePurchaseState scans it for pending entries, and onDestroy clears it.
     */
    public final        ArrayList<Purchase> purchases = new ArrayList<>();

    /**
     * Fixed once by the instance initializer below and never reassigned; it stays null when no
     * product carries the main flag, and the setup listener then takes its failure path.
     */
    public final SubscriptionProduct mainSubscription;

    /**
     * Null means details have not arrived yet, so updatePurchaseState keeps the progress bar up;
     * an empty list means setup failed, so showProducts disables both buttons; startPurchase reads
     * only element 0.
     */
    public List<SkuDetails> skuDetails;

    /**
     * Created in onCreate and set to null in onDestroy; onResume, handlePurchase and
     * queryPurchases call requireNonNull on it, so they must run between those two points.
     */
    public         com.android.billingclient.api.a_2 billingClient;
    /** Set while RestorePurchasesTask hands on owned purchases: their verification is not a new purchase. */
    public boolean restoring;
    /**
     * Runs when setup finishes, both from the connection code in onResume and with fixed results
     * for the already-connected, connecting, closed and unavailable cases.
     */
    public final  SetupListener               billingListener  = new SetupListener() {
        public final void onSetupFinished(c_2 result) {
            Timber.Forest.v("Billing client setup finished");
            boolean fail = false;

            // Three checks, each of which can stop the SKU query: a nonzero code in the setup
            // result, a missing main product, and a value of -2 from the client's c() call.
            if (result.a != 0) {
                Timber.Forest.w("Billing failed to setup: %s", result.b);
                fail = true;
            } else if (PremiumActivity.this.mainSubscription == null) {
                n_2.g("Billing failed to setup: No main subscription available");
                fail = true;
            } else if (PremiumActivity.this.billingClient.c().a == -2) {
                n_2.g("Billing failed to setup: Subscriptions not supported on device");
                fail = true;
            }

            // On failure an empty list replaces skuDetails before refreshUi, so the offer panel
            // appears with both buttons disabled instead of a spinner that never ends.
            if (fail) {
                PremiumActivity.this.runOnUiThread(new o_2(PremiumActivity.this, 4));
                PremiumActivity.this.skuDetails = new ArrayList<>();
                PremiumActivity.this.refreshUi();
                return;
            }

            Timber.Forest.v("Billing client connected");

            // The SKUs are copied twice, so the query never holds the product's own list.
            List<String> productList = new ArrayList<>(PremiumActivity.this.mainSubscription.skus);
            List<String> skus        = new ArrayList<>();
            skus.addAll(productList);

            // Only the subscription SKUs of the main product are queried; the g0_2 callback
            // receives the outcome.
            SkuQueryParams params = new SkuQueryParams();
            params.skuType = "subs";
            params.skuList = skus;

            PremiumActivity.this.billingClient.f(params, new g0_2(PremiumActivity.this, 9));
        }
    };
    // Layout
    @BindView Button        manageSubscriptionsButton;
    /**
     * Each click handler is an instance created with this activity and attached to its button in
     * onCreate.
     */
    public final    o0_2         manageSubscriptionsListener = new o0_2(this, 1);
    @BindView Button        purchaseButton;
    @BindView Button        restorePurchaseButton;
    public final   ClickListener   restoreListener        = new ClickListener(this, 0);
    @BindView LinearLayout  existingPurchaseLayout;
    @BindView ProgressBar   purchaseProgressBar;
    @BindView LinearLayout  newPurchaseLayout;
    @BindView TextView      existingPurchaseText;
    @BindView TextView      newPurchaseText;

    /**
     * Attached to purchaseButton in onCreate.
     */
    public final b1_2 purchaseListener = new b1_2(this, 1);

    {
        // Takes the first product with the main flag, in the iteration order of the manager's
        // products map; later main products are ignored.
        SubscriptionProduct main = null;
        for (SubscriptionProduct product : SubscriptionManager.getInstance().products.values()) {
            if (product.main) {
                main = product;
                break;
            }
        }
        mainSubscription = main;
    }

    // Builds the purchase flow parameters for the first SKU and launches the billing flow.
    public static void startPurchase(PremiumActivity premiumActivity) {
        // The button stays disabled until the launch attempt ends; every exit through break launch
        // comes back to the re-enable step at the bottom.
        premiumActivity.purchaseButton.setEnabled(false);
        List<SkuDetails> list = premiumActivity.skuDetails;

        // skuDetails must be non-null and non-empty here; otherwise this throws a
        // NullPointerException or an IndexOutOfBoundsException before any billing call.
        Objects.requireNonNull(list);
        SkuDetails skuToSelect = list.get(0);

        ArrayList<SkuDetails> arrayList = new ArrayList<>();
        arrayList.add(skuToSelect);

        // The list always holds the single selected SKU, so the emptiness and null checks pass,
        // and the multi-SKU type and package checks below are skipped.
        boolean hasDetails = !arrayList.isEmpty();
        if (!hasDetails) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (!hasDetails) {
            throw null;
        }
        if (arrayList.contains(null)) {
            throw new IllegalArgumentException("SKU cannot be null.");
        }
        // With several SKUs, all must share one type and one package name, except that any SKU of
        // type play_pass_subs is exempt from both comparisons.
        if (arrayList.size() > 1) {
            SkuDetails firstDetails = arrayList.get(0);
            String      firstType   = firstDetails.a();
            int         size        = arrayList.size();

            for (int index = 0; index < size; index++) {
                SkuDetails otherDetails = arrayList.get(index);
                if (!(firstType.equals("play_pass_subs") || otherDetails.a().equals("play_pass_subs") || firstType
                        .equals(otherDetails.a()))) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }

            String packageName = firstDetails.b.optString("packageName");

            int sizeList = arrayList.size();
            for (int index = 0; index < sizeList; index++) {
                SkuDetails otherDetails = arrayList.get(index);
                if (!(firstType.equals("play_pass_subs") || otherDetails.a().equals("play_pass_subs") || packageName
                        .equals(otherDetails.b.optString("packageName")))) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }

        // Flow parameters: only field a varies, and it is true when the first SKU's JSON holds a
        // non-empty packageName; the account fields, the update block and flag g are left empty or
        // zero.
        com.android.billingclient.api.b_2 flowParams = new com.android.billingclient.api.b_2();

        flowParams.a = hasDetails && !arrayList.get(0).b.optString("packageName").isEmpty();

        flowParams.b = null;
        flowParams.c = null;

        // Both checks run on null, so neither flag can be set and this exception is not reached.
        boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);

        if (hasOldSku && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }

        com.android.billingclient.api.b_2.b_3 subscriptionUpdate = new com.android.billingclient.api.b_2.b_3();
        subscriptionUpdate.a = null;
        subscriptionUpdate.c = 0;
        subscriptionUpdate.d = 0;
        subscriptionUpdate.b = null;
        flowParams.d = subscriptionUpdate;
        flowParams.f = new ArrayList<>(arrayList);
        flowParams.g = false;
        flowParams.e = com.google.android.gms.internal.play_billing.b_2.g;

        com.android.billingclient.api.a_2 client = premiumActivity.billingClient;
        c_2 result;

        // A labelled block, so each failure can record its result and jump straight to the shared
        // button re-enable and error toast.
        launch:
        {
            // Each refusal below follows the same pattern: set result to a fixed failure, log it
            // with a numeric code under category 2, and pass it to the client's h method.
            if (!client.d()) {
                BillingLogger logger = client.f;
                result = d_2.l;
                logger.logFailure(BillingLogs.failure(2, 2, result));
                client.h(result);
            } else {
                ArrayList<SkuDetails> arrayList2 = new ArrayList<>();
                arrayList2.addAll(flowParams.f);
                zzu productDetailsParams = flowParams.e;
                Iterator<SkuDetails> skuIterator = arrayList2.iterator();
                SkuDetails skuToCheck = skuIterator.hasNext() ? skuIterator.next() : null;

                Iterator<?> productIterator = productDetailsParams.iterator();
                com.android.billingclient.api.b_2.a_2 next = (com.android.billingclient.api.b_2.a_2) (productIterator.hasNext()
                        ? productIterator.next() : null);
                if (skuToCheck == null) {
                    next.getClass();
                    throw null;
                }
                JSONObject skuJson   = skuToCheck.b;
                String     productId = skuJson.optString("productId");
                String     skuType   = skuToCheck.a();

                // A subs SKU needs the client's i flag; the later checks look at the k, p and q
                // flags for extra params, multiple items and product details.
                if (skuType.equals("subs") && !client.i) {
                    zzb.e("BillingClient", "Current client doesn't support subscriptions.");
                    BillingLogger logger = client.f;
                    result = d_2.n;
                    logger.logFailure(BillingLogs.failure(9, 2, result));
                    client.h(result);
                } else {
                    // With the parameters built above, every term except !flowParams.a is always
                    // at its empty value, so extra params count as present exactly when the SKU
                    // has a package name; for example, packageName "com.x" makes this true and
                    // then requires client.k.
                    boolean hasExtraParams = !(flowParams.b == null && flowParams.c == null && flowParams.d.b == null
                            && flowParams.d.c == 0 && flowParams.d.d == 0 && !flowParams.a && !flowParams.g);

                    if (hasExtraParams && !client.k) {
                        zzb.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                        BillingLogger logger = client.f;
                        result = d_2.h;
                        logger.logFailure(BillingLogs.failure(18, 2, result));
                        client.h(result);
                    } else if (arrayList2.size() > 1 && !client.p) {
                        zzb.e("BillingClient", "Current client doesn't support multi-item purchases.");
                        BillingLogger logger = client.f;
                        result = d_2.o;
                        logger.logFailure(BillingLogs.failure(19, 2, result));
                        client.h(result);
                    } else if (!productDetailsParams.isEmpty() && !client.q) {
                        zzb.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        BillingLogger logger = client.f;
                        result = d_2.q;
                        logger.logFailure(BillingLogs.failure(20, 2, result));
                        client.h(result);
                    } else {
                        // Two ways to ask for the buy intent: the extra-params call with a filled
                        // bundle when k is set, or the plain call with just the product ID and
                        // type.
                        boolean   extraParamsSupported = client.k;
                        Handler   handler              = client.c;
                        Future<?> future;
                        if (extraParamsSupported) {
                            boolean pendingPurchases   = client.l;
                            boolean alternativeBilling = client.s;
                            Bundle  bundle             = new Bundle();
                            bundle.putString("playBillingLibraryVersion", client.b);
                            com.android.billingclient.api.b_2.b_3 update = flowParams.d;
                            // prorationMode comes from the update's d field when that is nonzero,
                            // and otherwise from c when that is nonzero; both are 0 here, so the
                            // key is left out.
                            int prorationMode = update.d;
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode);
                            } else {
                                int replaceMode = update.c;
                                if (replaceMode != 0) {
                                    bundle.putInt("prorationMode", replaceMode);
                                }
                            }

                            if (!TextUtils.isEmpty(flowParams.b)) {
                                bundle.putString("accountId", flowParams.b);
                            }

                            if (!TextUtils.isEmpty(flowParams.c)) {
                                bundle.putString("obfuscatedProfileId", flowParams.c);
                            }

                            if (flowParams.g) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }

                            if (!TextUtils.isEmpty(flowParams.d.a)) {
                                bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }

                            if (!TextUtils.isEmpty(flowParams.d.b)) {
                                bundle
                                        .putString("originalExternalTransactionId", flowParams.d.b);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }

                            if (pendingPurchases) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }

                            if (alternativeBilling) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }

                            List<?> productList;
                            // arrayList2 always holds the selected SKU at this point, so this
                            // branch runs and the one below does not.
                            if (!arrayList2.isEmpty()) {
                                ArrayList<String>  skuDetailsTokens    = new ArrayList<>();
                                ArrayList<String>  offerIdTokens       = new ArrayList<>();
                                ArrayList<String>  offerIds            = new ArrayList<>();
                                ArrayList<Integer> offerTypes          = new ArrayList<>();
                                ArrayList<String>  serializedDocids    = new ArrayList<>();
                                boolean            hasOfferIdTokens    = false;
                                boolean            hasOfferIds         = false;
                                boolean            hasOfferTypes       = false;
                                boolean            hasSerializedDocids = false;
                                for (SkuDetails details : arrayList2) {
                                    // Each per-SKU list gets one entry per SKU, even when the
                                    // value is empty, so the indexes line up; a list is added to
                                    // the bundle only when at least one entry is non-empty or
                                    // non-zero.
                                    boolean    noToken = details.b.optString("skuDetailsToken").isEmpty();
                                    JSONObject json    = details.b;
                                    if (!noToken) {
                                        skuDetailsTokens
                                                .add(json.optString("skuDetailsToken"));
                                    }

                                    // Falls back to the snake_case key when the camelCase
                                    // offerIdToken is absent or empty.
                                    String offerIdToken = json.optString("offerIdToken");
                                    if (offerIdToken.isEmpty()) {
                                        offerIdToken = json.optString("offer_id_token");
                                    }

                                    String offerId         = json.optString("offer_id");
                                    int    offerType       = json.optInt("offer_type");
                                    String serializedDocid = json.optString("serializedDocid");

                                    offerIdTokens.add(offerIdToken);
                                    // The OR-assignments keep these flags true once any SKU
                                    // supplies a value, so a single SKU with an offer token is
                                    // enough to add the whole list.
                                    hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);

                                    offerIds.add(offerId);
                                    hasOfferIds |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));

                                    hasOfferTypes |= offerType != 0;
                                    hasSerializedDocids |= !TextUtils.isEmpty(serializedDocid);

                                    serializedDocids.add(serializedDocid);
                                }
                                productList = productDetailsParams;
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }

                                if (hasOfferIdTokens) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }

                                if (hasOfferIds) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }

                                if (hasOfferTypes) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }

                                if (hasSerializedDocids) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                }

                                // The first SKU goes out through productId and skuType; only the
                                // SKUs after it are listed as additional, so this is skipped for a
                                // single SKU.
                                if (arrayList2.size() > 1) {
                                    ArrayList<String> additionalSkus     = new ArrayList<>(arrayList2.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(arrayList2.size() - 1);

                                    for (int index = 1; index < arrayList2.size(); index++) {
                                        additionalSkus.add(arrayList2.get(index).b.optString("productId"));
                                        additionalSkuTypes.add(arrayList2.get(index).a());
                                    }

                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // Used only when no SKU details are passed; it always adds the
                                // offer token list, even when that list is empty.
                                productList = productDetailsParams;
                                ArrayList<String> additionalSkus     = new ArrayList<>(productList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productList.size() - 1);

                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens    = new ArrayList<>();

                                ArrayList<String> serializedDocids = new ArrayList<>();
                                if (productList.size() > 0) {
                                    ((com.android.billingclient.api.b_2.a_2) productList.get(0)).getClass();
                                    throw null;
                                }

                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }

                                if (!serializedDocids.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                }

                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }

                            // Offer tokens need the client's n flag; without it the launch stops
                            // here with a failure result and code 21.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.n) {
                                BillingLogger logger = client.f;
                                result = d_2.p;
                                logger.logFailure(BillingLogs.failure(21, 2, result));
                                client.h(result);
                                break launch;
                            }

                            int infoProvided;
                            // infoProvided becomes 1 only when the SKU JSON names a package, and
                            // it is one input to the API version choice below.
                            if (!TextUtils.isEmpty(skuJson.optString("packageName"))) {
                                bundle.putString("skuPackageName", skuJson.optString("packageName"));
                                infoProvided = 1;
                            } else {
                                if (next != null) {
                                    throw null;
                                }
                                infoProvided = 0;
                            }

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }

                            // When the activity was opened with a PROXY_PACKAGE extra, that
                            // package and its installed versionName go into the bundle; a package
                            // that is not installed is recorded as "package not found".
                            Intent intent = premiumActivity.getIntent();
                            if (intent == null) {
                                zzb.e("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", stringExtra);
                                try {
                                    bundle.putString("proxyPackageVersion", client
                                            .e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException unused) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }

                            // The first match wins: 17 when q is set and the product list is
                            // non-empty, then 15 when o is set and infoProvided is 1, then 9 when
                            // l is set, and 6 otherwise; for example, q false, o true and a
                            // package name give 15.
                            int apiVersion = client.q && !productList.isEmpty() ? 17
                                    : client.o && infoProvided != 0 ? 15 : client.l ? 9 : 6;
                            // The call is submitted with a 5000 ms limit, and the get below waits
                            // up to the same 5000 ms on this thread.
                            future = client.k(new BuyIntentExtraParamsCall(client, apiVersion, productId, skuType, flowParams, bundle),
                                    5000L, null, handler);
                        } else {
                            future = client.k(new BuyIntentCall(client, productId, skuType), 5000L, null, handler);
                        }
                        try {
                            // The response code and debug message are read from the returned
                            // bundle; a nonzero code becomes a new failure result that carries
                            // both values.
                            Bundle response     = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int    responseCode = zzb.a(response, "BillingClient");
                            String debugMessage = zzb.c(response, "BillingClient");
                            if (responseCode != 0) {
                                zzb.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                result = new c_2();
                                result.a = responseCode;
                                result.b = debugMessage;
                                client.f.logFailure(BillingLogs.failure(3, 2, result));
                                client.h(result);
                                break launch;
                            }
                            // On success the PendingIntent from the response is handed to
                            // ProxyBillingActivity, and purchase updates then come back through
                            // the listener, not through this method.
                            Intent buyIntent = new Intent(premiumActivity, ProxyBillingActivity.class);
                            buyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                            premiumActivity.startActivity(buyIntent);
                        } catch (TimeoutException | CancellationException e) {
                            zzb.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            BillingLogger logger = client.f;
                            result = d_2.m;
                            logger.logFailure(BillingLogs.failure(4, 2, result));
                            client.h(result);
                            break launch;
                        } catch (Exception e2) {
                            zzb.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                            BillingLogger logger = client.f;
                            result = d_2.l;
                            logger.logFailure(BillingLogs.failure(5, 2, result));
                            client.h(result);
                            break launch;
                        }
                        // Reached only after the buy intent activity has been started.
                        result = d_2.k;
                    }
                }
            }
        }
        // Runs on every path out of the labelled block; any result whose a field is nonzero shows
        // a generic error toast.
        premiumActivity.purchaseButton.setEnabled(true);
        if (result.a != 0) {
            String message = premiumActivity.getString(R.string.premium_purchase_failed_unknown);
            new StyledToast(1, R.style.Toast_Error, premiumActivity, message).show();
        }
    }

    /**
     * An active window takes priority over everything else; next come pending purchases, then the
     * product list, and the progress bar shows while skuDetails is still null.
     */
    public static void updatePurchaseState(PremiumActivity premiumActivity) {
        UserSession.TimeWindow blockWindow = UserSession.blockWindow;
        // The text shows the end as an absolute and a relative time, plus an auto-renew on or off
        // line taken from the window's enabled flag; a null end shows "unknown" for both times.
        if (blockWindow != null && blockWindow.isActiveNow()) {
            Date   end = blockWindow.end;
            String expiryDate;
            String relativeTime;
            if (end != null) {
                long time = end.getTime();
                // floorDiv rounds toward negative infinity, so millisecond values before the epoch
                // split correctly; for example, 1500 gives 1 second and -1500 gives -2 seconds.
                long seconds = Jdk8Methods.floorDiv(time, 1000L);
                long millisPerSecond = 1000;
                // The shifted modulo keeps the remainder in 0..999 before it is scaled to
                // nanoseconds; for example, -1500 gives ((-500 + 1000) % 1000) * 1000000 =
                // 500000000, so -2 s + 0.5 s = -1.5 s.
                Instant instant = Instant.ofEpochSecond(
                        seconds, (int) ((time % millisPerSecond + millisPerSecond) % millisPerSecond) * 1000000);
                ZoneId zone = ZoneId.systemDefault();
                Jdk8Methods.requireNonNull(instant, "instant");
                Jdk8Methods.requireNonNull(zone, "zone");
                // The offset is taken from the device's default zone at that instant, so the shown
                // date follows local daylight-saving rules.
                ZoneOffset offset = zone.getRules().getOffset(instant);
                LocalDateTime dateTime = LocalDateTime.ofEpochSecond(instant.getEpochSecond(), instant.getNano(), offset);
                DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
                // A MEDIUM localized date-time pattern in the ISO chronology; the relative text
                // comes separately from TimeFormatter on the same end Date.
                builder.appendLocalized(FormatStyle.MEDIUM, null);
                expiryDate = builder.toFormatter().withChronology(IsoChronology.INSTANCE).format(dateTime);
                relativeTime = new TimeFormatter().format(blockWindow.end);
            } else {
                expiryDate = premiumActivity.getString(R.string.unknown);
                relativeTime = premiumActivity.getString(R.string.unknown);
            }
            premiumActivity.existingPurchaseText.setText(premiumActivity
                                                                 .getString(R.string.premium_purchase_active, expiryDate, relativeTime, premiumActivity
                                                                                 .getString(blockWindow.enabled ? R.string.premium_purchase_active_autorenew_on : R.string.premium_purchase_active_autorenew_off)));
            premiumActivity.showOnly(premiumActivity.existingPurchaseLayout);
        } else {
            ArrayList<Purchase> arrayList = premiumActivity.purchases;

            // The loop stops at the first purchase whose purchaseState is 4; a missing
            // purchaseState defaults to 1, which does not count as pending.
            boolean hasPending = false;
            Iterator<Purchase> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                if ((iterator.next().c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 2) {
                    hasPending = true;
                    break;
                }
            }

            // A pending purchase replaces the offer with the pending message even when product
            // details have loaded.
            if (hasPending) {
                premiumActivity.existingPurchaseText.setText(R.string.premium_purchase_pending);
                premiumActivity.showOnly(premiumActivity.existingPurchaseLayout);
            } else if (premiumActivity.skuDetails != null) {
                premiumActivity.showProducts();
            } else {
                premiumActivity.showOnly(premiumActivity.purchaseProgressBar);
            }
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.premium_layout;
    }

    /**
     * Posts a runnable built from this activity to the UI thread, so callers on billing or
     * background threads can use it.
     */
    public final void refreshUi() {
        runOnUiThread(new k2_2(this, 10));
    }

    /**
     * The bound button fields are used right after super.onCreate, so they must be bound by then.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new client is built for each activity instance, and onDestroy releases it.
        this.billingClient = new com.android.billingclient.api.a_2(this, this);
        this.manageSubscriptionsButton.setOnClickListener(this.manageSubscriptionsListener);
        this.restorePurchaseButton.setOnClickListener(this.restoreListener);
        this.purchaseButton.setOnClickListener(this.purchaseListener);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);

            // Outside night mode the toolbar gets the premium background.
            if ((getResources().getConfiguration().uiMode & 48) != 32) {
                supportActionBar.setBackgroundDrawable(getDrawable(R.drawable.toolbar_premium));
            }
        }
    }

    /**
     * The client's b() call runs once per instance, and the field is then cleared so the same
     * client is not called again.
     */
    @Override
    public final void onDestroy() {
        this.skuDetails = null;

        com.android.billingclient.api.a_2 client = this.billingClient;
        if (client != null) {
            client.b();
            this.billingClient = null;
        }
        this.purchases.clear();
        super.onDestroy();
    }

    /**
     * Premium changes for the local user refresh the panels on the main thread; other user updates
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalUserUpdate(LocalUserUpdateEvent event) {
        if (event.premiumChanged) {
            refreshUi();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Feedback appears only for events flagged as new purchases, so restored purchases, which
     * handlePurchase sends with newPurchase false, verify without any toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseVerifiedEvent(PurchaseVerifiedEvent event) {
        // Only new purchases produce feedback. Success needs both a purchase and the active
        // flag; on failure the product list is shown again.
        boolean success = event.purchase != null && event.active;
        // A failed new purchase brings the offer back with a fixed "Internal Error" detail in the
        // message; showProducts needs skuDetails to be non-null at that point.
        if (event.newPurchase) {
            if (!success) {
                showProducts();
                Timber.Forest.w("Premium purchase event failed");
                String error = "Internal Error";
                new StyledToast(1, R.style.Toast_Error, this, getString(R.string.premium_purchase_failed, error))
                        .show();
            } else {
                new StyledToast(1, R.style.Toast_Success_Premium, this, getString(R.string.premium_purchase_success))
                        .show();
            }
        }
    }

    /**
     * The UI is refreshed first; then the client's a field selects either a purchase re-query or a
     * connection attempt.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshUi();
        com.android.billingclient.api.a_2 client = this.billingClient;
        Objects.requireNonNull(client);
        // Any nonzero state skips the connection attempt, and only state 2 also re-queries owned
        // subscriptions, passing true to queryPurchases.
        if (client.a != 0) {
            if (client.a == 2) {
                queryPurchases(true);
            }
            return;
        }

        com.android.billingclient.api.a_2 billingClient2             = this.billingClient;
        SetupListener                     billingClientStateListener = this.billingListener;
        // When the client reports a valid connection, the listener is called right away and the
        // SKU query runs again without a rebind.
        if (billingClient2.d()) {
            zzb.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient2.f.logSuccess(BillingLogs.success(6));
            billingClientStateListener.onSetupFinished(d_2.k);
        } else if (billingClient2.a == 1) {
            zzb.e("BillingClient", "Client is already in the process of connecting to billing service.");
            BillingLogger logger           = billingClient2.f;
            c_2           connectingResult = d_2.d;
            logger.logFailure(BillingLogs.failure(37, 6, connectingResult));
            billingClientStateListener.onSetupFinished(connectingResult);
        } else if (billingClient2.a == 3) {
            zzb.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            BillingLogger logger       = billingClient2.f;
            c_2           closedResult = d_2.l;
            logger.logFailure(BillingLogs.failure(38, 6, closedResult));
            billingClientStateListener.onSetupFinished(closedResult);
        } else {
            // State 1 is set before binding so that a second call meanwhile takes the connecting
            // branch; each bind failure below resets it to 0.
            billingClient2.a = 1;
            ReceiverHolder holder = billingClient2.d;
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            PurchasesReceiver receiver = (PurchasesReceiver) holder.receiver;
            Context           context  = (Context) holder.context;
            // The receiver for purchase and alternative billing broadcasts is registered once per
            // holder, and the registered flag stops it being registered again on later resumes.
            if (!receiver.registered) {
                ReceiverHolder owner = receiver.holder;
                // From API 33 on, registration goes through ReceiverCompat; older versions use
                // Context.registerReceiver directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverCompat.register(context, (PurchasesReceiver) owner.receiver, intentFilter);
                } else {
                    context.registerReceiver((PurchasesReceiver) owner.receiver, intentFilter);
                }
                receiver.registered = true;
            }
            zzb.d("BillingClient", "Starting in-app billing setup.");
            // A new connection object that holds the setup listener is stored on the client before
            // binding, and the bind call below passes it as the connection callback.
            billingClient2.h = new BillingConnection(billingClient2, billingClientStateListener);
            Intent               intent                     = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first resolved service is used, and only when it belongs to
            // com.android.vending and has a class name.
            List<ResolveInfo>                                  queryIntentServices                         = billingClient2.e.getPackageManager().queryIntentServices(intent, 0);
            int reason = 1;
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className   = serviceInfo.name;
                    // Failure reasons: 39 when bindService returns false, 40 for a service from
                    // another package or without a name, and 41 when nothing resolves; a first
                    // match without serviceInfo keeps the initial reason of 1.
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName componentName = new ComponentName(packageName, className);
                        Intent        intent2       = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", billingClient2.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE; a successful bind returns at once,
                        // so the listener is not called from this method on that path.
                        if (billingClient2.e.bindService(intent2, billingClient2.h, 1)) {
                            zzb.d("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zzb.e("BillingClient", "Connection to Billing service is blocked.");
                        reason = 39;
                    } else {
                        zzb.e("BillingClient", "The device doesn't have valid Play Store.");
                        reason = 40;
                    }
                }
            } else {
                reason = 41;
            }
            // Every failed bind ends here: the state goes back to 0 so the next resume tries
            // again, and the listener receives the unavailable result.
            billingClient2.a = 0;
            zzb.d("BillingClient", "Billing service unavailable on device.");
            BillingLogger logger            = billingClient2.f;
            c_2           unavailableResult = d_2.c;
            logger.logFailure(BillingLogs.failure(reason, 6, unavailableResult));
            billingClientStateListener.onSetupFinished(unavailableResult);
        }
    }

    /**
     * Purchase update callback from the billing client; the panels are refreshed after every
     * outcome.
     */
    public final void handlePurchasesUpdated(c_2 result, List<Purchase> list) {
        int responseCode = result.a;

        if (responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                // A purchase already in the list by equals is not added a second time, but
                // handlePurchase still runs for it.
                if (!purchases.contains(purchase)) {
                    purchases.add(purchase);
                }
                handlePurchase(purchase);
            }
        } else if (responseCode != 1) {
            // Response code 1 is passed over without a log or toast; any other nonzero code, or
            // code 0 with a null list, logs a warning and shows the billing error toast.
            Timber.Forest.w("Billing purchase failed: %s", new Object[]{result.b});
            new StyledToast(1, R.style.Toast_Error, this, getString(R.string.premium_billing_error))
                    .show();
        }
        // Runs after both branches, so the pending panel or the offer panel follows whatever the
        // list now holds.
        refreshUi();
    }

    /**
     * Acknowledges if needed, then sends the purchase for verification, and the outcome comes back
     * as a PurchaseVerifiedEvent.
     */
    public final void handlePurchase(Purchase purchase) {
        // Purchases whose purchaseState is 4 are left alone; a missing state defaults to 1 and is
        // processed.
        if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) != 1) {
            return;
        }
        JSONObject purchaseObj = purchase.c;
        // A missing acknowledged key counts as true, so acknowledgement is sent only when the JSON
        // explicitly holds false; the token falls back from token to purchaseToken.
        if (!purchaseObj.optBoolean("acknowledged", true)) {
            String     token      = purchaseObj.optString("token", purchaseObj.optString("purchaseToken"));
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams();
            acknowledgePurchaseParams.purchaseToken = token;
            com.android.billingclient.api.a_2 client = billingClient;

            Objects.requireNonNull(client);
            // The acknowledgement runs separately, and verification below starts without waiting
            // for its result.
            client.a(
                acknowledgePurchaseParams,
                new com.facebook.appevents.o_2());
        }

        JsonPayload jsonPayload;
        try {
            // purchase.a is parsed as the payload, and purchase.b is sent as its signature; a
            // parse error is logged and the purchase is not sent.
            jsonPayload = new JsonPayload(purchase.a);
        } catch (JSONException e) {
            Timber.Forest.e(e);
            return;
        }
        LocalSubscriptionRequest request = new LocalSubscriptionRequest();
        request.purchase = purchase;
        // newPurchase is the inverse of restoring at the moment this call runs, and it decides
        // whether onPurchaseVerifiedEvent shows feedback.
        request.newPurchase = !restoring;
        request.payload = jsonPayload;
        request.signature = purchase.b;
        request.start();
    }

    /**
     * Queries owned subscriptions; the restore flag goes to PurchaseRestorer together with this
     * activity.
     */
    public final void queryPurchases(boolean restore) {
        com.android.billingclient.api.a_2 client = billingClient;
        Objects.requireNonNull(client);

        // The query covers only the subs product type, the same type the SKU query in the setup
        // listener uses.
        PurchasesQueryParams.Builder queryPurchasesParams = new PurchasesQueryParams.Builder();
        queryPurchasesParams.productType = "subs";
        client.e(
            new PurchasesQueryParams(queryPurchasesParams), new PurchaseRestorer(this, restore));
    }

    /**
     * Shows the offer panel; callers must make sure skuDetails is non-null, or the requireNonNull
     * below throws.
     */
    public final void showProducts() {
        showOnly(newPurchaseLayout);

        List<SkuDetails> list = skuDetails;

        Objects.requireNonNull(list);
        // Only element 0 is used: its productId becomes the button tag, and its price, with the
        // main product's name, fills both the button text and the disclaimer.
        if (list.size() > 0) {
            purchaseButton.setEnabled(true);
            restorePurchaseButton.setEnabled(true);
            List<SkuDetails> list2 = skuDetails;

            Objects.requireNonNull(list2);
            SkuDetails firstDetail = list2.get(0);

            JSONObject jobject = firstDetail.b;
            purchaseButton.setTag(jobject.optString("productId"));
            purchaseButton.setEnabled(true);

            SubscriptionProduct product = mainSubscription;
            // The setup failure path, which covers a null mainSubscription, stores an empty list,
            // so that path goes to the else part and never reaches this check.
            Objects.requireNonNull(product);
            Object[] args = new Object[]{jobject.optString("price"), product.getName(this)};

            purchaseButton.setText(getString(R.string.premium_purchase_price, args));
            newPurchaseText.setVisibility(View.VISIBLE);
            newPurchaseText.setText(
                getString(
                    R.string.premium_purchase_disclaimer, jobject
                        .optString("price"), product.getName(this)));
            return;
        }
        // An empty list disables purchase and restore, clears the tag, shows the blocked label and
        // hides the disclaimer.
        purchaseButton.setEnabled(false);
        restorePurchaseButton.setEnabled(false);
        purchaseButton.setTag(null);
        purchaseButton.setText(R.string.premium_purchase_block);
        newPurchaseText.setVisibility(View.GONE);
    }

    /**
     * Makes exactly the given view among the three visible; passing any other view hides all
     * three.
     */
    public final void showOnly(View view) {
        // Each view is compared by reference against the argument.
        purchaseProgressBar.setVisibility(purchaseProgressBar == view ? View.VISIBLE : View.GONE);
        newPurchaseLayout.setVisibility(newPurchaseLayout == view ? View.VISIBLE : View.GONE);
        existingPurchaseLayout.setVisibility(existingPurchaseLayout != view ? View.GONE : View.VISIBLE);
    }
}
