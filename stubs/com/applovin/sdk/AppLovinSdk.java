// Stand-in for AppLovin SDK: start-up, which does nothing here.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    public static void initializeSdk(Context context) {
    }
}
