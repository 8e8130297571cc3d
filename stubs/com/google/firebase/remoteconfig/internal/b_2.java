// Stand-in for Firebase Remote Config: the fetch metadata (minified name).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class b_2 {
    public SharedPreferences a;
    public final Object b = new Object();

    public void c() {
    }

    public void d() {
    }
}
