// Stand-in for Firebase Analytics: events are written to the log only.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzef;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final zzef a = new zzef();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
