/*
 * Uses the real server and two raw clients. One logs in as the app's own user to act as another
 * device; the other becomes its friend, which creates a match to open later. Premium is then
 * granted on the server, and the test follows its effect through the premium screen, Home and a
 * match chat.
 */
package com.galvilio.globalis.premium;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.chat.UserSession;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.MatchActivity;
import com.galvilio.globalis.activities.PremiumActivity;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiumFromServerTest {
    /**
     * The server's premiumUpdate turns the premium screen to the active state (date, time left, renewal) whose
     * Manage button opens the store's subscription page, and takes the banner ads off Home and Match.
     */
    @Test
    public void premiumUpdateShowsActiveStateAndRemovesAds() throws Exception {
        Driver driver = new Driver();
        HomeActivity home = Home.launch(driver);
        // Ads are present before premium, so their later absence is the update's doing.
        assertNotNull(home.findViewById(R.id.adView));
        PeerClient friend = PeerClient.register(Driver.server().url()), myOtherDevice = PeerClient.register(Driver.server().url());
        myOtherDevice.request("localLogin", PeerClient.json("userIdentifier", UserSession.userIdentifier, "userSecret", UserSession.userSecret));
        friend.request("userFriendRequest", PeerClient.json("targetUserIdentifier", UserSession.userIdentifier));
        // The friend requests the app's user and the other device requests the friend back, which
        // makes the friendship mutual and creates the match.
        myOtherDevice.request("userFriendRequest", PeerClient.json("targetUserIdentifier", friend.userId));
        long matchId = friend.await("matches").getJSONArray("matches").getJSONObject(0).getLong("id");

        PremiumActivity premium = Home.open(driver, R.id.action_premium, PremiumActivity.class);
        // Expiry three days and a minute from now, renewing: 3 * 86400000 ms is three days, and
        // the extra minute keeps the time left above three days when the text is made.
        Driver.server().grantPremium(UserSession.userIdentifier, System.currentTimeMillis() + 3 * 86400000L + 60000, true);
        driver.waitFor("active", () -> premium.findViewById(R.id.existingPurchaseLayout).getVisibility() == View.VISIBLE);
        String active = Home.text(premium, R.id.existingPurchaseText);
        // The regex avoids a fixed date format: any date text holding a four-digit year, followed
        // by the time left and the renewal sentence.
        assertTrue(active, active.matches("Premium is active until \\S.*\\d{4}.* \\(In 3 days\\)\\. It renews automatically\\."));
        premium.findViewById(R.id.manageSubscriptionsButton).performClick();
        Intent store = shadowOf(premium).getNextStartedActivity();
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.galvilio.ahoy", store.getDataString());

        premium.finish();
        driver.waitFor("Home", () -> driver.current() == home);
        // The ad view is removed from Home, not just hidden.
        assertNull(home.findViewById(R.id.adView));
        MatchActivity match = (MatchActivity) driver.start(new Intent(home, MatchActivity.class).putExtra("matchId", matchId));
        // The chat opens for the id the server created, keeps running, and has no ad view either.
        assertFalse(match.isFinishing());
        assertNull(match.findViewById(R.id.adView));
    }
}
