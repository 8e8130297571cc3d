/*
 * Opens the premium screen through Home twice: once before Premium.installPlay to see the
 * unavailable state, and once after to see the product. It then places a pending purchase and
 * pauses and resumes the screen. The toast count taken before the resume shows that the restore
 * stays silent.
 */
package com.galvilio.globalis.premium;

import static org.junit.Assert.*;

import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.PremiumActivity;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiumScreenTest {
    /**
     * Without Play billing premium is not available; with it, the main product shows with its price and both
     * buttons; a pending purchase found by the silent restore on resume shows as pending, without toasts.
     */
    @Test
    public void screenShowsAvailabilityProductAndPending() throws Exception {
        Driver driver = new Driver();
        Home.launch(driver);
        PremiumActivity none = Home.open(driver, R.id.action_premium, PremiumActivity.class);
        assertEquals("Premium is not available", Home.text(none, R.id.purchaseButton));
        assertFalse(none.findViewById(R.id.purchaseButton).isEnabled());
        assertEquals("Premium is not available", Home.toast());
        // Play is installed only after this screen closes, and a fresh screen is opened to find
        // it.
        none.finish();

        Premium.installPlay();
        driver.waitFor("Home", () -> !(driver.current() instanceof PremiumActivity));
        PremiumActivity premium = Home.open(driver, R.id.action_premium, PremiumActivity.class);
        driver.waitFor("product", () -> premium.findViewById(R.id.purchaseButton).isEnabled());
        assertEquals("Premium for 4.99 EUR", Home.text(premium, R.id.purchaseButton));
        assertTrue(premium.findViewById(R.id.restorePurchaseButton).isEnabled());
        assertEquals(View.GONE, premium.findViewById(R.id.purchaseProgressBar).getVisibility());

        // State 4 is the purchase state that the screen then reports as pending.
        a_2.purchases.add(new Purchase(String.format(Premium.PURCHASE, System.currentTimeMillis(), 4), "signature"));
        int toasts = Home.toasts().size();
        // Pausing and resuming the top activity starts the restore that runs on resume.
        driver.stack.get(driver.stack.size() - 1).pause().resume();
        driver.waitFor("pending", () -> premium.findViewById(R.id.existingPurchaseLayout).getVisibility() == View.VISIBLE);
        assertEquals("Your purchase is pending.", Home.text(premium, R.id.existingPurchaseText));
        assertEquals(toasts, Home.toasts().size());
    }
}
