package com.galvilio.globalis.premium;

import static org.junit.Assert.*;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.PremiumActivity;
import com.galvilio.globalis.home.Home;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    /** Restore finds no purchase; once the test owns one, it is restored: acknowledged and sent to the server. */
    @Test
    public void restoreFindsNoneThenSendsTheOwnedPurchase() throws Exception {
        Premium.installPlay();
        Driver driver = new Driver();
        Home.launch(driver);
        PremiumActivity premium = Premium.open(driver);
        driver.waitFor("product", () -> premium.findViewById(R.id.restorePurchaseButton).isEnabled());
        premium.findViewById(R.id.restorePurchaseButton).performClick();
        driver.waitFor("none", () -> "No earlier purchase found".equals(Home.toast()));

        a_2.purchases.add(new Purchase(String.format(Premium.PURCHASE, System.currentTimeMillis(), 0), "signature"));
        Driver.idle();
        premium.findViewById(R.id.restorePurchaseButton).performClick();
        driver.waitFor("server's answer", () -> "The purchase failed: Internal Error".equals(Home.toast()));
        List<String> toasts = Home.toasts();
        assertEquals("Restoring your earlier purchase…", toasts.get(toasts.size() - 2));
        assertEquals(1, premium.purchases.size());
        assertTrue(a_2.purchases.get(0).c.getBoolean("acknowledged"));
    }
}
