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

    public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
        @Override
        public GoogleMapOptions createFromParcel(Parcel in) {
            GoogleMapOptions options = new GoogleMapOptions();
            options.e = in.readInt();
            ClassLoader loader = Boolean.class.getClassLoader();
            options.g = (Boolean) in.readValue(loader);
            options.h = (Boolean) in.readValue(loader);
            options.i = (Boolean) in.readValue(loader);
            options.j = (Boolean) in.readValue(loader);
            options.k = (Boolean) in.readValue(loader);
            options.l = (Boolean) in.readValue(loader);
            options.m = (Boolean) in.readValue(loader);
            options.n = (Boolean) in.readValue(loader);
            options.s = (Boolean) in.readValue(loader);
            return options;
        }

        @Override
        public GoogleMapOptions[] newArray(int size) {
            return new GoogleMapOptions[size];
        }
    };
}
