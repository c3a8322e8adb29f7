/*
 * Singleton that computes a walking route in an AsyncTask and publishes it on a PublishSubject.
 * load resolves an id to coordinates, cancels any running task and starts a new one; the task
 * reports back in onPostExecute through publish, which drops nulls. Only one task is tracked at a
 * time, in the task field.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * Walking route from the user's last location to a vehicle or parking (Mapbox Directions), for the
 * distance and duration shown on the cards. Without a location, a token or an answer, subscribers
 * get emptyRoute (code "NoRoute"), set up by AppInitializer.
 */
public final class MapRouteLoader {

    /**
     * Three names refer to one object; fields such as context and emptyRoute are set on it from
     * outside.
     */
    public static final MapRouteLoader instance = new MapRouteLoader();
    public static final MapRouteLoader INSTANCE = instance;
    public static final MapRouteLoader shared = instance;

    public Context context;
    public DirectionsResponse emptyRoute;
    public RouteTask task;
    /**
     * A PublishSubject replays nothing, so a screen that subscribes after a route was published
     * waits for the next load or clear.
     */
    public final PublishSubject<DirectionsResponse> routes = PublishSubject.create();

    private MapRouteLoader() {
    }

    /** Routes are delivered on the main thread. */
    public Disposable subscribe(Consumer<? super DirectionsResponse> consumer) {
        // observeOn moves delivery to the main thread whatever thread publish ran on.
        return routes.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /** Loads the route to the parking or vehicle with this id; an unknown id gives emptyRoute. */
    public void load(String entityId) {
        // Cancelling first means only the newest request can publish, because a cancelled
        // AsyncTask does not run onPostExecute.
        reset();
        LatLng destination = null;
        // Parkings are looked up before free vehicles, so an id known to both resolves to the
        // parking.
        VlgParking parking = MelrivioSdkManager.Parkings_Mgr.getParkingFromId(entityId);
        if (parking != null) {
            destination = new LatLng(parking.getLat(), parking.getLon());
        } else {
            VlgVehicle vehicle = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(entityId);
            if (vehicle != null) {
                destination = new LatLng(vehicle.getLat(), vehicle.getLon());
            }
        }
        if (destination == null) {
            // publish ignores null, so while emptyRoute is unset subscribers hear nothing here.
            publish(emptyRoute);
            return;
        }
        task = new RouteTask(entityId);
        task.execute(destination);
    }

    /** Cancels a running request and tells subscribers there is no route. */
    public void clear() {
        reset();
        publish(emptyRoute);
    }

    /** Cancels a running request. */
    public void reset() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    void publish(DirectionsResponse response) {
        if (response != null) {
            routes.onNext(response);
        }
    }

    /** One route request; entityId is the card's vehicle or parking (null for the trip sheet). */
    public final class RouteTask extends AsyncTask<LatLng, Void, DirectionsResponse> {

        public final String entityId;

        public RouteTask(String entityId) {
            this.entityId = entityId;
        }

        @Override
        protected DirectionsResponse doInBackground(LatLng... destinations) {
            // With no destination or no known location no request is made.
            if (destinations.length == 0 || !MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                return emptyRoute;
            }
            Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
            try {
                // Point.fromLngLat takes longitude first, so both points swap the LatLng order.
                MapboxDirections directions = MapboxDirections.builder()
                        .accessToken(BuildConfigurationUtils.getConfiguration().getMapbox().getAccessToken())
                        .profile(DirectionsCriteria.PROFILE_WALKING)
                        .origin(Point.fromLngLat(location.getLongitude(), location.getLatitude()))
                        .destination(Point.fromLngLat(destinations[0].getLongitude(), destinations[0].getLatitude()))
                        .build();
                DirectionsResponse response = directions.executeCall().body();
                // A call that returns no body also gives emptyRoute.
                return response == null ? emptyRoute : response;
            } catch (Exception e) {
                // invalid token, no network or a refused request: no route
                return emptyRoute;
            }
        }

        @Override
        protected void onPostExecute(DirectionsResponse response) {
            // Clears the field only if it still points at this task, so a newer request started
            // meanwhile stays tracked.
            if (task == this) {
                task = null;
            }
            publish(response);
        }
    }
}
