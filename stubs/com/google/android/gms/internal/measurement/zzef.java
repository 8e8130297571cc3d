// Stand-in for Firebase Analytics: the measurement client (minified name); events are written to the log only.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public final class zzef {
    public void b(y_2 call) {
        Log.d("FA", "Logging event: " + call.name);
    }
}
