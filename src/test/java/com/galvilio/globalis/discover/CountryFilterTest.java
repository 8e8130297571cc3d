/*
 * Drives the country filter screen end to end through Driver, Home and the local server. open()
 * reaches the list from Discover, row() finds a row by country code, and the test clicks the row's
 * toggle and checks its label, the stored CountryFilter entries and the summary on Discover. The
 * server's premium grant and its service description change partway through, so the order of steps
 * matters. Premium must be in force before the toggle can cycle. The restart must come before the
 * list is reopened, so the new feature set applies to it.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.SubscriptionManager;
import app.chat.UserSession;
import app.countryfilter.CountryFilterAdapter;
import app.model.CountryFilter;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.CountryFilterActivity;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.PremiumActivity;
import com.galvilio.globalis.home.Home;

import io.realm.Realm;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CountryFilterTest {
    /**
     * A country row shows its flag; without premium it offers the premium screen; with premium it cycles forced,
     * blocked, is stored, summed up on Discover and listed first; a country the service cannot filter shows its notice and is cleared.
     */
    @Test
    public void countriesCycleWithPremiumAndShowOnDiscover() throws Exception {
        Driver driver = new Driver();
        HomeActivity home = Home.launch(driver);
        CountryFilterActivity countries = open(driver, home);
        View france = row(countries, "FR");
        assertEquals("France", ((TextView) france.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, france.findViewById(R.id.flag).getVisibility());
        Button free = row(countries, "DE").findViewById(R.id.toggleButton); // a global country: free, as in the search
        free.performClick();
        assertEquals("Forced", free.getText().toString());
        // The two further clicks take Germany past Blocked and back to its free state, leaving no
        // entry for DE; the later wait for exactly one stored entry depends on this.
        free.performClick();
        free.performClick();
        Button toggle = france.findViewById(R.id.toggleButton);
        toggle.performClick();
        // Without premium the click opens a dialog instead of changing the label; its positive
        // button opens PremiumActivity, which is finished to return to the list.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Filtering France needs Premium.", shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        driver.waitFor("premium screen", () -> driver.current() instanceof PremiumActivity);
        driver.current().finish();

        // Grants this user premium until one day from now (86400000 ms); the test clicks again
        // only once the list is in front and UserSession reports the window active.
        Driver.server().grantPremium(UserSession.userIdentifier, System.currentTimeMillis() + 86400000L, false);
        driver.waitFor("premium window", () -> driver.current() == countries && UserSession.isInBlockWindow());
        toggle.performClick();
        assertEquals("Forced", toggle.getText().toString());
        toggle.performClick();
        assertEquals("Blocked", toggle.getText().toString());
        // The store is written asynchronously, so the test polls until exactly one entry exists
        // and it is blocked.
        driver.waitFor("stored", () -> Realm.getDefaultInstance().where(CountryFilter.class).findAll().size() == 1
                && Realm.getDefaultInstance().where(CountryFilter.class).findAll().get(0).blocked);
        CountryFilter stored = Realm.getDefaultInstance().where(CountryFilter.class).findAll().get(0);
        assertEquals("FR", stored.code);
        assertFalse(stored.forced);
        countries.finish();
        driver.waitFor("Discover", () -> driver.current() == home);
        // Discover sums up the stored filters in the countries field, here one blocked country.
        assertEquals("1 blocked", Home.text(home, R.id.countriesInputEdit));

        // A service whose country filter cannot block: France gets the notice and its entry is dropped.
        Driver.server().service.getJSONObject("countryFilter").put("features", new JSONArray().put("forceCountries"));
        // The restart makes the app receive the changed service, whose countryFilter features hold
        // only forceCountries; the next wait holds until blockCountries is reported off.
        Driver.server().restart();
        driver.waitFor("new service", () -> !SubscriptionManager.getInstance().filterSettings.isFeatureEnabled("blockCountries"));
        CountryFilterActivity reopened = open(driver, home);
        assertEquals("FR", reopened.countryAdapter.items.get(0).countryCode); // filtered countries are listed first
        toggle = row(reopened, "FR").findViewById(R.id.toggleButton);
        // France is stored as blocked, which the service no longer offers; the click shows the
        // notice, resets the label to Any and deletes the stored entry.
        toggle.performClick();
        assertEquals("Filtering France is not available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Any", toggle.getText().toString());
        driver.waitFor("entry dropped", () -> Realm.getDefaultInstance().where(CountryFilter.class).findAll().isEmpty());
    }

    /**
     * Clicks the countries field on Discover and returns the CountryFilterActivity once the driver
     * reports it as current.
     */
    private static CountryFilterActivity open(Driver driver, HomeActivity home) throws Exception {
        home.findViewById(R.id.countriesInputEdit).performClick();
        driver.waitFor("countries", () -> driver.current() instanceof CountryFilterActivity);
        return (CountryFilterActivity) driver.current();
    }

    /**
     * Asks the adapter for the view of the item with the given code, passing no view to reuse; a
     * code not in the list throws an AssertionError naming it.
     */
    private static View row(CountryFilterActivity activity, String code) {
        CountryFilterAdapter adapter = activity.countryAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.items.get(i).countryCode.equals(code)) return adapter.getView(i, null, activity.findViewById(R.id.list));
        }
        throw new AssertionError(code);
    }
}
