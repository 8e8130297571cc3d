/*
 * Takes a set-up user from Home into a text chat and back to check the banner and the
 * interstitial. It then grants premium and checks that neither ad appears.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.ViewGroup;

import app.chat.UserSession;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** Back from a chat the interstitial shows; closing it loads the next and asks for a review. Premium hides the ads. */
    @Test
    public void bannerAndInterstitial() throws Exception {
        Driver driver = Chats.home(true);
        HomeActivity home = (HomeActivity) driver.current();
        assertNotNull(home.findViewById(R.id.adView).getParent());
        // waitFor repeats the check, running the app between tries, until the first interstitial
        // has loaded.
        driver.waitFor("interstitial loaded", () -> home.interstitial.ad != null);

        backFromChat(driver, home);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(ad.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(ShadowLog.getLogsForTag("Ahoy").stream().anyMatch(log -> log.msg.contains("review flow info (successful: true)")));
        // loadAttempts reaching 2 shows that a second load ran after the first ad closed.
        driver.waitFor("next interstitial", () -> home.interstitial.ad != null && home.interstitial.loadAttempts == 2);

        // Premium lasts one day: 86400000 ms is 24 hours.
        Driver.server().grantPremium(UserSession.userIdentifier, System.currentTimeMillis() + 86400000L, false);
        driver.waitFor("premium", UserSession::isInBlockWindow);
        backFromChat(driver, home);
        // The latest dialog is still the one closed earlier, so no new interstitial was shown.
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertNull(home.findViewById(R.id.adView));
    }

    private static void backFromChat(Driver driver, HomeActivity home) throws Exception {
        Chats.start(driver, "text");
        driver.current().onBackPressed();
        driver.waitFor("home", () -> driver.current() == home);
    }
}
