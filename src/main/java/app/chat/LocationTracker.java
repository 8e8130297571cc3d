/*
 * Collects the device location and reports each change to the server. startListening runs at most
 * once per instance: it asks Google Play services for a location when they are available, seeds
 * from the last known network location and subscribes to the platform network provider with no
 * time or distance threshold. Locations passed to onLocationUpdate are compared with lastLocation
 * by latitude and longitude. A new position is stored and passed to reportLocation, which sends it
 * unless its provider is named server.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.n_2;

import app.compat.CallbackAdapter;
import app.request.LocalDeviceLocationRequest;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.internal.location.zzbp;

import java.util.Objects;

import androidx.core.content.ContextCompat;

import timber.log.Timber;

public final class LocationTracker {
    public static LocationTracker instance;

    /**
     * Set before the permission check below, so a call that finds no permission still blocks later
     * calls on this instance.
     */
    public boolean started = false;
    /**
     * Most recent accepted location; onLocationUpdate compares against it and reportLocation reads
     * it.
     */
    public Location lastLocation;

    public void startListening(Context context) {
        if (started) {
            return;
        }

        started = true;
        Timber.Forest.v("Listening to device location...");

        GoogleApiAvailability availability = GoogleApiAvailability.d;
        // The Play services request is made only when the availability check succeeds; its
        // SecurityException is caught so the platform path below is still attempted.
        if (availability.c(context) == ConnectionResult.SUCCESS) {
            GoogleApi client = new zzbp(context);
            try {
                TaskApiCall.Builder builder = new TaskApiCall.Builder<>(0);
                builder.a = zzbe.c;
                builder.d = 2414;
                client.b(0, builder.a())
                        .addOnSuccessListener(new CallbackAdapter(this, 8));
            } catch (SecurityException exception) {
                Timber.Forest.e(exception);
            }
        }

        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only non-null locations are forwarded; the provider and status callbacks just log.
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    onLocationUpdate(location);
                }
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
                @SuppressLint("StringFormatInTimber")
                String message = "Location provider %s is disabled";
                Timber.Forest.i(message, provider);
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
                @SuppressLint("StringFormatInTimber")
                String message = "Location provider %s is enabled";
                Timber.Forest.i(message, provider);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                @SuppressLint("StringFormatInTimber")
                String message = "Location provider %s status changed: %d";
                Timber.Forest.v(message, provider, status);
            }
        };

        // Only coarse permission is checked. Without it the method returns before any
        // LocationManager call, after the Play services request above has already been made.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            Timber.Forest.e(new IllegalStateException("No location permission while we did expect it here"));
            return;
        }

        if (service != null) {
            // A cached network location seeds lastLocation right away, so a position can be
            // reported before the first live update.
            Location lastKnownLocation = service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastKnownLocation != null) {
                Timber.Forest.v("Last known location found");
                onLocationUpdate(lastKnownLocation);
            }

            @SuppressLint("StringFormatInTimber")
            String allProviders = "Available location providers: %s";
            Timber.Forest.v(allProviders, service.getAllProviders());

            if (service.getAllProviders().contains("network")){
                // Zero minimum time and distance deliver every update; repeated positions are
                // filtered out by onLocationUpdate.
                service.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, locationListener);
            }else{
                n_2.g("Location Listener: Requested Network Provider doesn't exist.");
            }
        }
    }

    /**
     * Posts the current location (if known and not provided by the server) to the server.
     */
    public void reportLocation() {
        Location loc = lastLocation;
        // Locations whose provider is the string server are never sent back; for example, a
        // network location at 48.1, 11.5 is sent with those coordinates and provider network.
        if (loc != null && !"server".equals(loc.getProvider())) {
            LocalDeviceLocationRequest request = new LocalDeviceLocationRequest();
            request.latitude = loc.getLatitude();
            request.longitude = loc.getLongitude();
            request.provider = loc.getProvider();
            request.start();
        }
    }

    public void onLocationUpdate(Location location) {
        // The first location is always accepted because lastLocation is null. After that only
        // latitude and longitude are compared as boxed doubles, so a reading that differs only in
        // accuracy or time is dropped and nothing is sent.
        if (lastLocation != null
                && Objects.equals(location.getLatitude(), lastLocation.getLatitude())
                && Objects.equals(location.getLongitude(), lastLocation.getLongitude())) {
            return;
        }

        lastLocation = location;
        Timber.Forest.i("Set new %s location: %s", location.getProvider(), location);
        reportLocation();
    }
}
