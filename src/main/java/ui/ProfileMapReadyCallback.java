/*
 * Bridges the map's asynchronous readiness to the dialog: the map arrives later through onMapReady
 * and is passed, with the dialog, to its static zoom helper.
 */
package ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.galvilio.globalis.dialogs.UserProfileDialog;

/**
 * Centres the profile dialog's map on the profile's location once the map is ready.
 */
public final class ProfileMapReadyCallback implements OnMapReadyCallback {
    public final UserProfileDialog dialog;

    public ProfileMapReadyCallback(UserProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        UserProfileDialog.zoomToLocation(dialog, map);
    }
}
