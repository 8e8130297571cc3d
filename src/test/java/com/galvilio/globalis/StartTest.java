/*
 * Checks a cold start: the replacement server is up and the App instance exists. The first
 * activity is LaunchActivity, its spinner shows at once, and its root is fully faded in after one
 * second of main-looper time.
 */
package com.galvilio.globalis;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.LaunchActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The app starts as its manifest declares: App runs through onCreate, LaunchActivity fades in its splash. */
    @Test
    public void appStartsAndLaunchActivityShowsSplash() throws Exception {
        Driver.server();
        assertNotNull(App.getInstance());
        Activity activity = new Driver().launch();
        assertTrue(activity instanceof LaunchActivity);
        View root = activity.findViewById(R.id.launchRelativeLayout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressSpinner).getVisibility());
        // Runs the main looper's queued work for 1 s; by then the fade must have brought alpha to
        // 1 within 0.01.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1.0f, root.getAlpha(), 0.01f);
    }
}
