/*
 * Drives the car-share map screen: it wires the map view, its buttons and the SDK's streams
 * together, moves the camera by trip state, and draws parking markers, free vehicle markers, the
 * home zone overlay and a schedule-trip circle. Data comes in through SDK subscriptions and
 * map-view callbacks, and goes out to MapFragment's marker and zone layers and to
 * ScreenController's selection. Shared fields such as state, lastPosition, visibleBounds and
 * cameraLocked link the camera logic to the button logic. The constructor leaves mapView unset, so
 * attachMapView must run before the listener, camera and viewport methods, which all dereference
 * it.
 */
package com.melrivio.carshare.map;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;
import com.melrivio.carshare.fragments.BottomSheetStationFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.managers.JourneyMgr;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgCityService;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgHomeZone;
import com.melrivio.carshare.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.ui.AnimatedSpinner;
import com.melrivio.maps.multimap.common.model.MultiPolygon;
import com.melrivio.maps.multimap.common.model.LayerKind;
import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.ActionClickListener;
import app.core.MapGestureListener;
import app.core.MapCallback;
import app.core.MarkerFactory;
import app.core.CityListener;
import app.core.BaseLayerManager;
import app.core.CameraPosition;
import app.core.ViewportRequest;
import com.google.maps.android.SphericalUtil;
import app.core.VehicleFilter;
import app.core.MapState;
import app.core.MapItem;
import app.core.BottomSheetClickListener;
import app.core.Diagnostics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.core.LocationRetryTask;
import app.core.AnimateCallback;
import app.core.ScreenController;
import app.core.CityUtils;
import app.core.MapMarker;
import app.core.TaskDispatcher;
import app.core.ServiceSelection;
import app.core.TaskDispatcher2;
import app.core.MapMarkerLayer;
import app.core.GeoPoint;
import app.core.ParkingsMgr;
import app.core.AppState;
import app.core.CityChangeListener;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import com.google.common.collect.Iterators;
import java.util.Iterator;
import app.core.BaseMapDelegate;
import app.core.CarshareApi;
import app.core.Consumer2;
import app.core.RouteItem;
import app.core.LocalCampaignClickListener;
import app.core.Interceptors;
import app.core.UserDataClickListener;
import app.core.CityManager;
import app.core.MapMoveListener;
import io.reactivex.disposables.Disposable;
import app.core.VehicleListener;
import app.core.ColorResolver;
import app.core.OnItemsLoadedListener;

import org.json.JSONException;

/**
 * Holds the map screen's mutable state in public fields that its anonymous listeners and the
 * helper classes built with it (MapCallback, CityListener, ActionClickListener and others) all
 * read and write.
 */
public class MapController {
    public final MapFragment mapFragment;
    public BaseMapDelegate mapView;
    public BottomSheetHost bottomSheet;

    /**
     * Mirrors the gesture listeners registered on mapView, so addStateListener can skip duplicates
     * and removeStateListener can skip the map call when nothing was added.
     */
    public final List<MapGestureListener> stateListeners = new ArrayList<>();
    public final List<VehicleListener> vehicleListeners = new ArrayList<>();
    public final List<CityChangeListener> cityListeners = new ArrayList<>();

    /**
     * Read by dataListener, updateCamera and updateRecenterButton; updateCamera switches on it, so
     * it must be non-null by then or the switch throws NullPointerException.
     */
    public StatesMgr.StateEnum state;
    public boolean locationAvailable;
    public boolean firstLaunch;
    /**
     * Set when the user starts moving the camera in bookingListener; while true, updateCamera
     * leaves the camera alone, and resetCameraState clears it.
     */
    public boolean cameraLocked;
    public boolean cameraMoving;
    public boolean followUser;
    public AppCompatImageButton locateMeButton;
    public AppCompatImageButton qrCodeButton;
    public AnimatedSpinner trunkUnlockButton;
    /**
     * Null until set from outside; updateRecenterButton treats null as "the user is not on
     * screen", and resetMap sets it back to null.
     */
    public VLGLatLngBounds visibleBounds;
    /**
     * Seeded from the locator's last location in attachMapView; the camera methods give up or hide
     * the button while it is null.
     */
    public GeoPoint lastPosition;

    // viewport persistence
    public boolean persistViewport = false;
    /**
     * Id returned by overlays.addViewport for the last saved viewport; cancelPendingRequest
     * removes that entry and nulls the field.
     */
    public String pendingRequestId;
    /**
     * Sent as the padding of each viewport request; the constructor sets it to 50.
     */
    public float padding;
    public int viewportWidth, viewportHeight;
    /**
     * Subscription handles; resetMap disposes parkingSub, vehicleSub, freeVehicleSub, homeZoneSub,
     * stationSub, journeySub, stateSub and locatorSub, and showFreeVehicles replaces bookingSub on
     * each call.
     */
    public Disposable journeyUpdateSub, journeyVehicleSub, settingsSub, credentialsSub, locatorSub, journeySub, stateSub, parkingSub, vehicleSub, freeVehicleSub, homeZoneSub, stationSub, citiesSub, bookingSub;
    public View touchCatchView;

    /**
     * Chooses one item from a batch the map reports as loaded, then acts on its type. An item of a
     * later type replaces the current choice only when the first item's type is not one that
     * outranks it, and the last such item wins. For [PARKING, CITY, FREE_VEHICLE] the first type
     * is PARKING: the CITY replaces it, then the FREE_VEHICLE replaces the CITY because PARKING
     * does not block it, so a vehicle is selected.
     */
    public final OnItemsLoadedListener dataListener = new OnItemsLoadedListener() {
        @Override
        public void onItemsLoaded(List<RouteItem> list) {
            RouteItem item;
            // An empty batch selects nothing and leaves the screen as it was.
            if (list.isEmpty()) {
                return;
            } else {
                item = list.get(0);
                String typeNodePath = item.properties.get("type").toString();
                // the first item's type decides which of the other items may take its place
                for (RouteItem mItem : list) {
                    String nodePath = mItem.properties.get("type").toString();
                    switch (nodePath) {
                        case "CITY": {
                            item = mItem;
                            break;
                        }
                        case "JOURNEY_VEHICLE": {
                            if (!typeNodePath.contentEquals("CITY")) {
                                item = mItem;
                            }
                            break;
                        }
                        case "FREE_VEHICLE": {
                            if (!typeNodePath.contentEquals("CITY")
                                    && !typeNodePath.contentEquals("JOURNEY_VEHICLE")) {
                                item = mItem;
                            }
                            break;
                        }
                        case "PARKING": {
                            if (!typeNodePath.contentEquals("CITY")
                                    && !typeNodePath.contentEquals("JOURNEY_VEHICLE")
                                    && !typeNodePath.contentEquals("FREE_VEHICLE")) {
                                item = mItem;
                            }
                            break;
                        }
                        // Types outside these four never replace the current choice.
                        default:
                            break;
                    }
                }
            }
            // Acts on the chosen item; an unknown type does nothing.
            switch (item.properties.get("type").toString()) {
                case "CITY": {
                    CityManager.INSTANCE.selectCity(item.id);
                    break;
                }
                case "PARKING": {
                    // A parking with an empty id is ignored rather than selected.
                    if (!TextUtils.isEmpty(item.id)) {
                        ScreenController.INSTANCE.selectItem(ScreenController.ItemType.PARKING_ITEM, item.id, false);
                    }
                    break;
                }
                case "FREE_VEHICLE": {
                    // While booked, in a trip or on a stop-over, tapping a free vehicle clears the
                    // selection instead of opening that vehicle.
                    if (state.equals(StatesMgr.StateEnum.ON_BOOK) || state.equals(StatesMgr.StateEnum.IN_TRIP)
                            || state.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                        ScreenController.INSTANCE.clear();
                    } else {
                        ScreenController.INSTANCE.selectVehicle(item.id);
                    }
                    break;
                }
                case "JOURNEY_VEHICLE": {
                    // The journey's own vehicle is never opened from here; it only clears the
                    // current selection.
                    ScreenController.INSTANCE.clear();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Picks which image setLocateButtonMode puts on the locate-me button.
     */
    public enum CameraMode {
        LOCATE_ME,
        RECENTER
    }

    /**
     * Empty type for the bottom-sheet field; journeyParkingListener casts what it holds to
     * BottomSheetScheduleTripFragment.
     */
    public interface BottomSheetHost {
    }

    /**
     * Sets the flags to their starting values; mapView, buttons and subscriptions stay null until
     * attachMapView.
     */
    public MapController(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
        this.visibleBounds = null;
        this.followUser = true;
        this.firstLaunch = true;
        this.mapReady = false;
        this.cameraLocked = false;
        this.cameraMoving = false;
        this.persistViewport = false;
        this.padding = 50;
    }

    /**
     * && binds tighter than ||, so this is true when the state is neither ON_BOOK nor UNKNOWN, or
     * when AppState is inactive. ON_BOOK with AppState active gives false; ON_BOOK with it
     * inactive gives true.
     */
    public static boolean isBookingAllowed(MapController controller, StatesMgr.StateEnum state) {
        return state != StatesMgr.StateEnum.ON_BOOK && state != StatesMgr.StateEnum.UNKNOWN || !AppState.isActive();
    }

    /**
     * Reverses what animateTo locked: hides the touch-catching overlay and turns map scroll and
     * zoom back on.
     */
    public static void onAnimationFinished(MapController controller) {
        controller.touchCatchView.setVisibility(View.GONE);
        controller.mapView.setScrollEnabled(true);
        controller.mapView.setZoomEnabled(true);
    }

    /**
     * Adds a listener only once; it goes into the map view's list when that list exists, and into
     * this controller's list in any case.
     */
    public void addVehicleListener(VehicleListener vehicleListener) {
        if (!this.vehicleListeners.contains(vehicleListener)) {
            List<VehicleListener> list = mapView.listeners.vehicleListeners;
            if (list != null) {
                list.add(vehicleListener);
            }
            this.vehicleListeners.add(vehicleListener);
        }
    }

    /**
     * Same de-duplication as addVehicleListener, except the map view's gesture list is used
     * without a null check.
     */
    public void addStateListener(MapGestureListener mapGestureListener) {
        if (!this.stateListeners.contains(mapGestureListener)) {
            mapView.listeners.gestureListeners.add(mapGestureListener);
            this.stateListeners.add(mapGestureListener);
        }
    }

    /**
     * Does nothing when the camera already equals the target. Otherwise the overlay is shown and
     * gestures are disabled for the 1500 ms animation, and the AnimateCallback built with this
     * controller receives the end of it.
     */
    public final void animateTo(double lat, double lon, float zoom) {
        CameraPosition next = new CameraPosition(new GeoPoint(lat, lon), zoom);
        CameraPosition camera = mapView.getCameraPosition();
        if (!camera.equals(next)) {
            touchCatchView.setVisibility(View.VISIBLE);
            mapView.setScrollEnabled(false);
            mapView.setZoomEnabled(false);
            mapView.animateCamera(next, 1500, new AnimateCallback(this));
        }
    }

    /**
     * Keeps the saved viewport in step with the camera: a starting move drops the pending request,
     * and an idle camera stores a new one.
     */
    public final MapGestureListener viewportListener = new MapGestureListener() {
        @Override
        public void onCameraIdle() {
            saveViewport();
        }

        @Override
        public void onCameraMoveStarted() {
            cancelPendingRequest();
        }

        @Override
        public void onCameraMove() {

        }
    };

    /**
     * The first user move locks the camera, so updateCamera stops following, and brings back the
     * locate-me button without moving the camera.
     */
    public final MapGestureListener bookingListener = new MapGestureListener() {
        @Override
        public void onCameraIdle() {
            saveViewport();
        }

        @Override
        public void onCameraMoveStarted() {
            cameraLocked = true;
            cameraMoving = false;
            locateMeButton.setVisibility(View.VISIBLE);
            // Passing false only shows or hides the button; it never starts an animation.
            updateRecenterButton(false);
        }

        @Override
        public void onCameraMove() {

        }
    };

    /** The service of the trip being started: it becomes the map's service and its zone is drawn. */
    public void selectService(String serviceId) {
        // The global service id is set before the zone task starts, so code reading the selection
        // sees the new service while the zone loads.
        ServiceSelection.setServiceId(serviceId);
        fetchHomeZone(serviceId);
    }

    public void fetchHomeZone(String serviceId) {
        // The thread-pool executor lets several zone tasks run at once; doInBackground reads the
        // id from the params array, not from the constructor field.
        new HomeZoneTask(serviceId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{serviceId});
    }

    /**
     * Uses cached parkings when the city's parkings are already updated: it collects the parkings
     * of each of the city's services, filters them and shows them. Otherwise it asks the API for
     * the city's zone details and shows the filtered result; a failure leaves the current parking
     * markers as they are.
     */
    public final void loadCityParkings(VlgCity city) {
        if (ParkingsMgr.getInstance().isParkingAlreadyUpdated(city.getId())) {
            ArrayList<String> serviceIds = new ArrayList<>();
            for (VlgCityService service : city.getServices()) {
                serviceIds.add(service.getId());
            }
            ArrayList<VlgParking> parkings = new ArrayList<>();
            for (String serviceId : serviceIds) {
                parkings.addAll(MelrivioSdkManager.Parkings_Mgr.getParkingsFromServiceId(serviceId));
            }
            showParkings(MelrivioSdkManager.VehiclesFilter_Mgr.applyToParking(parkings));
        } else {
            CarshareApi.getInstance().getHomeZonesDetails(city.getId(), AppState.isActive(), new ApiCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The callback result is cast straight to a list of parkings.
                    List<VlgParking> parkings = (List<VlgParking>) result;
                    showParkings(MelrivioSdkManager.VehiclesFilter_Mgr.applyToParking(parkings));
                }

                @Override
                public void onFailure(VlgErrorsEnum error) {
                }
            });
        }
    }

    /**
     * Builds the zone rings off the main thread, then starts the overlay on the main thread or
     * clears the zone layer.
     */
    public class HomeZoneTask extends AsyncTask<String, Void, Boolean> {
        public final MapController mapController = MapController.this;
        public String zoneId;
        public List<List<GeoPoint>> areaRings;
        public List<List<GeoPoint>> zoneRings;

        public HomeZoneTask(String zoneId) {
            this.zoneId = zoneId;
        }

        @Override
        protected Boolean doInBackground(String... ids) {
            // No home zone for the service makes the task report false, which clears the zone
            // layer in onPostExecute.
            VlgHomeZone homeZone = MelrivioSdkManager.HomeZones_Mgr.getHomezoneFromServiceId(ids[0]);
            if (homeZone != null) {
                // A single rectangle with corners at longitude ±180 and latitude ±90, spanning the
                // whole globe.
                String worldPolygon = "{\"type\":\"Polygon\",\"coordinates\":[[[180,90],[180,-90],[-180,-90],[-180,90],[180,90]]]}";
                String eesPolygon = homeZone.getCoordinates();
                try {
                    MultiPolygon worldBoundary = MultiPolygon.parse(worldPolygon);
                    areaRings = worldBoundary.polygons;

                    zoneRings = new ArrayList<>();
                    // areaRings ends up holding the world ring first and then every zone ring;
                    // zoneRings holds only the zone rings.
                    for (List<GeoPoint> ring : MultiPolygon.parse(eesPolygon).polygons) {
                        areaRings.add(ring);
                        zoneRings.add(ring);
                    }
                    // The shared polygonData field is overwritten from the background thread by
                    // each successful task.
                    polygonData.polygons = areaRings;
                    return true;
                } catch (JSONException e) {
                    // A parse error skips the return below, so the task reports false and the zone
                    // layer is cleared.
                    Diagnostics.Tree[] trees = Diagnostics.forest;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Both colours come from resources through the fragment's context, so the fragment
            // must still be attached when the task finishes.
            if (success) {
                // resolve colors using mapFragment context
                int themeStrokeColor = ColorResolver.getColor(mapFragment.getContext(), com.blueduck.app.R.color.poly_line);
                int themeFillColor = ColorResolver.getColor(mapFragment.getContext(), com.blueduck.app.R.color.poly_fill);

                // fetch the theme configuration with the zone colors
                MelrivioSdkManager.Api_Mgr.getThemesConfigurations(new ZoneOverlayCallback(this, themeStrokeColor, themeFillColor));
            } else {
                mapFragment.homeZoneLayer.clear();
            }
        }
    }

    /**
     * Starts empty; each successful HomeZoneTask replaces its rings.
     */
    public MultiPolygon polygonData = new MultiPolygon();
    public View.OnClickListener navClickListener = new LocalCampaignClickListener(this);

    public View.OnClickListener qrClickListener = BottomSheetClickListener.ACTION_ZERO;


    /**
     * Binds the controller to a map view and to the activity's buttons, and opens the
     * subscriptions for journey, city and credential changes. It must run before any method that
     * uses mapView. On the first call only, it also places the camera at the configured start and
     * picks an initial city.
     */
    public void attachMapView(BaseMapDelegate view) {
        mapView = view;
        MapMoveListener moveListener = journeyParkingListener;
        List<MapMoveListener> moveListeners = view.overlays.moveListeners;
        // Each listener is added only when the map view exposes the list; otherwise it is skipped.
        if (moveListeners != null && moveListener != null) {
            moveListeners.add(moveListener);
        }
        OnItemsLoadedListener itemsListener = this.dataListener;
        List<OnItemsLoadedListener> itemListeners = view.overlays.itemListeners;
        if (itemListeners != null && itemsListener != null) {
            itemListeners.add(itemsListener);
        }

        // The locator's last location must be non-null here; latitude and longitude are read from
        // two separate calls.
        lastPosition = new GeoPoint(MelrivioSdkManager.Locator_Mgr.getLastLocation().getLatitude(),
                MelrivioSdkManager.Locator_Mgr.getLastLocation().getLongitude());
        locationAvailable = MelrivioSdkManager.Locator_Mgr.isLocationAvailable();
        locateMeButton = mapFragment.getActivity().findViewById(com.blueduck.app.R.id.map_nav);
        locateMeButton.setOnClickListener(navClickListener);

        qrCodeButton = mapFragment.getActivity().findViewById(com.blueduck.app.R.id.map_qrcode_scanner);
        qrCodeButton.setOnClickListener(qrClickListener);

        trunkUnlockButton = mapFragment.getActivity().findViewById(com.blueduck.app.R.id.map_trunk_unlock);
        trunkUnlockButton.setOnClickListener(new ActionClickListener(this, 0));

        touchCatchView = mapFragment.getActivity().findViewById(com.blueduck.app.R.id.touch_catch_view);
        // Hidden at start; animateTo shows it to block touches during camera animations.
        touchCatchView.setVisibility(View.GONE);

        journeyUpdateSub = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(new MapCallback(this, 0));
        // For a non-empty journey vehicle this selects its city and builds a selected marker for
        // it. Once the city manager has finished loading, ON_STOP_OVER frees the camera bounds,
        // recenters unless the user has locked the camera, and switches the button to RECENTER.
        // ON_BOOK raises the marker layer, shows or hides free vehicles by config, and switches to
        // LOCATE_ME.
        journeyVehicleSub = MelrivioSdkManager.Journey_Mgr.listenJourneyVehicleUpdate(new Consumer2() {
            @Override
            public void accept(Object value) throws Exception {
                VlgJourneyVehicle vlgJourneyVehicle = (VlgJourneyVehicle) value;
                LayerKind highlight = LayerKind.SYMBOL;
                if (!vlgJourneyVehicle.isEmpty()) {
                    CityManager cityController = CityManager.INSTANCE;
                    // The city comes from the journey manager's current vehicle, not from the
                    // value passed in.
                    cityController.selectCity(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getCityId());
                    MapMarker marker1 = MarkerFactory.createJourneyVehicleMarker(mapFragment.getContext(), vlgJourneyVehicle);
                    marker1.selected = true;
                    if (isBookingAllowed(MapController.this, MelrivioSdkManager.States_Mgr.getLastStatus())) {
                        // The journey marker is set only when isBookingAllowed holds for the last
                        // SDK state.
                        mapFragment.markerLayer.setMarkers(MarkerType.JOURNEY_VEHICLE.name(), highlight, Arrays.asList(new MapItem[]{marker1}));
                    }
                    if (!cityController.isLoading()) {
                        StatesMgr.StateEnum action = MelrivioSdkManager.States_Mgr.getLastStatus();
                        if (action.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                            mapFragment.markerLayer.setMarkers(MarkerType.JOURNEY_VEHICLE.name(), highlight, Arrays.asList(new MapItem[]{marker1}));
                            // Removes any camera bounds so the recentering below can move freely.
                            view.setCameraBounds(null);
                            if (!cameraLocked) {
                                recenterOnJourney();
                            }
                            setLocateButtonMode(CameraMode.RECENTER);
                        } else if (action.equals(StatesMgr.StateEnum.ON_BOOK)) {
                            if (isBookingAllowed(MapController.this, MelrivioSdkManager.States_Mgr.getLastStatus())) {
                                MapMarkerLayer markerLayer = mapFragment.markerLayer;
                                MarkerType markerType = MarkerType.JOURNEY_VEHICLE;
                                markerLayer.setMarkers(markerType.name(), highlight, Arrays.asList(new MapItem[]{marker1}));
                                BaseMapDelegate layerMap = mapFragment.markerLayer.mapView;
                                // Raises the journey vehicle layer by its name on the map view
                                // that owns the marker layer.
                                layerMap.overlays.raiseLayer(markerType.name());
                            }
                            // The config flag decides whether free vehicles stay on the map during
                            // a booking.
                            if (BuildConfigurationUtils.getConfiguration().getUi().getHideAvailableVehiclesWhileInTrip()) {
                                mapFragment.markerLayer.hide(MarkerType.FREE_VEHICLE);
                            } else {
                                mapFragment.markerLayer.show(MarkerType.FREE_VEHICLE);
                            }
                            setLocateButtonMode(CameraMode.LOCATE_ME);
                        }
                    }
                }
            }
        });

        CityManager cityController = CityManager.INSTANCE;
        this.settingsSub = cityController.listenCity(new CityListener(this, 0));

        // The flag is cleared before the work, so a later attach skips the start position and the
        // city choice.
        if (this.firstLaunch) {
            this.firstLaunch = false;

            Configuration config = BuildConfigurationUtils.getConfiguration();
            GeoPoint geoPoint = new GeoPoint(config.getMap().getLatitude(), config.getMap().getLongitude());
            float zoom = config.getMap().getZoom().floatValue();

            CameraPosition cameraPosition = new CameraPosition(geoPoint, zoom);
            // jumpTo places the camera at the configured start without animation.
            mapView.jumpTo(cameraPosition);

            boolean citySelected = false;
            List<VlgCity> cities = MelrivioSdkManager.Cities_Mgr.getCities();
            if (!cities.isEmpty()) {
                // With exactly one city it is selected at once, with no location check.
                if (cities.size() == 1) {
                    cityController.selectCity(cities.get(0).getId());
                    citySelected = true;
                } else {
                    // With several cities, an ongoing journey with a vehicle selects that
                    // vehicle's city first.
                    if (!MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty()
                            && !MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().isEmpty()) {
                        CityManager.INSTANCE.selectCity(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getCityId());
                    }
                    if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                        // with location, select the first city whose area contains the user
                        Location locatorPosition = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                        GeoPoint currentPosition = new GeoPoint(locatorPosition.getLatitude(), locatorPosition.getLongitude());
                        for (VlgCity city : cities) {
                            double cityLat = city.getPosition().getLat();
                            double cityLon = CityUtils.getLongitude(city);
                            // city radius in meters converted to degrees on the earth's surface
                            double radiusInDegrees = (((double) city.getRadius()) / 6371000) * (180 / Math.PI);
                            // A degree of longitude shrinks with latitude, so the east-west
                            // half-width is divided by cos(lat); at 45° that is 0.0899 / 0.7071 =
                            // 0.1272°, and the result is a box around the city centre.
                            double cityLatRadius = radiusInDegrees, cityLonRadius = radiusInDegrees / Math.cos(cityLat * Math.PI / 180);
                            VLGLatLngBounds cityBounds = new VLGLatLngBounds(cityLat + cityLatRadius, cityLon + cityLonRadius, cityLat - cityLatRadius, cityLon - cityLonRadius);
                            if (cityBounds.contains(currentPosition)) {
                                CityManager.INSTANCE.selectCity(city.getId());
                                citySelected = true;
                                break;
                            }
                        }
                    } else {
                        // Without a location, LocationRetryTask runs after 2000 ms on this
                        // thread's Handler; citySelected stays false, so selectNone runs right
                        // away.
                        new Handler().postDelayed(new LocationRetryTask(this), 2000);
                    }
                }
            }
            // No city chosen by either branch, or an empty city list, leaves the map with no city.
            if (!citySelected) {
                CityManager.INSTANCE.selectNone();
            }
        }

        // Reacts to the active credential: a signed-out user loses the zone overlay and the map is
        // reset, and the screen selection is also cleared when QR scanning is off. A signed-in
        // user gets the QR button only under the condition below.
        this.credentialsSub = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(new Consumer2() {
            @Override
            public void accept(Object value) throws Exception {
                if (!MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                    mapFragment.homeZoneLayer.setVisible(false);
                    mapFragment.homeZoneLayer.clear();
                    resetMap();
                    if (!BuildConfigurationUtils.getConfiguration().getFeatures().getQrCodeEnabled()) {
                        ScreenController.INSTANCE.clear();
                    }
                } else {
                    // True only when the journey is neither on booking nor in a trip.
                    boolean noJourney = !JourneyMgr.getInstance().getJourney().isOnBooking()
                            && !JourneyMgr.getInstance().getJourney().isInTrip();
                    // The QR button is visible only when the feature is enabled and noJourney
                    // holds; a booking or trip hides it.
                    qrCodeButton.setVisibility((!BuildConfigurationUtils.getConfiguration().getFeatures().getQrCodeEnabled() || !noJourney ? View.GONE : View.VISIBLE));
                }
            }
        });
    }

    public boolean mapReady = false;

    /**
     * A null listener, or a controller with no listeners, is ignored; otherwise the listener is
     * removed from both lists.
     */
    public void removeVehicleListener(VehicleListener vehicleListener) {
        if (vehicleListener != null && this.vehicleListeners.size() > 0) {
            List<VehicleListener> list = mapView.listeners.vehicleListeners;
            if (list != null) {
                list.remove(vehicleListener);
            }
            this.vehicleListeners.remove(vehicleListener);
        }
    }

    /**
     * Same guards and double removal as removeVehicleListener, for gesture listeners.
     */
    public void removeStateListener(MapGestureListener mapGestureListener) {
        if (mapGestureListener != null && this.stateListeners.size() > 0) {
            List<MapGestureListener> list = mapView.listeners.gestureListeners;
            if (list != null) {
                list.remove(mapGestureListener);
            }
            this.stateListeners.remove(mapGestureListener);
        }
    }

    public final void cancelPendingRequest() {
        // A null or empty id means nothing is pending, so repeated calls are harmless.
        if (!TextUtils.isEmpty(this.pendingRequestId)) {
            BaseLayerManager overlays = mapView.overlays;
            overlays.removeViewport(this.pendingRequestId);
            // The viewport is removed through the manager and also dropped from its viewports map
            // before the id is forgotten.
            overlays.viewports.remove(this.pendingRequestId);
            this.pendingRequestId = null;
        }
    }

    /**
     * Replaces the parking markers and decides whether the current selection survives. With no
     * active selection nothing is cleared. An active selection whose id matches one of these
     * parkings is kept, and in station mode the open station sheet is refreshed. An active
     * selection whose id matches none of them is cleared.
     */
    public final void showParkings(List<VlgParking> parkings) {
        ScreenController.Selection appState = ScreenController.INSTANCE.currentState;
        boolean keepScreen = !appState.isActive();
        for (VlgParking parking : parkings) {
            // Stops at the first parking whose id equals the selected entity id.
            if (appState.isActive() && parking.getId().contentEquals(appState.entityId)) {
                keepScreen = true;
                if (mapFragment.getActivity() != null
                        && mapFragment.getActivity() instanceof MainActivity) {
                    if (BuildConfigurationUtils.getConfiguration().getFeatures().getStationBasedEnabled()) {
                        if (MainActivity.stationBottomSheet != null && !MainActivity.stationBottomSheet.isDetached()) {
                            BottomSheetStationFragment bsDialogFragment = MainActivity.stationBottomSheet;
                            // The counts come from the parking the open sheet shows, looked up by
                            // the sheet's own parkingId.
                            VlgParking parkingFromId = ParkingsMgr.getInstance().getParkingFromId(bsDialogFragment.parkingId);
                            bsDialogFragment.availableVehiclesCount.setText(String.valueOf(parkingFromId.getVehicleIds().size()));
                            bsDialogFragment.availableSpotsCount.setText(String.valueOf(parkingFromId.getFreeSpots()));
                            // The vehicle list is built lazily on first refresh, before the
                            // adapter is used.
                            if (bsDialogFragment.vehicleAdapter == null) {
                                bsDialogFragment.setupVehicleList();
                            }
                            bsDialogFragment.vehicleAdapter.updateVehicles(bsDialogFragment.getAvailableVehicles());
                        }
                    }
                }

                break;
            }
        }

        if (!keepScreen) {
            ScreenController.INSTANCE.clear();
        }
        MapMarkerLayer markerLayer = mapFragment.markerLayer;
        String layerName = MarkerType.PARKING.name();
        LayerKind renderMode = LayerKind.SYMBOL;
        // Each parking is turned into a marker by TaskDispatcher2, which receives the current
        // selection; the lazy iterator is drained into a list, so the mapping runs here.
        TaskDispatcher2 markerMapper = new TaskDispatcher2(appState);
        Iterator markerIterator = Iterators.transform(parkings.iterator(), markerMapper);
        ArrayList markers = new ArrayList<>();
        while (markerIterator.hasNext()) {
            markers.add(markerIterator.next());
        }
        // Replaces the whole PARKING layer with the new markers.
        markerLayer.setMarkers(layerName, renderMode, new ArrayList<>(markers));
    }

    /**
     * A locked camera is never moved. In a trip the camera follows the user, on a stop-over it
     * frames the journey, and in any other state only the locate-me button is updated, moving when
     * triggered is true.
     */
    public final void updateCamera(boolean triggered) {
        if (this.cameraLocked) return;
        switch (state) {
            case IN_TRIP:
                centerOnInTrip();
                break;
            case ON_STOP_OVER:
                recenterOnJourney();
                break;
            default: {
                updateRecenterButton(triggered);
                break;
            }
        }
    }

    /**
     * Hides the button when there is no position, no location, or the user is outside the visible
     * bounds outside a trip or stop-over. For example a null visibleBounds while idle hides it.
     * When the button may show, andMove true unlocks the camera and animates to the user, and
     * false just shows the button.
     */
    public final void updateRecenterButton(boolean andMove) {
        if (this.lastPosition == null || !this.locationAvailable
                || ((this.visibleBounds == null || !this.visibleBounds.contains(lastPosition)) && state != StatesMgr.StateEnum.IN_TRIP && state != StatesMgr.StateEnum.ON_STOP_OVER)) {
            this.locateMeButton.setVisibility(View.GONE);
            cameraMoving = false;
        } else {
            if (andMove) {
                resetCameraState();
                cameraMoving = true;
                mapFragment.animateToLocation(this.lastPosition);
            } else {
                cameraMoving = false;
                locateMeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlocks the camera and hides the locate-me button; callers that move the camera run this
     * first.
     */
    public final void resetCameraState() {
        cameraLocked = false;
        locateMeButton.setVisibility(View.GONE);
    }

    /**
     * Changes only the button image; its click listener is set separately in recenterOnJourney and
     * centerOnInTrip.
     */
    public final void setLocateButtonMode(CameraMode mode) {
        switch (mode) {
            case LOCATE_ME:
                locateMeButton.setImageResource(2131230960);
                break;
            case RECENTER:
                locateMeButton.setImageResource(2131230901);
                break;
            default:
                break;
        }
    }

    /**
     * Gathers the journey vehicle, when present, and the user, when on screen. Exactly one point
     * is animated to directly; any other count goes to zoomToBounds with 200 px of padding on each
     * axis.
     */
    public final void recenterOnJourney() {
        ArrayList<GeoPoint> points = new ArrayList<>();
        VlgJourneyVehicle vehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
        if (!vehicle.isEmpty()) {
            points.add(new GeoPoint(vehicle.getLat(), vehicle.getLon()));
        }
        if (this.lastPosition != null && this.visibleBounds != null && this.visibleBounds.contains(this.lastPosition)) {
            points.add(this.lastPosition);
        }
        resetCameraState();
        // From here a locate-me tap goes to ActionClickListener with the code 1 given here.
        locateMeButton.setOnClickListener(new ActionClickListener(this, 1));
        if (points.size() == 1) {
            mapFragment.animateToLocation(points.get(0));
        } else {
            mapFragment.zoomToBounds(VLGLatLngBounds.fromPoints(points), 200, 200);
        }
    }

    /**
     * Needs a non-empty journey vehicle, an available location and a known position, and otherwise
     * returns. Inside the zone the camera animates to the user at the in-trip zoom. Outside it,
     * the camera is fitted to the user plus the vehicle's home zone ring nearest the user.
     */
    public final void centerOnInTrip() {
        VlgJourneyVehicle vehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
        if (vehicle.isEmpty() || !this.locationAvailable || this.lastPosition == null) return;

        if (MelrivioSdkManager.Journey_Mgr.getJourney().isInZone()) {
            CameraPosition current = mapView.getCameraPosition();
            // intValue drops any fraction of the configured zoom before it becomes a double.
            double targetZoom = BuildConfigurationUtils.getConfiguration().getMap().getInTripZoom().intValue();
            double distanceInMeters = current.target.distanceTo(this.lastPosition);
            // Short hops animate quickly: 8 km away takes 1000 ms, 12 km takes 4000 ms.
            int animationTime = distanceInMeters < 10000 ? 1000 : 4000;
            CameraPosition cameraPositionConfiguration = new CameraPosition(this.lastPosition, (float) targetZoom);
            mapView.animateCamera(cameraPositionConfiguration, animationTime, null);
            cameraMoving = true;
        } else {
            List<GeoPoint> bounds = new ArrayList<>();
            bounds.add(this.lastPosition);
            VlgHomeZone selectedHomeZone = MelrivioSdkManager.HomeZones_Mgr.getHomezoneFromServiceId(vehicle.getServiceId());
            if (selectedHomeZone != null) {
                MultiPolygon multiPolygonData = null;
                try {
                    multiPolygonData = MultiPolygon.parse(selectedHomeZone.getCoordinates());
                } catch (JSONException e) {
                }
                if (multiPolygonData != null) {
                    GeoPoint center = this.lastPosition;
                    List<List<GeoPoint>> rings = multiPolygonData.polygons;
                    List<GeoPoint> closestRing = null;
                    if (rings != null && !rings.isEmpty()) {
                        // -1 marks "no distance yet", since real distances are never negative.
                        double minDist = -1;
                        for (List<GeoPoint> polyPoints : multiPolygonData.polygons) {
                            Double currentDit = null;
                            // distance from the position to the nearest edge of this ring
                            if (center != null && polyPoints != null) {
                                double minSegDist = -1;
                                for (int k = 0; k < polyPoints.size(); k++) {
                                    final GeoPoint geoPoint = polyPoints.get(k);
                                    // The last vertex pairs with the first, closing the ring.
                                    int secondPointIndex = k + 1;
                                    if (secondPointIndex >= polyPoints.size()) {
                                        secondPointIndex = 0;
                                    }
                                    double segDist;
                                    LatLng p = new LatLng(center.latitude, center.longitude);
                                    LatLng start = new LatLng(geoPoint.latitude, geoPoint.longitude);
                                    LatLng end = new LatLng(polyPoints.get(secondPointIndex).latitude, polyPoints.get(secondPointIndex).longitude);
                                    // A zero-length segment is measured as a plain point distance.
                                    if (start.equals(end)) {
                                        segDist = SphericalUtil.computeDistanceBetween(end, p);
                                    } else {
                                        double startLat = Math.toRadians(p.latitude);
                                        double startLng = Math.toRadians(p.longitude);
                                        double endLat = Math.toRadians(start.latitude);
                                        double endLng = Math.toRadians(start.longitude);
                                        double nextPointLat = Math.toRadians(end.latitude);
                                        double nextPointLng = Math.toRadians(end.longitude);

                                        // projection of the position onto the segment, as a fraction of its length
                                        double u = ((startLat - endLat) * (nextPointLat - endLat)
                                                + (startLng - endLng) * (nextPointLng - endLng))
                                                / ((nextPointLat - endLat) * (nextPointLat - endLat)
                                                + (nextPointLng - endLng) * (nextPointLng - endLng));
                                        // A projection before the start or past the end takes the
                                        // distance to that endpoint; the remaining branch handles
                                        // positions that project inside the edge.
                                        if (u <= 0) {
                                            segDist = SphericalUtil.computeDistanceBetween(p, start);
                                        } else if (u >= 1) {
                                            segDist = SphericalUtil.computeDistanceBetween(p, end);
                                        } else {
                                            segDist = SphericalUtil.computeDistanceBetween(
                                                    new LatLng(
                                                            p.latitude - start.latitude,
                                                            p.longitude - start.longitude),
                                                    new LatLng(
                                                            u * (end.latitude - start.latitude),
                                                            u * (end.longitude - start.longitude)));
                                        }
                                    }
                                    if (minSegDist == -1 || segDist < minSegDist) {
                                        minSegDist = segDist;
                                    }
                                }
                                currentDit = minSegDist;
                            }
                            // The ring with the smallest edge distance wins; on a tie the earlier
                            // ring stays.
                            if (currentDit != null && (minDist == -1 || currentDit < minDist)) {
                                minDist = currentDit;
                                closestRing = polyPoints;
                            }
                        }
                    }
                    if (closestRing != null) {
                        // Every vertex of the chosen ring joins the user's position in the bounds
                        // to fit.
                        bounds.addAll(closestRing);
                    }
                }
            }
            MapFragment mapFragment = this.mapFragment;
            VLGLatLngBounds bounds2 = VLGLatLngBounds.fromPoints(bounds);
            BottomSheetBehavior behavior = MainActivity.bottomSheetBehavior;
            int bottomSheetPeekHeight = behavior.getPeekHeight();
            // The bottom padding adds the sheet's peek height to the 200 px, so a 300 px peek
            // gives 500 px.
            mapFragment.zoomToBounds(bounds2, 200, bottomSheetPeekHeight + 200);
        }
        this.resetCameraState();
        // After this a locate-me tap goes to UserDataClickListener.
        this.locateMeButton.setOnClickListener(new UserDataClickListener(this));
    }

    /**
     * Returns early when the city list has fewer than two entries; a null list carries on.
     * Otherwise it frees and clears the map, resubscribes to available cities, disposes the data
     * subscriptions, clears the markers, zone and selection, resets the scheduler status, and
     * turns user following back on.
     */
    public final void resetMap() {
        List<VlgCity> cities = MelrivioSdkManager.Cities_Mgr.getCities();
        if (cities != null) {
            if (cities.size() < 2) {
                return;
            }
        }
        Diagnostics.Tree[] trees = Diagnostics.forest;
        mapView.setCameraBounds(null);
        mapView.setScrollEnabled(true);
        mapView.setZoomEnabled(true);
        mapView.clear();
        citiesSub = MelrivioSdkManager.Cities_Mgr.listenAvailableCities(new CityListener(this, 2));
        // Only these data streams are disposed; the journey update, settings and credential
        // subscriptions stay open.
        CommonUtil.dispose(parkingSub, vehicleSub, freeVehicleSub, homeZoneSub, stationSub, journeySub, stateSub, locatorSub);
        // The same service id is passed to setMapStatus below.
        ServiceSelection.setServiceId("-1");
        this.visibleBounds = null;
        mapFragment.markerLayer.clear(MarkerType.PARKING);
        mapFragment.markerLayer.clear(MarkerType.FREE_VEHICLE);
        mapFragment.markerLayer.clear(MarkerType.JOURNEY_VEHICLE);
        // With visibleBounds just set to null, this hides the button unless the state is IN_TRIP
        // or ON_STOP_OVER.
        updateRecenterButton(false);
        mapFragment.homeZoneLayer.clear();
        mapFragment.homeZoneLayer.setVisible(false);
        ScreenController.INSTANCE.clear();
        MelrivioSdkManager.Scheduler_Mgr.setMapStatus(
                "-1",
                true, !BuildConfigurationUtils.getConfiguration().getUi().getHideAvailableVehiclesWhileInTrip());
        this.followUser = true;
    }

    /**
     * A tap on the map clears the selection. When a schedule-trip sheet is attached, an expanded
     * sheet is reset, and a collapsed one gets zoom and scroll back on its own map.
     */
    public final MapMoveListener journeyParkingListener = new MapMoveListener() {
        @Override
        public void onMapTouched(GeoPoint position) {
            if (bottomSheet != null) {
                BottomSheetScheduleTripFragment bsDialogFragment = (BottomSheetScheduleTripFragment) bottomSheet;
                int state = bsDialogFragment.bottomSheetBehavior.getState();
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    bsDialogFragment.resetScheduleView();
                } else {
                    bsDialogFragment.mapManager.mapView.setZoomEnabled(true);
                    bsDialogFragment.mapManager.mapView.setScrollEnabled(true);
                }
            }
            ScreenController.INSTANCE.clear();
        }
    };

    public final void saveViewport() {
        // With persistence off, no viewport is stored.
        if (persistViewport) {
            // The old request is dropped first, so at most one viewport is pending.
            cancelPendingRequest();
            ViewportRequest request = new ViewportRequest();
            request.center = mapView.getCameraPosition().target;
            request.width = this.viewportWidth;
            request.height = this.viewportHeight;
            request.padding = this.padding;
            // The manager's id is stored on the request and in pendingRequestId in one step.
            pendingRequestId = request.id = mapView.overlays.addViewport(request);
        }
    }

    @SuppressLint("CheckResult")
    public final void showFreeVehicles(List<VlgVehicle> list) {
        // check if the list is empty => remove all vehicles and return
        if (list.isEmpty()) {
            mapFragment.markerLayer.setMarkers(MarkerType.FREE_VEHICLE.name(), LayerKind.SYMBOL, new ArrayList<>());
            return;
        }
        // While free vehicles are hidden no marker is made (the mapper below may not return
        // null), so the hidden layer keeps its markers.
        if (MapState.isHidingVehicles()) {
            return;
        }

        ScreenController.Selection appState = ScreenController.INSTANCE.currentState;
        boolean shouldParse = BuildConfigurationUtils.getConfiguration().getFeatures().getParkingAdditionalFeaturesEnabled();
        BuildConfigurationUtils.getConfiguration().getFeatures().getStationBasedEnabled().booleanValue();

        // Disposing the previous run stops an older, slower list from landing after this one.
        if (bookingSub != null) {
            bookingSub.dispose();
            bookingSub = null;
        }
        ArrayList vehicles = new ArrayList<>(list);
        Observable<VlgVehicle> source = Observable.fromIterable(vehicles);
        // VehicleFilter gets the parking-features flag and drops vehicles before they are mapped
        // to markers.
        VehicleFilter filter = new VehicleFilter(shouldParse);
        Observable<VlgVehicle> filtered = source.filter(filter);
        TaskDispatcher dispatcher = new TaskDispatcher(this, appState);
        // Filtering and mapping run on a background scheduler. Results are delivered on the main
        // thread through MapCallback; an error goes to the SDK's error hook.
        Single<List<Object>> stream = filtered.map(dispatcher::apply).toList().subscribeOn(Schedulers.computation());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        // MapCallback with code 2 receives the finished marker list.
        MapCallback onResult = new MapCallback(this, 2);
        Disposable observer = stream.observeOn(mainScheduler).subscribe(onResult, Interceptors.defaultHook);
        bookingSub = observer;
    }


    // Schedule-a-trip mode: a circle of circleRadius metres around the camera target, following the
    // camera while the mode is on (MapFragment.enterScheduleMode / exitScheduleMode).
    public static final String CIRCLE_LAYER = "SCHEDULE_TRIP_CIRCLE";
    /**
     * Its alpha byte also sets the fill opacity in showCircle.
     */
    public int circleFillColor;
    public int circleStrokeColor;
    /**
     * In metres; showCircle divides it by the earth's radius.
     */
    public float circleRadius;
    /**
     * Set by showCircle and cleared by hideCircle; the camera listener redraws only while it is
     * true.
     */
    public boolean circleShown;

    /**
     * Redraws the circle on each camera move and when the camera settles, so it stays centred on
     * the target.
     */
    public final MapGestureListener circleCameraListener = new MapGestureListener() {
        @Override
        public void onCameraIdle() {
            if (circleShown) {
                showCircle();
            }
        }

        @Override
        public void onCameraMoveStarted() {
        }

        @Override
        public void onCameraMove() {
            if (circleShown) {
                showCircle();
            }
        }
    };

    /**
     * Returns without drawing when no map or overlays exist; otherwise it marks the circle shown
     * and redraws both layers around the camera target.
     */
    public final void showCircle() {
        if (mapView == null || mapView.overlays == null) {
            return;
        }
        circleShown = true;
        app.core.LatLngPoint center = mapView.getCameraPosition().target;
        // 45 vertices, one every 8 degrees of bearing, on the sphere around the centre
        double angularDistance = circleRadius / 6371000.0;
        double lat1 = Math.toRadians(center.latitude);
        double lon1 = Math.toRadians(center.longitude);
        List<app.core.LatLngPoint> ring = new ArrayList<>();
        // Bearings 0, 8 … 360 give 46 points; 360 % 360 is 0, so the last point repeats the first
        // and closes the ring.
        for (int bearingDeg = 0; bearingDeg <= 360; bearingDeg += 8) {
            double bearing = Math.toRadians(bearingDeg % 360);
            // Destination-point formula on a sphere: the point reached from the centre at this
            // bearing and angular distance.
            double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angularDistance)
                    + Math.cos(lat1) * Math.sin(angularDistance) * Math.cos(bearing));
            double lon2 = lon1 + Math.atan2(Math.sin(bearing) * Math.sin(angularDistance) * Math.cos(lat1),
                    Math.cos(angularDistance) - Math.sin(lat1) * Math.sin(lat2));
            ring.add(new app.core.LatLngPoint(Math.toDegrees(lat2), Math.toDegrees(lon2)));
        }
        List<List<app.core.LatLngPoint>> rings = new ArrayList<>();
        rings.add(ring);
        // Alpha byte over 255: a fill of 0x80RRGGBB gives 128 / 255 ≈ 0.50.
        float opacity = ((circleFillColor >>> 24) & 0xff) / 255f;
        // Fill and outline go to two separate layers, CIRCLE_LAYER and CIRCLE_LAYER plus "_LINE",
        // and each call replaces that layer's features.
        mapView.overlays.setFeatures(CIRCLE_LAYER, LayerKind.FILL,
                Arrays.asList(new MapItem[]{new app.core.FillFeature(CIRCLE_LAYER, rings, opacity, circleFillColor)}));
        mapView.overlays.setFeatures(CIRCLE_LAYER + "_LINE", LayerKind.LINE,
                Arrays.asList(new MapItem[]{new app.core.LineFeature(CIRCLE_LAYER, rings, 2.0F, circleStrokeColor, "round")}));
    }

    public final void hideCircle() {
        // Cleared first, so the camera listener stops redrawing even when no map is attached.
        circleShown = false;
        if (mapView != null && mapView.overlays != null) {
            mapView.overlays.removeLayer(CIRCLE_LAYER);
            mapView.overlays.removeLayer(CIRCLE_LAYER + "_LINE");
        }
    }
}
