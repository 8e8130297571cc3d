/*
 * Checks the premium screen's restore button against the billing purchase list, first while it is
 * empty and then once it holds a purchase. Premium.installPlay runs before anything else. Driver
 * launches Home, opens the premium screen and polls conditions until they hold. Answers,
 * registered on the default EventBus, counts PurchaseVerifiedEvent posts so the test knows when a
 * server reply has arrived. The order is required: the empty restore runs first, then the purchase
 * is added and restore is pressed again, and last a pause and resume sends the purchase a second
 * time.
 */
package com.galvilio.globalis.premium;

import static org.junit.Assert.*;

import app.events.PurchaseVerifiedEvent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.PremiumActivity;
import com.galvilio.globalis.home.Home;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    /**
     * Restore finds no purchase; once the test owns one, it is restored: acknowledged and sent to the server as
     * no new purchase, so only the attempt is told. The silent restore on resume sends it again without toasts.
     */
    @Test
    public void restoreFindsNoneThenSendsTheOwnedPurchase() throws Exception {
        Premium.installPlay();
        Driver driver = new Driver();
        Home.launch(driver);
        PremiumActivity premium = Home.open(driver, R.id.action_premium, PremiumActivity.class);
        // The restore button is disabled until the product has loaded, so clicking earlier would
        // do nothing.
        driver.waitFor("product", () -> premium.findViewById(R.id.restorePurchaseButton).isEnabled());
        premium.findViewById(R.id.restorePurchaseButton).performClick();
        driver.waitFor("none", () -> "No earlier purchase found".equals(Home.toast()));

        // Registered before the purchase is added, so the first reply is counted from zero.
        Answers answers = new Answers();
        EventBus.getDefault().register(answers);
        // The purchase JSON comes from the Premium.PURCHASE template, filled with the current time
        // and 0.
        a_2.purchases.add(new Purchase(String.format(Premium.PURCHASE, System.currentTimeMillis(), 0), "signature"));
        Driver.idle();
        premium.findViewById(R.id.restorePurchaseButton).performClick();
        driver.waitFor("server's answer", () -> answers.count == 1);
        Driver.idle();
        // This snapshot of the toasts is compared after the resume, which proves the silent
        // restore added none.
        List<String> toasts = Home.toasts();
        assertEquals("Restoring your earlier purchase…", Home.toast());
        assertEquals(1, premium.purchases.size());
        // Restoring must also have acknowledged the owned purchase in the billing list.
        assertTrue(a_2.purchases.get(0).c.getBoolean("acknowledged"));
        // The server's subscription list is read while holding the server's own monitor, as every
        // test here does, so it is not read in the middle of an update.
        synchronized (Driver.server()) {
            assertFalse(Driver.server().subscriptions.get(0).getBoolean("newPurchase"));
        }

        // Pausing and resuming the top activity of driver.stack triggers the restore that runs on
        // resume.
        driver.stack.get(driver.stack.size() - 1).pause().resume();
        driver.waitFor("server's answer again", () -> answers.count == 2);
        Driver.idle();
        assertEquals(toasts, Home.toasts());
    }

    public static final class Answers {
        /**
         * The field is volatile because onAnswer runs on whatever thread posts the event, while
         * the test thread polls count inside waitFor.
         */
        volatile int count;

        @Subscribe
        public void onAnswer(PurchaseVerifiedEvent event) {
            count++;
        }
    }
}
