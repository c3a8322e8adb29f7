// Stand-in for com.google.android.gms.location.FusedLocationProviderClient of play-services-location (served, but
// the fused provider runs in the Google Play services app, which the JVM host lacks: the served client's calls never
// answer). Like the fused provider on a device, it answers from the device's own LocationManager (its GPS and
// network providers), which the host runs. Called members only.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    // the fused provider keeps a callback's registration whichever client made it
    private static final Map<LocationCallback, LocationListener> LISTENERS = new WeakHashMap<>();

    private final LocationManager locationManager;

    public FusedLocationProviderClient(Activity activity) {
        this((Context) activity);
    }

    public FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix the providers know, or null. */
    public Task<Location> getLastLocation() {
        try {
            Location last = null;
            for (String provider : PROVIDERS) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
            }
            return Tasks.forResult(last);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // Callbacks are held weakly, so one no longer referenced elsewhere stops getting fixes,
        // unlike Play services, which keeps delivering until removeLocationUpdates.
        WeakReference<LocationCallback> receiver = new WeakReference<>(callback);
        LocationListener listener = location -> {
            LocationCallback target = receiver.get();
            if (target != null) target.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        };
        try {
            removeLocationUpdates(callback);
            for (String provider : PROVIDERS) {
                // Both providers run whatever the priority, and the fastest interval is ignored;
                // the fused provider chooses sources by priority and honours that interval.
                locationManager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), listener, looper);
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
