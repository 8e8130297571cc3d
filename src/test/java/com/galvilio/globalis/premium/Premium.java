package com.galvilio.globalis.premium;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.Menu;
import android.widget.Toolbar;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.PremiumActivity;

import org.robolectric.RuntimeEnvironment;

/** The premium screen as the user reaches it, and the device's Play store as a test sets it up. */
final class Premium {
    static final String PURCHASE = "{\"orderId\":\"GPA.1\",\"productId\":\"premium_monthly\",\"purchaseTime\":%d,"
            + "\"purchaseState\":%d,\"purchaseToken\":\"token-%1$d\",\"acknowledged\":false,\"autoRenewing\":true}";

    /** Installs Play's billing service and offers the service's main product at a price. */
    static void installPlay() throws Exception {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
        a_2.skus.add(new SkuDetails("{\"productId\":\"premium_monthly\",\"type\":\"subs\",\"price\":\"4.99 EUR\"}"));
    }

    /** Opens the premium screen from the current screen's menu. */
    static PremiumActivity open(Driver driver) throws Exception {
        Menu menu = ((Toolbar) driver.current().findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.action_premium, 0);
        driver.waitFor("premium screen", () -> driver.current() instanceof PremiumActivity);
        return (PremiumActivity) driver.current();
    }
}
