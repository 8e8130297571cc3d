// Stand-in for Google Maps: a camera move.
package com.google.android.gms.maps;

public final class CameraUpdate {
    public final Object a;

    CameraUpdate(Object update) {
        a = update;
    }
}
