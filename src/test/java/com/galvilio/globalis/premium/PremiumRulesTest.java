/*
 * Drives PremiumActivity's static and instance handlers directly, on an activity created per test,
 * without a server or Play billing. The shared state is UserSession.blockWindow, which
 * updatePurchaseState reads and PremiumUpdateHandler writes. reset() sets it back to null after
 * each test, so a window never carries into the next one.
 */
package com.galvilio.globalis.premium;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;

import app.chat.UserSession;
import app.events.PurchaseVerifiedEvent;
import app.json.JsonPayload;
import app.premium.listeners.RestorePurchasesTask;
import app.socket.handlers.PremiumUpdateHandler;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.PremiumActivity;
import com.galvilio.globalis.home.Home;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The premium screen's states and its answers to billing and server results. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PremiumRulesTest {
    /**
     * A new activity is created for each test, because JUnit builds a new instance for every test
     * method.
     */
    private final PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).create().get();

    @After
    public void reset() {
        UserSession.blockWindow = null;
    }

    @Test
    public void activeWindowShowsItsEndTimeLeftAndRenewal() {
        UserSession.TimeWindow window = new UserSession.TimeWindow();
        // Two hours and a minute ahead, so the time left still reads "In 2 hours" after the
        // milliseconds spent before formatting; enabled is left unset, so the text says it will
        // not renew.
        window.end = new Date(System.currentTimeMillis() + 2 * 3600000L + 60000);
        UserSession.blockWindow = window;
        PremiumActivity.updatePurchaseState(premium);
        // The expected date uses the medium localized format in the system zone.
        String date = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                .format(Instant.ofEpochMilli(window.end.getTime()).atZone(ZoneId.systemDefault()));
        assertEquals("Premium is active until " + date + " (In 2 hours). It will not renew.",
                Home.text(premium, R.id.existingPurchaseText));
        assertEquals(View.VISIBLE, premium.findViewById(R.id.existingPurchaseLayout).getVisibility());

        // With no end, both the date and the time left read Unknown, and enabled alone turns the
        // ending into the renewal sentence.
        window.end = null;
        window.enabled = true;
        PremiumActivity.updatePurchaseState(premium);
        assertEquals("Premium is active until Unknown (Unknown). It renews automatically.",
                Home.text(premium, R.id.existingPurchaseText));
    }

    @Test
    public void withNeitherPremiumNorProductsTheSpinnerShows() {
        // No window is set and no product was loaded, so the screen can only show its progress
        // spinner.
        PremiumActivity.updatePurchaseState(premium);
        assertEquals(View.VISIBLE, premium.findViewById(R.id.purchaseProgressBar).getVisibility());
    }

    @Test
    public void billingErrorsAreToldExceptACancelAndASilentRestore() {
        // Code 1 shows no toast and code 6 shows one; RestorePurchasesTask with true adds none for
        // code 6 or 0, so one toast remains, while false with code 6 shows a generic error.
        premium.handlePurchasesUpdated(result(1), null);
        assertTrue(Home.toasts().isEmpty());
        premium.handlePurchasesUpdated(result(6), null);
        assertEquals("The purchase could not be completed", Home.toast());
        new RestorePurchasesTask(premium, true, result(6), List.of()).run();
        new RestorePurchasesTask(premium, true, result(0), List.of()).run();
        assertEquals(1, Home.toasts().size());
        new RestorePurchasesTask(premium, false, result(6), List.of()).run();
        assertEquals("Something went wrong", Home.toast());
    }

    @Test
    public void theServersAnswerIsToldForPurchasesOnly() throws Exception {
        // The event's purchase is active but not new, which gives no toast; marking it new brings
        // the welcome toast.
        PurchaseVerifiedEvent event = new PurchaseVerifiedEvent();
        event.purchase = new Purchase(String.format(Premium.PURCHASE, 1L, 0), "signature");
        event.active = true;
        premium.onPurchaseVerifiedEvent(event);
        assertTrue(Home.toasts().isEmpty());
        event.newPurchase = true;
        premium.onPurchaseVerifiedEvent(event);
        assertEquals("Welcome to premium!", Home.toast());
    }

    @Test
    public void premiumUpdateSetsAndClearsTheWindow() throws Exception {
        // JsonPayload accepts keys without quotes here; activation becomes the window start in
        // milliseconds, and autoRenew becomes its enabled flag.
        new PremiumUpdateHandler().handle(new JsonPayload("{active: true, activation: 1000, expiration: 4102444800000, autoRenew: true}"));
        assertTrue(UserSession.isInBlockWindow());
        assertEquals(1000, UserSession.blockWindow.start.getTime());
        assertTrue(UserSession.blockWindow.enabled);
        // active false clears the window even though an expiration is still given.
        new PremiumUpdateHandler().handle(new JsonPayload("{active: false, expiration: 4102444800000}"));
        assertNull(UserSession.blockWindow);
    }

    /**
     * Billing results in these tests differ only in this code; 0, 1 and 6 are used.
     */
    private static c_2 result(int code) {
        c_2 result = new c_2();
        result.a = code;
        return result;
    }
}
