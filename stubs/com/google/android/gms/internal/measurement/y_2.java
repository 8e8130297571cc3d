// Stand-in for Firebase Analytics: a log-event call (minified name).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class y_2 {
    public final String origin;
    public final String name;
    public final Bundle params;

    public y_2(zzef client, String origin, String name, Bundle params, boolean unused) {
        this.origin = origin;
        this.name = name;
        this.params = params;
    }
}
