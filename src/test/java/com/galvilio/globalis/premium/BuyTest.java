/*
 * Installs Play billing with Premium.installPlay, opens the premium screen from Home, and checks
 * the screen's toasts, purchase list and button along two purchase paths: the buy button, and a
 * purchase update delivered by broadcast.
 */
package com.galvilio.globalis.premium;

import static org.junit.Assert.*;

import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.PremiumActivity;
import com.galvilio.globalis.home.Home;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    /**
     * Buy goes through the purchase flow, which billing answers unpaid: a failure toast and no purchase. A purchase
     * the test puts in place is acknowledged and sent to the server, whose answer (not premium) is shown.
     */
    @Test
    public void buyFailsUnpaidAndAPlacedPurchaseGetsTheServersAnswer() throws Exception {
        Premium.installPlay();
        Driver driver = new Driver();
        Home.launch(driver);
        PremiumActivity premium = Home.open(driver, R.id.action_premium, PremiumActivity.class);
        // The test waits for the button to become enabled, the sign that the product has loaded.
        driver.waitFor("product", () -> premium.findViewById(R.id.purchaseButton).isEnabled());
        premium.findViewById(R.id.purchaseButton).performClick();
        assertEquals("The purchase failed", Home.toast());
        assertTrue(premium.purchases.isEmpty());
        // After the failure the button is enabled again, so the user can retry.
        assertTrue(premium.findViewById(R.id.purchaseButton).isEnabled());

        // Purchase state 0 at the current time, which also names the token.
        String json = String.format(Premium.PURCHASE, System.currentTimeMillis(), 0);
        a_2.purchases.add(new Purchase(json, "signature"));
        // The broadcast imitates Play's purchase update, with data and signature lists of one
        // matching entry each.
        premium.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(json)))
                .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of("signature"))));
        driver.waitFor("server's answer", () -> "The purchase failed: Internal Error".equals(Home.toast()));
        assertEquals(1, premium.purchases.size());
        assertTrue(a_2.purchases.get(0).c.getBoolean("acknowledged"));
    }
}
