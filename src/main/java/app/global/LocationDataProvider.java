package app.global;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import app.AppEvent;
import app.R;
import app.api.ApiAdapter;
import app.dto.LocationDTO;
import app.handler.LocationHandler;
import app.injection.ApplicationModule;
import app.model.TerritoryViewModel;
import app.model.UserAccount;
import app.util.Util;
import app.vehicle.VehicleBase;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.sysarel.businesscomponents.util.FleetFormat;
import com.sysarel.fleetapi.model.Territory;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Manages all location based data, such as user position, territory information and available locations.
 *
 * Allows access to:
 * - user's current position
 * - available territories
 * - available locations
 * - distances to cars
 *
 * Updates map:
 * - position
 * - territories
 */
public class LocationDataProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Carries a snapshot list built by getTerritoryList, so later container changes do not alter a
     * posted event.
     */
    public static class EventTerritoryUpdate extends AppEvent {
        List<Territory> territoryList;

        EventTerritoryUpdate(List<Territory> territoryList)
        {
            this.territoryList = territoryList;
        }
    }

    /**
     * Position is null when location became unavailable or no fix is cached yet.
     */
    public static class EventUserPositionUpdate extends AppEvent
    {
        public LatLng position;

        private EventUserPositionUpdate(LatLng postion)
        {
            this.position = postion;
        }
    }

    /**
     * Posted with no payload whenever the location handler reports new location data; receivers
     * read the lists back through the getters.
     */
    public static class EventLocationUpdate extends AppEvent
    {
    }

    /**
     * The fused provider may deliver faster than this interval (down to the fastest interval) when
     * other clients request updates.
     */
    private static final long UPDATE_INTERVAL_MILLISECONDS = 3000;
    private static final long FASTEST_UPDATE_INTERVAL_MILLISECONDS = 2000;

    // Update only when user has moved a certain threshold to prevent unnecessary and expensive computations
    private static final int USER_POSITION_UPDATE_THRESHOLD_METERS = 5;

    /**
     * Replaced wholesale on each territory fetch: cleared, then refilled from the response.
     */
    private IndexedModelContainer<TerritoryViewModel> _territoryContainer = new IndexedModelContainer<>();

    /**
     * Simple interface to receive location updates from the GoogleApiClient.
     */
    public interface LocationUpdateReceiver
    {
        void onLocationUpdate(Location mostRecentLocation);
    }

    /**
     * PAUSED sits between ENABLED and DISABLED: updates are removed but the client connection is
     * kept.
     */
    private enum PositionUpdateState
    {
        ENABLED,
        DISABLED,
        PAUSED
    }

    //dependency injections
    @Inject
    protected EventBus bus;
    @Inject
    protected ApiAdapter api;
    @Inject
    protected Context context;
    @Inject
    protected LocationHandler locationHandler;
    @Inject
    protected FleetFormat fleetFormat;

    private GoogleApiClient googleApiClient;
    private PositionUpdateState positionUpdateState = PositionUpdateState.DISABLED;
    private List<WeakReference<LocationUpdateReceiver>> locationUpdateReceivers = new ArrayList<>();
    /**
     * Starts holding nothing, so onConnected logs and returns until an activity has been recorded
     * by an enable or disable call.
     */
    private WeakReference<Activity> locationActivity = new WeakReference<>(null);
    private Location cachedUserLocation;

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            // Only the newest fix in a batch is used; older fixes in the same result are dropped.
            Location location = result.getLastLocation();
            // Read once into a local so the null check and distance use the same value even if the
            // field changes meanwhile.
            Location locationCopy = cachedUserLocation;

            // A fix under 5 m from the cached one is dropped and the cache keeps the older fix, so
            // slow drift of 1 m per update never notifies.
            if (locationCopy == null || locationCopy.distanceTo(location) >= USER_POSITION_UPDATE_THRESHOLD_METERS) {
                cachedUserLocation = location;
                notifyUserLocationUpdate(location);
            }
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            // Clears the cache so isUserPositionAvailable turns false and receivers get a null
            // location.
            if (!locationAvailability.isLocationAvailable()) {
                cachedUserLocation = null;
                notifyUserLocationUpdate(null);
            }
        }
    };
    private CompositeDisposable disposable;


    /**
     * Constructor
     */
    public LocationDataProvider()
    {
        // Injection must run before requestLocations, which uses locationHandler and bus.
        ApplicationModule.getComponent().inject(this);
        disposable = new CompositeDisposable();

        // Starts fetching locations as soon as the provider is built; the subscription lives until
        // destroy.
        requestLocations();
    }

    private void requestLocations() {
        disposable.add(locationHandler.requestLocation(() -> {
            bus.post(new EventLocationUpdate());
            return null;
        }, exception -> {
            Timber.e(exception);
            return null;
        }));
    }


    /**
     * Failures are only logged; the old territory list stays in place in that case.
     */
    public void updateTerritories()
    {
        disposable.add(api.getTerritories().subscribe(territoryList -> {
            // Clearing before saving keeps territories removed on the server from lingering.
            _territoryContainer.clearEntries();
            for (Territory territory : territoryList) {
                _territoryContainer.saveEntry(new TerritoryViewModel(territory));
            }
            bus.post(new EventTerritoryUpdate(getTerritoryList()));
        }, Timber::e));
    }

    /**
     * Gets the list of available territories
     * @return  List available territories
     */
    public List<Territory> getTerritoryList()
    {
        // Returns a fresh list on each call, so callers may change it freely.
        List<Territory> territoryList = new ArrayList<>();
        for (TerritoryViewModel territoryViewModel : _territoryContainer.modelList()) {
            territoryList.add(territoryViewModel.getTerritory());
        }
        return territoryList;
    }

    /**
     * Gets the list of locations
     * @return  List of locations from the location handler
     */
    public List<LocationDTO> getLocationsList()
    {
        return locationHandler.getLocationsList();
    }

    public List<LocationDTO> getLocationsPickerList()
    {
        return locationHandler.getLocationsPickerList();
    }


    /**
     * Determines whether the most recent user position exists
     * @return  True if user position is known, false otherwise
     */
    public boolean isUserPositionAvailable()
    {
        return cachedUserLocation != null;
    }

    /**
     * Gets the default map position.
     * @return  Default position
     */
    public LatLng getDefaultPosition()
    {
        // Throws NumberFormatException if the configured strings are not valid numbers.
        double latitude = Double.parseDouble(context.getResources().getString(R.string.config_map_territory_default_location_lat));
        double longitude = Double.parseDouble(context.getResources().getString(R.string.config_map_territory_default_location_lon));
        return new LatLng(latitude, longitude);
    }

    /**
     * Obtains the most recent known user position.
     *
     * @return  User position OR null if no position was calculated
     */
    public LatLng getUserPosition()
    {
        // A new LatLng per call; null when no fix is cached.
        return cachedUserLocation == null ? null : new LatLng(cachedUserLocation.getLatitude(), cachedUserLocation.getLongitude());


    }

    /**
     * Obtains the most recent location.
     *
     * @return  Recent user's location OR null if no position was calculated
     */
    public synchronized Location getMostRecentLocation()
    {
        //TODO further investigate whether the lock is necessary
        return cachedUserLocation;
    }

    /**
     * Subscribe to location updates from the Google API client, which are non-LatLng Location objects.
     * The update is triggered from outside this class.
     *
     * @param receiver  Receiver object, held as a WeakReference.
     */
    public synchronized void subscribeToUpdates(LocationUpdateReceiver receiver)
    {
        // Ensure subscription updates
        locationUpdateReceivers.add(new WeakReference<>(receiver));

        // Immediately trigger update of receiver; might be updated eventually regardless of the LatLng comparison
        receiver.onLocationUpdate(getMostRecentLocation());
    }

    /**
     * Triggers updates for all receivers in the list.
     *
     * @param location  Updated location object.
     */
    private void notifyUserLocationUpdate(Location location)
    {
        // Cleared references are skipped, not removed, so the list only grows with each subscribe
        // call.
        for (WeakReference<LocationUpdateReceiver> receiverRef : locationUpdateReceivers)
        {
            LocationUpdateReceiver receiver = receiverRef.get();
            if (receiver != null)
            {
                receiver.onLocationUpdate(location);
            }
        }

        //convenience: always post current user position once location is updated
        new EventUserPositionUpdate(getUserPosition()).post();
    }

    /**
     * Attempts to determine the currently assigned location to the given user.
     *
     * @param user  The user whose location is to be determined.
     * @return  Returns the location the user is associated with, returns null on failure to determine location.
     */
    public LocationDTO getUserLocation(final UserAccount user)
    {
        if (user == null) return null;

        return getLocationOfId(user.getLocationId());
    }
    /**
     * Callback triggered by Google client on connection. Begins location updates.
     *
     * @param connectionHint    Hint object to allow resuming the connection.
     */
    @Override
    public void onConnected(Bundle connectionHint)
    {
        // The activity is held weakly; if it was collected, no updates are started until it is set
        // again.
        Activity refActivity = locationActivity.get();
        if (refActivity == null)
        {
            Timber.e("Google Api Client connected but unable to update locations; activity is null!");
            return;
        }

        try
        {
            // Seeds the cache with the last known fix so callers get a position before the first
            // periodic update arrives.
            if (!isUserPositionAvailable()) //no position known yet -> fetch the last known location
            {
                // The success listener may receive null when no last location exists, which clears
                // the cache and notifies null.
                forceUpdateLocation(refActivity);
            }

            // Runs while the state is not yet ENABLED and the client is connected, so it marks
            // ENABLED and registers for updates.
            setPositionUpdateEnabled(refActivity);

        }
        catch (SecurityException e)
        {
            Timber.e("Google Api Client connected but unable to update locations; permissions are missing!");
        }
    }

    /**
     * Unlike the periodic callback, this bypasses the 5 m threshold and always overwrites the
     * cache.
     */
    private void forceUpdateLocation(Activity refActivity) {
        LocationServices.getFusedLocationProviderClient(refActivity).getLastLocation().addOnSuccessListener(location -> {
            cachedUserLocation = location;
            notifyUserLocationUpdate(location);
        });
    }

    /**
     * Callback triggered by Google client on connection suspend. Resumes the current connection.
     * @param cause Cause of connection suspension
     */
    @Override
    public void onConnectionSuspended(int cause)
    {
        // Reconnects straight away; onConnected then restarts updates.
        if (googleApiClient != null)
        {
            googleApiClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result)
    {
        Timber.e("Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    /**
     * On first call this builds and connects the client and registers the request at once, marking
     * ENABLED so that a pause or disable removes it again; a later call on an unconnected client
     * reconnects and registers once onConnected calls back.
     */
    public void setPositionUpdateEnabled(final Activity activity)
    {
        if (positionUpdateState == PositionUpdateState.ENABLED)
        {
            return;
        }

        if (googleApiClient == null)
        {
            // Lazy Google API client setup
            googleApiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            googleApiClient.connect();
            positionUpdateState = PositionUpdateState.ENABLED;
        }
        else if (googleApiClient.isConnected() || googleApiClient.isConnecting()) //has been connected
        {
            // State is set before the request is registered, so a repeated call returns at once.
            positionUpdateState = PositionUpdateState.ENABLED;

            forceUpdateLocation(activity);
        }
        else //client has not yet connected
        {
            // Returns without registering updates; onConnected calls back here once the connection
            // is up.
            googleApiClient.connect();
            return;
        }
        locationActivity = new WeakReference<>(activity);
        // Position update setup
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(UPDATE_INTERVAL_MILLISECONDS);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_MILLISECONDS);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Bind location listener
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
        // Callbacks run on the main thread, so the cache and receiver list are changed from there.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    public void setPositionUpdateDisabled(Activity activity)
    {
        //TODO not sure how paused threads are handled

        if (positionUpdateState == PositionUpdateState.DISABLED)
        {
            return;
        }

        // Terminate connection
        if (googleApiClient != null && googleApiClient.isConnected())
        {
            // When called from pause, the state stays PAUSED and the client stays connected; only
            // the updates are removed.
            if (positionUpdateState != PositionUpdateState.PAUSED)
            {
                positionUpdateState = PositionUpdateState.DISABLED;
                googleApiClient.disconnect();
            }

            //FIXME can lead to context leak. Ensure correct activity reference on connection hiccup
            locationActivity = new WeakReference<>(activity);

            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Pauses position updates without killing the GoogleApiClient connection.
     */
    public void setPositionUpdatePaused(Activity activity)
    {
        // Pausing is a no-op unless updates were enabled and the client is connected.
        if (positionUpdateState == PositionUpdateState.PAUSED)
        {
            return;
        }

        //updates must be enabled in order for pausing to be allowed
        if (positionUpdateState == PositionUpdateState.DISABLED)
        {
            return;
        }

        // Allow pause only when client is already enabled
        if (googleApiClient != null && googleApiClient.isConnected())
        {
            positionUpdateState = PositionUpdateState.PAUSED;

            // Relies on the PAUSED state being set first so disable keeps the connection.
            setPositionUpdateDisabled(activity);
        }
    }

    /**
     * Covers both PAUSED and DISABLED: both go through the full enable path.
     */
    public void setPositionUpdateResumed(Activity activity)
    {
        if (positionUpdateState == PositionUpdateState.ENABLED)
        {
            return;
        }

        setPositionUpdateEnabled(activity);
    }


    // PUBLIC METHODS
    //==============================================================================================

    /**
     * Calculate distance between user and car.
     * @return  Distance in meters, NULL if position is unknown.
     */
    //TODO revise the need for to produce null values
    public Double getDistanceMetersFromUser(LatLng targetPosition)
    {
        try
        {
            // Util.latLngDistance is expected to throw IllegalArgumentException when a position is
            // null; that case maps to null here.
            return (double) Util.latLngDistance(getUserPosition(), targetPosition);
        }
        catch (IllegalArgumentException ex)
        {
            // Unable to fetch user position
            Timber.d("Unable to calculate distance from user; one or more locations are null!");
            return null;
        }
    }
    /**
     * Convenience method to check whether the currently logged in user
     * is within reach of a car.
     *
     * This method handles getting the user position for you as well as handling
     * if no user position could be fetched.
     *
     * @return User is/isn't within reach of car. False is also returned if the
     * car OR user position is null.
     */
    public boolean isWithinReach(VehicleBase vehicle, float thresholdMeters)
    {
        // All failure cases give false, so callers cannot tell out of reach from unknown.
        if (vehicle == null)
        {
            Timber.e("vehicle reach can not determined; vehicle is null!");
            return false;
        }

        Double distanceFromUserToCarMeters = getDistanceMetersFromUser(vehicle.getPosition());
        if (distanceFromUserToCarMeters == null)
        {
            Timber.e("Car reach can not determined; no user position!");
            return false;
        }
        else
            return distanceFromUserToCarMeters <= thresholdMeters;
    }

    /**
     * Builds an Accept-Language header from the device's default locale.
     *
     * @return  Header map containing the Accept-Language entry
     */
    public static HashMap<String, String> getLocaleHeader()
    {
        //Accept-Language:"de-DE"
        //create a new <String,String> HashMap that is instance of <String,String> HashMap extended to include a <init> block:

        return new HashMap<String, String>()
        {
            {
                // For a German locale with Germany as country this gives de-DE; with no country
                // set it ends in a bare hyphen, e.g. de-.
                String acceptLanguage = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
                this.put("Accept-Language", acceptLanguage);
            }
        };
    }

    /* Formats the distance to a meaningful string representation.
    * Meters if short enough, kilometers of longer.
    */
    public String formatDistance(Double distance){
        if (distance == null){
            return "- m";
        }

        // Below 1000 m the value is rounded to whole meters, e.g. 999.6 becomes 1000 m; from 1000
        // on it is divided into kilometers, e.g. 1500 gives 1.5.
        if (distance < 1*1000){
            return fleetFormat.formatMeters((int) Math.round(distance));
        } else {
            return fleetFormat.formatKilometers(distance / 1000);
        }
    }

    /**
     * Clears all running subscriptions.
     */
    public void destroy()
    {
        // clear disposes the current subscriptions but keeps the container usable for later adds.
        disposable.clear();
    }

    /**
     * Linear search; the first match wins if ids repeat.
     */
    public LocationDTO getLocationOfId(int _locationId) {
        List<LocationDTO> locationsList = getLocationsList();
        for (LocationDTO location : locationsList) {
            if (location.getLocationId() == _locationId) {
                return location;
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException when vehicle is null or the list is null.
     */
    public LocationDTO getVehicleLocation(List<LocationDTO> locationsList, VehicleBase vehicle) {

        for (LocationDTO location : locationsList) {
            if (location.getLocationId() == vehicle.getLocationId()) {
                return location;
            }
        }
        return null;
    }

    /**
     * Returns the first location flagged as default, or null if none is.
     */
    public LocationDTO getDefaultLocation() {
        List<LocationDTO> locationsList = getLocationsList();
        for (LocationDTO location : locationsList) {
            if (location.isDefault()) {
                return location;
            }
        }
        return null;
    }

}
