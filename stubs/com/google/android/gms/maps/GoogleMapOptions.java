// Stand-in for Google Maps: map options (minified fields: e map type, m lite mode, the others the gestures and UI controls).
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleMapOptions implements Parcelable {
    public int e = 1;
    public Boolean g, h, i, j, k, l, m, n, s;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(e);
        for (Boolean value : new Boolean[] {g, h, i, j, k, l, m, n, s}) {
            out.writeValue(value);
        }
    }
}
