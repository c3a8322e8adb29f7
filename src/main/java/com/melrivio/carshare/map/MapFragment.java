/*
 * Hosts the app's map, forwarding each fragment lifecycle step to the map delegate and running a
 * schedule-trip mode with a centered pin and a radius circle. onCreateView binds the views and
 * creates the delegate, and onResume requests the map asynchronously. For a newly seen delegate,
 * onMapReady loads the configured style. For the stored delegate, it wires the credential
 * subscription, the marker and home-zone layers, the MapController and the host activity. onPause
 * undoes that wiring by disposing the subscriptions and detaching the presenter's listeners. The
 * schedule button toggles between enterScheduleMode and exitScheduleMode, and both return early
 * until a map is stored.
 */
package com.melrivio.carshare.map;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.Mapbox;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.maps.multimap.VLGMapView;
import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

import java.util.ArrayList;
import java.util.List;

import app.core.CameraListener;
import app.core.CameraPosition;
import app.core.ColorResolver;
import app.core.AnalyticsTracker;
import io.reactivex.disposables.Disposable;
import app.core.HomeZoneLayer;
import app.core.MapGestureListener;
import app.core.MapLoadCallback;
import app.core.MapReadyListener;
import app.core.MapResumeCallback;
import app.core.MapStyle;
import app.core.MapStyles;
import app.core.MapMarkerLayer;
import app.core.ScheduleTripCallback;
import app.core.TaskDispatcher;
import app.core.TaskDispatcher2;
import app.core.VehicleListener;
import app.core.GeoPoint;
import app.core.BaseMapDelegate;

public class MapFragment extends Fragment implements MapReadyListener, VehicleListener {
    public static final int INITIAL_VALUE = 0;
    public final MapStyle mapStyleProvider = MapStyles.DEFAULT_STYLE;
    /**
     * Lifts the center pin 50 pixels while the camera moves in schedule mode, and drops it back
     * when the camera goes idle.
     */
    public final CameraListener markerAnimationListener = new CameraListener() {
        @Override
        public void onCameraMove() {
            // The lift starts only from a resting translation of 0; once it has begun, the
            // translation is no longer 0 and later move events leave it alone.
            if (markerPresenter.persistViewport && markerImage != null && markerImage.getTranslationY() == 0f) {
                markerImage.animate()
                        .translationY(-50f)
                        .setInterpolator(new OvershootInterpolator())
                        .setDuration(250L)
                        .start();
            }
        }

        @Override
        public void onCameraIdle() {
            // Runs whether or not schedule mode is on; with the pin already at rest, the animation
            // simply targets the current 0.
            if (markerImage != null) {
                markerImage.animate()
                        .translationY(0f)
                        .setInterpolator(new OvershootInterpolator())
                        .setDuration(250L)
                        .start();
            }
        }

        @Override
        public void onCameraMoveCanceled() {
        }
    };
    @BindView(R.id.map_view)
    public VLGMapView mapView;
    @BindView(R.id.schedule_trip_btn)
    public FloatingActionButton scheduleTripBtn;
    @BindView(R.id.map_image_view_marker)
    public ImageView markerImage;
    @BindView(R.id.map_image_view_shadow)
    public ImageView markerShadow;
    /**
     * Set only in onMapReady; zoomToBounds, animateToLocation and both schedule-mode methods
     * return early while it is null.
     */
    public BaseMapDelegate mapboxMap;
    public boolean scheduleMode = false;
    /**
     * Created in onMapReady only when schedule-a-trip is enabled, and disposed in onPause.
     */
    public Disposable credentialSubscription = null;
    public HomeZoneLayer homeZoneLayer = new HomeZoneLayer();
    public final MapController markerPresenter = new MapController(this);
    public MapMarkerLayer markerLayer = new MapMarkerLayer(this);

    /**
     * The flag works as permission to show: false always hides the button. True shows it only when
     * schedule-a-trip is enabled and the user is authenticated and not in a trip, a booking or a
     * stop-over.
     */
    public void updateScheduleButton(boolean animate) {
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getEnabled()) {
            if (!animate) {
                scheduleTripBtn.setVisibility(View.GONE);
            } else if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()
                    && !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP)
                    && !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_BOOK)
                    && !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                scheduleTripBtn.setVisibility(View.VISIBLE);
            } else {
                scheduleTripBtn.setVisibility(View.GONE);
            }
        } else {
            scheduleTripBtn.setVisibility(View.GONE);
        }
    }

    public void zoomToBounds(VLGLatLngBounds bounds, int horizontalPadding, int verticalPadding) {
        if (mapboxMap == null) {
            return;
        }
        int duration = 4000;
        // Far moves take 4000 ms; a target closer than 10000 in distanceTo's units takes 1000 ms,
        // so a target 9000 away moves in one second.
        if (mapboxMap.getCameraPosition().target.distanceTo(bounds.getCenter()) < 10000) {
            duration = 1000;
        }

        // The horizontal padding is applied on both the left and the right, and the vertical
        // padding on both the top and the bottom.
        mapboxMap.animateCameraToBounds(
                bounds,
                horizontalPadding, verticalPadding, horizontalPadding, verticalPadding,
                duration, null);
    }

    public void animateToLocation(GeoPoint position) {
        if (mapboxMap == null) {
            return;
        }
        CameraPosition cameraPosition = mapboxMap.getCameraPosition();

        // Never zooms out: with a configured zoom of 15 and a camera at 17 the move keeps 17,
        // while a camera at 12 is brought in to 15.
        double zoom = BuildConfigurationUtils.getConfiguration().getMap().getSelectedZoom();
        if (cameraPosition.zoom > zoom) {
            zoom = cameraPosition.zoom;
        }

        int duration = 4000;
        if (cameraPosition.target.distanceTo(position) < 10000) {
            duration = 1000;
        }
        CameraPosition build = new CameraPosition(position, (float) zoom);
        mapboxMap.animateCamera(build, duration, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox needs its instance initialized with the access token before the map view is
        // inflated in onCreateView.
        Mapbox.getInstance(getActivity(), BuildConfigurationUtils.getConfiguration().getMapbox().getAccessToken());
        // Telemetry may be absent, hence the null check before its session is disabled.
        if (Mapbox.getTelemetry() != null) {
            Mapbox.getTelemetry().disableTelemetrySession();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mapbox_fragment, container, false);
        ButterKnife.bind(this, view);
        // This local is the delegate, not the bound view; it receives onCreate with the saved
        // state before the other lifecycle calls forwarded below.
        BaseMapDelegate mapView = this.mapView.getMap();
        mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.getMap().onResume();
        BaseMapDelegate map = this.mapView.getMap();
        // The callback holds both the delegate and this fragment; onMapReady acts only while the
        // fragment is added and resumed.
        map.getMapAsync(new MapResumeCallback(map, this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // onMapReady can create a new credential subscription on each call with the stored map, so
        // the current one is released here.
        CommonUtil.dispose(credentialSubscription);
        mapView.getMap().onPause();
        // release the presenter's subscriptions and detach its listeners from the map
        MapController presenter = markerPresenter;
        CommonUtil.dispose(presenter.journeyUpdateSub, presenter.journeyVehicleSub, presenter.settingsSub,
                presenter.credentialsSub, presenter.locatorSub, presenter.journeySub, presenter.stateSub,
                presenter.parkingSub, presenter.vehicleSub, presenter.freeVehicleSub, presenter.homeZoneSub,
                presenter.stationSub, presenter.citiesSub, presenter.bookingSub);
        // Listener removal is skipped when the presenter has no map view or no overlays.
        if (presenter.mapView != null && presenter.mapView.overlays != null) {
            List itemListeners = presenter.mapView.overlays.itemListeners;
            if (itemListeners != null && presenter.dataListener != null) {
                itemListeners.remove(presenter.dataListener);
            }
            List moveListeners = presenter.mapView.overlays.moveListeners;
            if (moveListeners != null && presenter.journeyParkingListener != null) {
                moveListeners.remove(presenter.journeyParkingListener);
            }
            // Uses the presenter's own removal so its listener list stays consistent with the map;
            // it walks a copy, since the removal shrinks the presenter's list.
            for (MapGestureListener listener : new ArrayList<>(presenter.stateListeners)) {
                presenter.removeStateListener(listener);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.getMap().onLowMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.getMap().onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's own state goes into the same bundle that onCreateView later passes to the
        // delegate's onCreate on restore.
        mapView.getMap().onSaveInstanceState(outState);
    }

    @OnClick({R.id.schedule_trip_btn})
    public void onScheduleTripClicked() {
        // The event is logged on every tap, including taps ignored for lack of a location.
        AnalyticsTracker.trackEvent("sat", "sat_opened_from_map_button", null);
        Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
        // Opening scheduling needs a recorded location; leaving the mode does not.
        if (location == null && !scheduleMode) {
            return;
        }
        // A null location reaches here only when leaving schedule mode, where it is not used.
        GeoPoint currentLatLng = location == null ? null : new GeoPoint(location.getLatitude(), location.getLongitude());
        if (!scheduleMode) {
            // Entering the mode waits on the scheduled-trips request; its callback receives this
            // fragment and the current position.
            MelrivioSdkManager.Api_Mgr.getAllScheduledTrips(new ScheduleTripCallback(this, currentLatLng));
        } else {
            // Leaving the mode resets the main bottom sheet before the pin and circle are taken
            // down.
            MainActivity.resetBottomSheet();
            exitScheduleMode();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.getMap().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.getMap().onStop();
    }

    /**
     * Hides the button, shows the pin and its shadow, hooks the lift animation into the map's
     * camera events, and has the presenter draw its circle.
     */
    public void enterScheduleMode() {
        if (mapboxMap == null) {
            return;
        }
        updateScheduleButton(false);
        scheduleMode = true;

        if (markerImage != null) {
            markerImage.setVisibility(View.VISIBLE);
        }
        if (markerShadow != null) {
            markerShadow.setVisibility(View.VISIBLE);
        }

        ((List) mapboxMap.cameraEvents.listeners).add(markerAnimationListener);
        int fillColor = ColorResolver.resolveColor(getContext(), R.color.map_location_circle_fill);
        int strokeColor = ColorResolver.resolveColor(getContext(), R.color.map_location_circle_stroke);
        // The configured radius is truncated to an int before it widens to float, so 250.9 becomes
        // 250.0.
        float radius = BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getRadius().intValue();
        // Colors and radius are stored on the presenter before showCircle runs below;
        // persistViewport also gates the pin lift in markerAnimationListener.
        markerPresenter.persistViewport = true;
        markerPresenter.circleFillColor = fillColor;
        markerPresenter.circleStrokeColor = strokeColor;
        markerPresenter.circleRadius = radius;
        // Registers the circle's camera listener; exitScheduleMode removes the same listener.
        markerPresenter.addStateListener(markerPresenter.circleCameraListener);
        markerPresenter.showCircle();
    }

    /**
     * Reverses enterScheduleMode. Once the mode flag is cleared, updateScheduleButton(true)
     * decides visibility from login and trip state.
     */
    public void exitScheduleMode() {
        if (mapboxMap == null) {
            return;
        }

        scheduleMode = false;
        updateScheduleButton(true);
        // Rotation and zoom gestures are turned back on unconditionally.
        mapboxMap.setRotateEnabled(true);
        mapboxMap.setZoomEnabled(true);
        List cameraListeners = (List) mapboxMap.cameraEvents.listeners;
        if (cameraListeners != null) {
            cameraListeners.remove(markerAnimationListener);
        }

        if (markerImage != null) {
            markerImage.setVisibility(View.GONE);
        }
        if (markerShadow != null) {
            markerShadow.setVisibility(View.GONE);
        }

        markerPresenter.persistViewport = false;
        // The circle is hidden before its camera listener is removed from the presenter.
        markerPresenter.hideCircle();
        markerPresenter.removeStateListener(markerPresenter.circleCameraListener);
    }

    @Override
    public void onMapReady(BaseMapDelegate mapboxMap) {
        // Calls that arrive while the fragment is detached or not resumed are dropped.
        if (isAdded() && isResumed()) {
            // A delegate different from the stored one gets the configured style loaded and is
            // then stored. The layer and presenter wiring below runs only on a later call with
            // that same delegate.
            if (this.mapboxMap != mapboxMap) {
                String style = BuildConfigurationUtils.getConfiguration().getMapbox().getStyle();
                TaskDispatcher mapLoadCallback = new TaskDispatcher(this, mapboxMap);
                mapboxMap.loadStyle(style, new MapLoadCallback(mapboxMap, mapLoadCallback));
                // Stored after loadStyle starts, so the next call with this delegate takes the
                // wiring branch.
                this.mapboxMap = mapboxMap;
            } else {
                if (BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getEnabled()) {
                    // Replaces any earlier subscription; onPause disposes it.
                    credentialSubscription = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(new TaskDispatcher2(this));
                }

                // Each layer is pointed at the delegate only if it holds a different one.
                if (markerLayer.mapView != mapboxMap) {
                    markerLayer.mapView = mapboxMap;
                }
                if (homeZoneLayer.map != mapboxMap) {
                    homeZoneLayer.map = mapboxMap;
                }
                markerPresenter.attachMapView(mapboxMap);

                // The host activity is told only after this fragment's layers and presenter are
                // attached.
                if (getActivity() instanceof MapReadyListener) {
                    ((MapReadyListener) getActivity()).onMapReady(mapboxMap);
                }
            }
        }
    }
}
