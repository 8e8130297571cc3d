// Stand-in for Google Maps: a map whose delegate keeps the camera it was moved to.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMap {
    public final Delegate a = new Delegate();

    public static final class Delegate {
        public CameraPosition camera;

        /** moveCamera */
        public void H1(Object update) throws RemoteException {
            camera = (CameraPosition) update;
        }
    }
}
