// Stand-in for Google Play services location: the last-location call (minified name), answered from the platform's last known fixes.
package com.google.android.gms.internal.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;

public final class zzbe {
    /** Completes with the newest last known location of any provider, or null when there is none. */
    public static final RemoteCall<GoogleApi, Location> c = (client, source) -> {
        LocationManager manager = (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        source.setResult(best);
    };
}
