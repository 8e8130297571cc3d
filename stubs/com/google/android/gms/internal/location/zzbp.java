// Stand-in for Google Play services location: the fused location client (minified name).
package com.google.android.gms.internal.location;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;

public class zzbp extends GoogleApi {
    public zzbp(Context context) {
        super(context);
    }
}
