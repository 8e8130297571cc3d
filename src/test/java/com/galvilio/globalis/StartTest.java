package com.galvilio.globalis;

import static org.junit.Assert.*;

import android.view.View;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsAndLaunchActivityShowsSplash() {
        assertNotNull(App.getInstance());
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        View root = activity.findViewById(R.id.launchRelativeLayout);
        assertNotNull(root);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1.0f, root.getAlpha(), 0.01f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressSpinner).getVisibility());
    }
}
