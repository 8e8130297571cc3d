// Stand-in for Google Play services: availability check; the stand-in services are always there.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    public static final GoogleApiAvailability d = new GoogleApiAvailability();

    public int c(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
