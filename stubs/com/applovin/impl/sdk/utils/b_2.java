// Stand-in for AppLovin SDK: the activity-lifecycle helper and its created callback.
package com.applovin.impl.sdk.utils;

import android.app.Activity;

public final class b_2 {
    public interface a_2 {
        void onActivityCreated(Activity activity);
    }
}
