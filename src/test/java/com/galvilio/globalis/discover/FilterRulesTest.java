/*
 * Checks UserSession's filter gate, its TimeWindow and LocationUpdateHandler.applyGeo without
 * launching any screen. The geo test registers this object on the default EventBus so that on()
 * collects each LocalUserUpdateEvent. reset() runs after every test, clearing the static
 * blockWindow and unregistering from the bus, because both are shared between tests.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;

import android.app.Application;

import app.chat.SubscriptionManager;
import app.chat.UserSession;
import app.events.LocalUserUpdateEvent;
import app.geo.GeoInfo;
import app.json.JsonPayload;
import app.socket.handlers.LocationUpdateHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the Discover filters rest on: which filters are allowed, how they are kept, the user's place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterRulesTest {
    /**
     * Filled by on() while the test is registered; only the geo test registers.
     */
    private final List<LocalUserUpdateEvent> events = new ArrayList<>();

    @After
    public void reset() {
        // blockWindow is static, so a window left over from one test would give the next one
        // premium.
        UserSession.blockWindow = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(LocalUserUpdateEvent event) {
        events.add(event);
    }

    @Test
    public void checkFilterRunsTheRestrictedActionOnlyForARestrictedFilterOutsidePremium() throws Exception {
        // The service offers ages and genders and marks genders as restricted; distance is not
        // offered at all.
        SubscriptionManager.update(new JSONObject("{filters: {available: ['ages', 'genders'], restricted: ['genders']}}"));
        int[] prompts = {0};
        Runnable prompt = () -> prompts[0]++;
        // An empty or unoffered filter returns false without running the prompt; an offered,
        // unrestricted one returns true.
        assertFalse(UserSession.checkFilter("", prompt));
        assertFalse(UserSession.checkFilter("distance", prompt));
        assertTrue(UserSession.checkFilter("ages", prompt));
        assertEquals(0, prompts[0]);
        // Outside a premium window the restricted filter returns false and runs the prompt once.
        assertFalse(UserSession.checkFilter("genders", prompt));
        assertEquals(1, prompts[0]);

        // A window from a minute ago to a minute ahead counts as premium, so genders passes
        // without a prompt; a window that ended a minute ago does not, and the prompt runs a
        // second time.
        UserSession.blockWindow = window(-60000, 60000);
        assertTrue(UserSession.checkFilter("genders", prompt));
        UserSession.blockWindow = window(-120000, -60000);
        assertFalse(UserSession.checkFilter("genders", prompt));
        assertEquals(2, prompts[0]);
    }

    @Test
    public void premiumWindowIsOpenWhereItHasNoBoundAndClosedBeforeItsStart() {
        assertTrue(new UserSession.TimeWindow().isActiveNow());
        assertFalse(window(60000, 120000).isActiveNow());
        // Started a minute ago and with its end cleared, the window has no upper bound and is
        // open.
        UserSession.TimeWindow open = window(-60000, 0);
        open.end = null;
        assertTrue(open.isActiveNow());
    }

    @Test
    public void serverGeoIsMergedAndOnlyAChangeIsAnnounced() throws Exception {
        EventBus.getDefault().register(this);
        GeoInfo geo = UserSession.profile.geo;
        // The lower-case code is stored upper-cased, and since the location is new, one event with
        // locationChanged is posted.
        LocationUpdateHandler.applyGeo(new JsonPayload("{countryCode: 'de', city: 'Berlin', latitude: 52.5, longitude: 13.4}"));
        assertEquals("DE", geo.countryCode);
        assertEquals(52.5, geo.location.getLatitude(), 0);
        assertEquals(1, events.size());
        assertTrue(events.get(0).locationChanged);

        // Identical geo posts nothing; leaving out latitude and longitude clears the location and
        // counts as a change.
        LocationUpdateHandler.applyGeo(new JsonPayload("{countryCode: 'DE', city: 'Berlin', latitude: 52.5, longitude: 13.4}"));
        assertEquals(1, events.size());
        LocationUpdateHandler.applyGeo(new JsonPayload("{countryCode: 'DE', city: 'Berlin'}"));
        assertNull(geo.location);
        assertEquals(2, events.size());
    }

    /**
     * Both bounds are milliseconds relative to now; for example (-60000, 60000) spans one minute
     * on either side.
     */
    private static UserSession.TimeWindow window(long fromNow, long toNow) {
        UserSession.TimeWindow window = new UserSession.TimeWindow();
        window.start = new Date(System.currentTimeMillis() + fromNow);
        window.end = new Date(System.currentTimeMillis() + toNow);
        return window;
    }
}
