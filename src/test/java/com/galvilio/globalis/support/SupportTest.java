/*
 * Walks through the Help screen: SupportActivity's WebView address and locale parameters, and the
 * spinner that gives way to the page. It also covers the toast on a load error, the Contact
 * support confirmation and its mail chooser, the guidelines link, and the Up arrow back to Home.
 * The WebViewClient callbacks are called by hand, because Robolectric's WebView loads nothing.
 * Buttons are found by their text among the touchable views.
 */
package com.galvilio.globalis.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.DisclaimerActivity;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.SupportActivity;
import com.galvilio.globalis.home.Home;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    /** Help (Home's menu) loads the support page with the locales, spinner until loaded, toast on error; Contact support asks, then writes an e-mail; Up closes it. */
    @Test
    public void helpPageAndSupportEmail() throws Exception {
        Driver driver = new Driver();
        Home.launch(driver);
        SupportActivity support = Home.open(driver, R.id.action_support, SupportActivity.class);

        WebView web = support.findViewById(R.id.webView);
        View spinner = support.findViewById(R.id.webProgressBar);
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // The query is cleared so that only the base address is compared; the three locale
        // parameters are checked one by one below.
        assertEquals("https://app.example/static/html/support.php", page.buildUpon().clearQuery().build().toString());
        Locale locale = Locale.getDefault();
        // deviceLanguage holds only the language and deviceLocale the full default locale.
        // appLocale comes from the activity's resources and may differ from the device default.
        assertEquals(locale.getLanguage(), page.getQueryParameter("deviceLanguage"));
        assertEquals(locale.toString(), page.getQueryParameter("deviceLocale"));
        assertEquals(support.getResources().getConfiguration().locale.toString(), page.getQueryParameter("appLocale"));
        // Before onPageFinished the spinner is visible and the WebView is not.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertNotEquals(View.VISIBLE, web.getVisibility());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, page.toString());
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        // The toast is "Error: " followed by the description argument.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", page.toString());
        assertEquals("Error: net::ERR_NAME_NOT_RESOLVED", Home.toast());

        AlertDialog ask = contactSupport(support);
        // Declining closes the dialog and starts no activity.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Driver.idle();
        assertFalse(ask.isShowing());
        // getNextStartedActivity also removes the intent from Robolectric's queue, so the chooser
        // read below is the next one started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        contactSupport(support).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Driver.idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the mail intent in EXTRA_INTENT. It is a SENDTO whose mailto address
        // comes from the help_email_address string.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + support.getString(R.string.help_email_address), mail.getDataString());

        click(support, R.string.action_community_guidelines);
        driver.waitFor("DisclaimerActivity", () -> driver.current() instanceof DisclaimerActivity);
        // Finishing DisclaimerActivity directly must bring back the same Help instance.
        driver.current().finish();
        driver.waitFor("Help again", () -> driver.current() == support);
        Driver.tapNavigation(support.findViewById(R.id.toolbar));
        driver.waitFor("Home again", () -> driver.current() instanceof HomeActivity);
    }

    /** Clicks the Contact support button and returns the confirmation it shows. */
    private static AlertDialog contactSupport(SupportActivity support) {
        // Reset first so that the dialog read below is the one this click opened, not an earlier
        // confirmation.
        ShadowAlertDialog.reset();
        click(support, R.string.help_contact);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(support.getString(R.string.help_confirmation), shadowOf(ask).getMessage().toString());
        return ask;
    }

    private static void click(SupportActivity support, int text) {
        // Searches every touchable view under the root of the WebView's window and clicks each
        // TextView whose text equals the string. With no match nothing is clicked, and the
        // caller's later assertions fail.
        for (View view : support.findViewById(R.id.webView).getRootView().getTouchables()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(support.getString(text))) {
                view.performClick();
            }
        }
    }
}
