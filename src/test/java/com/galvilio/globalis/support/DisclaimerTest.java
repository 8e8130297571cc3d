/*
 * Opens DisclaimerActivity twice from Home's menu, through two different menu items. It checks the
 * toolbar title, the HTML loaded into the WebView from a string resource, and both ways back to
 * Home.
 */
package com.galvilio.globalis.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Toolbar;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.DisclaimerActivity;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisclaimerTest {
    /** Community guidelines (Home's menu) shows DisclaimerFragment's text; accepting closes it, and so does its Up arrow. */
    @Test
    public void guidelinesShowAndClose() throws Exception {
        Driver driver = new Driver();
        HomeActivity home = Home.launch(driver);
        DisclaimerActivity disclaimer = Home.open(driver, R.id.action_community_guidelines, DisclaimerActivity.class);
        assertEquals(disclaimer.getString(R.string.disclaimer_toolbar_title), ((Toolbar) disclaimer.findViewById(R.id.toolbar)).getTitle().toString());
        WebView web = disclaimer.findViewById(R.id.webView);
        // Compared with the data passed to loadDataWithBaseURL, so the text must be loaded as data
        // and not fetched from a URL.
        assertEquals(disclaimer.getString(R.string.disclaimer_html), shadowOf(web).getLastLoadDataWithBaseURL().data);
        disclaimer.findViewById(R.id.acceptButton).performClick();
        // The very same HomeActivity instance must be current again, so Home was not recreated on
        // the way back.
        driver.waitFor("Home again", () -> driver.current() == home);

        // action_disclaimer is a second menu item that leads to the same activity; this time it is
        // closed through navigation instead of accept.
        disclaimer = Home.open(driver, R.id.action_disclaimer, DisclaimerActivity.class);
        Driver.tapNavigation(disclaimer.findViewById(R.id.toolbar));
        driver.waitFor("Home again", () -> driver.current() == home);
    }
}
