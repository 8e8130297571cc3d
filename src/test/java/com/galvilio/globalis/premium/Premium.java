/*
 * Shared set-up for the premium tests: a purchase JSON template, and a Play store installed on the
 * Robolectric device.
 */
package com.galvilio.globalis.premium;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;

import org.robolectric.RuntimeEnvironment;

/** The device's Play store as a test sets it up, and the purchases it holds. */
final class Premium {
    /**
     * The arguments are purchaseTime and purchaseState, and token-%1$d reuses the first:
     * String.format(PURCHASE, 1L, 0) gives time 1, state 0 and token "token-1", so purchases made
     * at different times get distinct tokens.
     */
    static final String PURCHASE = "{\"orderId\":\"GPA.1\",\"productId\":\"premium_monthly\",\"purchaseTime\":%d,"
            + "\"purchaseState\":%d,\"purchaseToken\":\"token-%1$d\",\"acknowledged\":false,\"autoRenewing\":true}";

    /** Installs Play's billing service and offers the service's main product at a price. */
    static void installPlay() throws Exception {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        // Registers a resolvable service for the billing bind intent, so a bind to Play's package
        // finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
        // The offered product is a monthly subscription at 4.99 EUR, the price the screen later
        // shows.
        a_2.skus.add(new SkuDetails("{\"productId\":\"premium_monthly\",\"type\":\"subs\",\"price\":\"4.99 EUR\"}"));
    }
}
