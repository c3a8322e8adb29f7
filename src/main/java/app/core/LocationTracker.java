/*
 * Shared singleton that wraps the fused location client and republishes fixes and availability
 * through two Rx subjects. init must run first, since start, stop, isGpsEnabled and onReceive use
 * the context, client, request, callback and filter it sets. Fused updates go through
 * handleLocation, which stores the fix, emits it and marks location available. As a broadcast
 * receiver it also reacts to provider setting changes, fetching the last location when a provider
 * is on and marking location unavailable otherwise. Subscribers receive values on the main thread.
 */
package app.core;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskExecutors;

import androidx.core.content.PermissionChecker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;

public class LocationTracker extends BroadcastReceiver {
    /**
     * Smallest displacement, in metres, before the fused client reports a new fix.
     */
    public static final Float DEFAULT_ACCURACY = 5f;
    public static final Long INTERVAL_MS = 5000L;
    public static final Long FASTEST_INTERVAL_MS = 2000L;
    public static final LocationTracker INSTANCE = new LocationTracker();
    public LocationRequest locationRequest;
    /**
     * Being a BehaviorSubject, it replays the latest fix to each new subscriber.
     */
    public final BehaviorSubject<Location> locationData = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> availabilityData = BehaviorSubject.create();
    /**
     * Kept in step with availabilityData by setAvailable and by the null-result branch in init.
     */
    public Boolean available = false;
    public com.google.android.gms.location.LocationCallback locationCallback;
    public FusedLocationProviderClient fusedClient;
    public IntentFilter providerFilter;
    public Context context;
    public Location lastLocation = null;
    public Location defaultLocation = null;

    public static LocationTracker getInstance() {
        return INSTANCE;
    }

    /**
     * A null location only marks availability false and leaves lastLocation as it was, so the last
     * known position survives a lost fix.
     */
    public static void handleLocation(LocationTracker tracker, final Location location) {
        if (null != location) {
            tracker.lastLocation = location;
            tracker.locationData.onNext(location);
            tracker.setAvailable(true);
        } else {
            tracker.setAvailable(false);
        }
    }

    public final void setAvailable(Boolean value) {
        this.available = value;
        this.availabilityData.onNext(value);
    }

    public Location getDefaultLocation() {
        return defaultLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    /**
     * lastLocation starts as a copy of the default built from lat and lon, so getLastLocation
     * returns a non-null value before any real fix arrives.
     */
    public void init(Context context, Double lat, Double lon) {
        final LocationTracker tracker = this;
        this.context = context;
        defaultLocation = new Location("Example_SDK");
        defaultLocation.setLatitude(lat);
        defaultLocation.setLongitude(lon);
        lastLocation = new Location(defaultLocation);
        this.fusedClient = new FusedLocationProviderClient(this.context);
        // Asks for a fix every 5000 ms, at most once per 2000 ms, only after moving 5 m, at high
        // accuracy.
        tracker.locationRequest = new LocationRequest();
        tracker.locationRequest.setInterval(INTERVAL_MS);
        tracker.locationRequest.setFastestInterval(FASTEST_INTERVAL_MS);
        tracker.locationRequest.setSmallestDisplacement(DEFAULT_ACCURACY);
        tracker.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.locationCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Same effect as setAvailable(false), written out on the fields directly.
                if (null == locationResult) {
                    tracker.available = false;
                    tracker.availabilityData.onNext(tracker.available);
                } else {
                    // use the most recent location of the batch, if any
                    Location loc;
                    // An empty batch becomes null, which handleLocation treats as unavailable; a
                    // batch of three uses the entry at index 2.
                    if(0 == locationResult.getLocations().size())
                        loc = null;
                    else
                        loc = locationResult.getLocations().get(locationResult.getLocations().size() - 1);
                    handleLocation(tracker, loc);
                }
            }
        };

        // Both actions are listened for, so onReceive fires on either kind of provider change
        // broadcast.
        this.providerFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        this.providerFilter.addAction(Intent.ACTION_PROVIDER_CHANGED);
    }

    public Boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
        // True if either the GPS or network provider is on; a missing LocationManager counts as
        // off.
        return null != locationManager && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public Boolean isLocationAvailable() {
        return this.available;
    }

    public Disposable listenLocationAvailable(Consumer<Boolean> onNext) {
        // distinctUntilChanged drops repeats, so emissions true, true, false reach onNext as true,
        // false; a new subscriber first gets the current value if one was emitted.
        return this.availabilityData.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public Disposable listenLocationUpdate(Consumer<Location> onNext) {
        // No duplicate filtering here, so every fix reaches onNext; no error handler is supplied.
        return this.locationData.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    // called when the location provider settings change
    @Override
    public void onReceive(Context context, Intent intent) {
        if (isGpsEnabled())
            fusedClient.getLastLocation().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new LocationCallback(this));
        else
            setAvailable(false);
    }

    public void startLocationUpdates() {
        // Without fine-location permission, returns at once and changes no state.
        if (PackageManager.PERMISSION_GRANTED !=
                PermissionChecker.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION))
            return;

        // Updates are still requested when providers are off, so fixes resume once a provider
        // comes back.
        if (!isGpsEnabled())
            setAvailable(false);

        fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        context.registerReceiver(this, providerFilter);
        // Asks for the last known location too, so a value can arrive before the first periodic
        // update.
        fusedClient.getLastLocation().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new LocationCallback(this));
    }

    public void stopLocationUpdates() {
        fusedClient.removeLocationUpdates(locationCallback);
        // unregisterReceiver throws if this receiver is not registered, so stopping without a
        // prior start still returns normally.
        try {
            context.unregisterReceiver(this);
        } catch (Exception ignored) {
        }
    }
}
