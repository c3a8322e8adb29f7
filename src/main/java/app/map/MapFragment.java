/*
 * Shows a Google map with vehicle markers, points of interest and territory polygons, and steers
 * the camera. Lifecycle calls are forwarded to the MapView, and onMapReady wires the camera, click
 * and polygon listeners once the map arrives asynchronously; until then most paths return early on
 * a null map. Vehicle markers are reloaded for the visible bounds only while zoomed in to
 * ZOOM_CLOSE_THRESHOLD or more. Reloads are triggered by camera idle, resume, bus events and the
 * throttled selected-vehicle stream. cameraMoveType records who started the latest camera move, so
 * user pans drive the location carousel and programmatic moves do not. All Rx subscriptions share
 * one CompositeDisposable, which is cleared on destroy and on logout.
 */
package app.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.R;
import app.api.ApiAdapter;
import app.cardview.CardFragment;
import app.controller.vehicle.VehicleController;
import app.dto.LocationDTO;
import app.features.QrCodeFeature;
import app.global.CurrentUserViewModel;
import app.global.LocationDataProvider;
import app.global.ReservationDataProvider;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.model.PointOfInterest;
import app.model.Reservation;
import app.util.InvocationLimiter;
import app.util.Util;
import app.vehicle.VehicleBase;
import app.vehicle.dto.VehicleDTO;
import app.view.OffsetAnimationView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.sysarel.businesscomponents.di.TerritoriesInjector;
import com.sysarel.businesscomponents.extension.LiveDataKt;
import com.sysarel.businesscomponents.territories.component.TerritoriesInfoDialog;
import com.sysarel.businesscomponents.territories.vm.TerritoriesViewModel;
import com.sysarel.fleetapi.model.Territory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MapFragment extends Fragment implements OnMapReadyCallback, View.OnTouchListener, MapWidgetLocationCarousel.Listener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener {
	/**
	 * Set by moveCamera and onTouch; onCameraMove is the only place that compares it, and only
	 * against BY_USER.
	 */
	private enum CameraMoveType {
		BY_USER, // User panned or zoomed the map
		BY_EXTERNAL_EVENT, // External event requested the request
		BY_DEFAULT_LOCATION, // Automatic camera movement due to applying new default location
		BY_AUTO_POSITIONER, // Automatic camera movement due to autoposition change
		BY_LOCATION_SELECTION, // User selected location
	}

	private static final int DEFAULT_COLOR = R.color.primary;
	private static final float TERRITORY_STROKE_WIDTH = 6;
	/**
	 * Fill alpha out of 255, so fills are about a quarter opaque; strokes keep the full source
	 * color.
	 */
	private static final int TERRITORY_ALPHA = 64;
	/**
	 * At this zoom or above the map counts as close: markers load and the location picker moves to
	 * its offset. Below it, the carousel follows user pans.
	 */
	private static final int ZOOM_CLOSE_THRESHOLD = 11;
	/**
	 * Zoom used by the auto-positioner; onMapZoomClose also passes it to markerController.update.
	 */
	private static final int ZOOM_AUTO_POSITION = 17;

	@Inject protected EventBus bus;
	@Inject protected ApiAdapter api;
	@Inject protected Context context;
	@Inject protected LocationDataProvider locationProvider;
	@Inject protected QrCodeFeature qrCodeFeature;
	@Inject protected CurrentUserViewModel userViewModel;
	@Inject protected VehicleController vehicleController;

	@BindView(R.id.button_quick_qr) protected View buttonQuickQr;
	@BindView(R.id.location_picker_container) protected OffsetAnimationView locationPickerContainer;

	@BindView(R.id.map) protected MapView mapView;
	@BindView(R.id.location_picker) protected MapWidgetLocationCarousel locationPicker;
	@BindView(R.id.search_navigation) protected MapWidgetSearchNavigation searchNavigation;
	@BindView(R.id.touch_detection_view) protected View touchDetectionView;
	
	/**
	 * Null until onMapReady runs, so every use outside map callbacks must check it first.
	 */
	@Nullable private GoogleMap map;
	@Nullable private MapMarkerController markerController;
	@Nullable private MapPolygonController polygonController;

	/**
	 * Cached so onMapZoomClose can apply the last received points again.
	 */
	private Collection<PointOfInterest> pointsOfInterest;
	private Unbinder unbinder;

	/**
	 * Lets enableLocationUpdate tell whether onMapReady has run; once set it is never cleared.
	 */
	private boolean isMapReady = false;
	/**
	 * Ensures the location layer and path controller are set up only once.
	 */
	private boolean isLocationUpdateEnabled = false;
	private MapPathController pathController;
	/**
	 * Starts false, so refreshMarkers does nothing until onCameraMove has seen a zoom of 11 or
	 * more.
	 */
	private boolean isZoomClose;
	private InvocationLimiter markerRefreshLimiter;
	private InvocationLimiter autoPositioner;
	private TerritoriesViewModel territoriesViewModel;
	/**
	 * Territory polygons drawn after login, kept so they can be removed on redraw or logout.
	 */
	private List<Polygon> incentiveTerritoriesPolygons = new ArrayList<>();
	private CompositeDisposable compositeDisposable = new CompositeDisposable();
	
	@Nullable private CameraMoveType cameraMoveType;

	/**
	 * Null after any touch, which makes the autoPositioner callback return without moving the
	 * camera.
	 */
	private LatLng targetAutoPosition;
	private float targetAutoBearing;

	// SETUP //////////////////////////////////////////////////////////////////////////////////////////

	public boolean didLoadMap() {
		return map != null;
	}

	public MapWidgetSearchNavigation getSearchNavigation() {
		return searchNavigation;
	}

	public void setButtonQuickQrButtonNearbyEnabled(boolean enabled) {
		buttonQuickQr.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before bus.register, because bus is one of the injected fields.
		ApplicationModule.getComponent().inject(this);

		bus.register(this);

		// Subscribed in onCreate rather than with the view, so it lasts until onDestroy or logout.
		subscribeSelectedVehicleUpdates();

		territoriesViewModel = new ViewModelProvider(
			this, TerritoriesInjector.component.getViewModelFactory()
		).get(TerritoriesViewModel.class);
	}

	/**
	 * throttleLatest emits at most once per 1000 ms and keeps the newest update. Each emission
	 * triggers refreshMarkers on the main thread, and errors are only logged. Logout calls this
	 * again after clearing the disposables.
	 */
	private void subscribeSelectedVehicleUpdates() {
		compositeDisposable.add(
		  api
			.onSelectedVehicleUpdate()
			.throttleLatest(1000, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(vehicle -> refreshMarkers(), Timber::e));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.map_fragment, container, false);
		this.unbinder = ButterKnife.bind(this, v);

		// The MapView needs its lifecycle calls forwarded, starting with onCreate, before
		// getMapAsync.
		mapView.onCreate(savedInstanceState);
		mapView.getMapAsync(this);

		// onTouch returns false, so the touch is not consumed here.
		touchDetectionView.setOnTouchListener(this);
		
		// The callback moves to targetAutoPosition at zoom 17, tilt 0 and the stored bearing,
		// animated over 250 ms. 666 is the value handed to InvocationLimiter.
		autoPositioner = new InvocationLimiter(() -> {
			if (map == null || targetAutoPosition == null) return;
			CameraUpdate zoom = CameraUpdateFactory.newCameraPosition(new CameraPosition(targetAutoPosition, ZOOM_AUTO_POSITION, 0, targetAutoBearing));
			moveCamera(zoom, CameraMoveType.BY_AUTO_POSITIONER, 250);
		}, 666);

		buttonQuickQr.setOnClickListener((e) -> qrCodeFeature.openQrReader());

		locationPicker.setListener(this);
		// The offset x is two thirds of the screen width. For example, a 1080 px screen gives
		// (int) 719.28 = 719.
		locationPickerContainer.setOffsetPosition(0, (int) (Util.getScreenSize(requireActivity()).x * .666f));
		locationPickerContainer.moveToOffset(false);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		// Markers may have gone stale while paused; this only reloads when zoomed in close.
		refreshMarkers();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		bus.unregister(this);
		if (pathController != null) {
			pathController.release();
		}

		// unbinder is non-null only when onCreateView ran, which guarantees mapView was bound.
		if (unbinder != null) {
			mapView.onDestroy();
			unbinder.unbind();
			unbinder = null;
		}
		// clear() disposes every subscription but leaves the container usable, which logout relies
		// on.
		compositeDisposable.clear();

		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		mapView.onLowMemory();
		super.onLowMemory();
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		final Activity activity = requireActivity();
		
		MapsInitializer.initialize(activity);
		
		this.map = googleMap;
		this.isMapReady = true;
		this.map.getUiSettings().setMyLocationButtonEnabled(false);
		this.map.setOnCameraIdleListener(this);
		this.map.setOnCameraMoveListener(this);

		// Setup map controllers.
		this.markerController = new MapMarkerController(this.map);
		this.polygonController = new MapPolygonController(this.map);
		this.polygonController.update();
		
		// Move to initial default location.
		this.enableLocationUpdate();
		this.moveToDefaultLocation();

		// map.clear() removes everything added so far, including the first
		// polygonController.update() result, so update runs again after it.
		if (this.map != null) {
			this.map.clear();
			this.polygonController.update();
			// A plain map tap minimizes the card.
			this.map.setOnMapClickListener((latLng) -> {
				new CardFragment.EventMinimize().post();
			});
		}
		
		// Request markers to be shown.
		this.refreshMarkers();
		this.requestPointsOfInterest();
		
		// Only polygons tagged with a Territory react to taps. The dialog is added to the
		// activity's content view, and its dismiss callback posts EventReveal and returns Unit for
		// the Kotlin lambda type.
		map.setOnPolygonClickListener((polygon) -> {
			if (polygon.getTag() instanceof Territory) {

				new CardFragment.EventMinimize().post();
				TerritoriesInfoDialog incentiveMarkerInfoDialog = new TerritoriesInfoDialog(requireActivity());
				FrameLayout content = requireActivity().findViewById(android.R.id.content);
				content.addView(incentiveMarkerInfoDialog);
				incentiveMarkerInfoDialog.showInfoDialog((Territory) polygon.getTag(), () -> {
					new CardFragment.EventReveal().post();
					return Unit.INSTANCE;
				});
			}
		});
	}

	/**
	 * The territory tag is what the polygon click listener reads. The territory can be null when
	 * the lookup misses, and stylePolygon then falls back to the primary color.
	 */
	private void drawPolygon(GoogleMap map, List<LatLng> coordinates, Territory territory) {
		Polygon polygon = map.addPolygon(new PolygonOptions().clickable(true).addAll(coordinates));
		polygon.setTag(territory);
		stylePolygon(polygon, territory);
		incentiveTerritoriesPolygons.add(polygon);
	}
	
	private void stylePolygon(Polygon polygon, Territory territory) {
		// A null territory, a null color or the bare string "#" fall back to R.color.primary.
		if (territory == null || territory.getColor() == null || territory.getColor().equals("#")) {
			this.setPolygonColor(getResources().getColor(R.color.primary), polygon);
		} else {
			this.setPolygonColor(territory.getColor(), polygon);
		}
	}
	
	private void setPolygonColor(int color, Polygon polygon) {
		int fillColor = Color.argb(TERRITORY_ALPHA, Color.red(color), Color.green(color), Color.blue(color));
		polygon.setStrokeWidth(TERRITORY_STROKE_WIDTH);
		polygon.setStrokeColor(color);
		polygon.setFillColor(fillColor);
	}
	
	/**
	 * Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException otherwise.
	 * For example, #FF0000 gives a red stroke and a fill of 0x40FF0000.
	 */
	private void setPolygonColor(String hex, Polygon polygon) {
		int color = Color.parseColor(hex);
		int tempColor = Color.parseColor(hex);
		int fillColor = Color.argb(TERRITORY_ALPHA, Color.red(tempColor), Color.green(tempColor), Color.blue(tempColor));
		polygon.setStrokeWidth(TERRITORY_STROKE_WIDTH);
		polygon.setStrokeColor(color);
		polygon.setFillColor(fillColor);
	}

	/**
	 * The zoom check runs at call time. The limiter is built once, and later calls only invoke it.
	 * Its callback reads the visible bounds and current reservation when it runs, not when it was
	 * requested.
	 */
	private void refreshMarkers() {
		if (!isZoomClose) return;
		if (this.markerRefreshLimiter == null) this.markerRefreshLimiter = new InvocationLimiter(() -> {
			if (!this.didLoadMap()) {
				Timber.e("Skipping loading cars; map not loaded yet.");
				return;
			}

			Timber.d("Loading cars");
			Reservation reservation = userViewModel.getCurrentReservation();
			Long selectedMarkerId = null;
			// The reserved car's id is passed as the selected marker, so getVehicles can mark it.
			if (reservation != null) selectedMarkerId = (long) reservation.getCarId();

			final LatLngBounds bounds = this.map.getProjection().getVisibleRegion().latLngBounds;
			this.compositeDisposable.add(vehicleController
						.getVehicles(bounds, selectedMarkerId)
						.subscribe(this::receiveMarkers, Timber::e));
		}, 100);
		this.markerRefreshLimiter.invoke();
	}

	/*
	 * CALLBACK: LOAD CARS
	 */
	private void receiveMarkers(Collection<VehicleDTO> vehicles) {
		// A null or empty result returns early, so markers already on the map stay.
		if (this.markerController == null || this.map == null || vehicles == null || vehicles.size() == 0) return;

		this.markerController.update(this.map, vehicles);
	}

	private void requestPointsOfInterest() {
		this.compositeDisposable.add(
		  this.api
			.getPointsOfInterest()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(this::setPointOfInterest, Timber::e));
	}

	private void setPointOfInterest(Collection<PointOfInterest> pointsOfInterest) {
		this.pointsOfInterest = pointsOfInterest;
		// The collection is cached even when the map is not ready, so a later zoom-in can show it.
		if (this.markerController != null && this.map != null && pointsOfInterest != null) {
			this.markerController.updatePointsOfInterest(this.map, pointsOfInterest);
		}
	}

	public void setVisibleArea(int top, int bottom) {
		if (this.map == null) {
			Timber.e("Setting visible area aborted; map not initialized yet!");
			return;
		}
		// Padding moves the map's effective centre. Re-running autoPosition recentres the stored
		// target inside the new visible band.
		this.map.setPadding(0, top, 0, bottom);
		this.autoPosition();
	}

	// CALLBACKS //////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onCameraIdle() {
		// Coming to rest while zoomed out closes the card.
		if (!isZoomClose) new CardFragment.EventClose().post();
		this.refreshMarkers();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Any touch counts as a user move and drops the auto-position target, so a later
		// auto-positioner run does nothing.
		cameraMoveType = CameraMoveType.BY_USER;
		resetAutoPosition();
		return false;
	}

	@Override
	public void onCameraMove() {
		// Acts only when the threshold is crossed. For example, zoom 10.5 to 11.0 calls
		// onMapZoomClose, 11.0 to 10.9 calls onMapZoomFar, and 12 to 13 calls neither.
		boolean wasZoomClose = isZoomClose;
		CameraPosition position = map.getCameraPosition();
		isZoomClose = position.zoom >= ZOOM_CLOSE_THRESHOLD;
		if (wasZoomClose != isZoomClose) {
			if (isZoomClose) {
				onMapZoomClose();
			} else {
				onMapZoomFar();
			}
		}
		// TODO Threshold zoom level for moving location list is also using ZOOM_CLOSE_THRESHOLD which is a bad idea
		if (locationPicker != null && !isZoomClose && cameraMoveType == CameraMoveType.BY_USER) {
			locationPicker.selectClosestLocation(new LatLng(
				position.target.latitude,
				position.target.longitude
			));
		}
	}

	private void onMapZoomClose() {
		markerController.update(map, ZOOM_AUTO_POSITION);
		setPointOfInterest(pointsOfInterest);
		// Zooming in moves the picker to its offset. The QR button appears only when the config
		// flag allows it, and the current vehicle, if any, is shown in the card.
		locationPickerContainer.moveToOffset(true);
		if (context.getResources().getBoolean(R.bool.config_prominent_scan_qr_code_button_enabled)) {
			buttonQuickQr.setVisibility(View.VISIBLE);
		}
		userViewModel.getCurrentVehicle(vehicle -> {
			if (vehicle != null) new CardFragment.EventShowVehicle(vehicle).post();
		});
	}

	private void onMapZoomFar() {
		markerController.update(map, 2);
		// The picker comes back and the QR button hides only when the carousel has enough content
		// to show.
		if (locationPicker.isContainingEnoughContentToShow()) {
			locationPickerContainer.moveToOrigin(true);
			buttonQuickQr.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLocationSelected(LocationDTO location, MapWidgetLocationCarousel.SelectionType type) {
		// Only click and scroll selections by the user move the camera; other selection types
		// leave it alone.
		if (
			type != MapWidgetLocationCarousel.SelectionType.BY_USER_INPUT_CLICK
			&& type != MapWidgetLocationCarousel.SelectionType.BY_USER_INPUT_SCROLL
		) return;

		// A click zooms to 11, just inside the close range. A scroll keeps the current zoom and
		// only pans.
		CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(
			location.getPosition(),
			type == MapWidgetLocationCarousel.SelectionType.BY_USER_INPUT_CLICK ? ZOOM_CLOSE_THRESHOLD : map.getCameraPosition().zoom
		);
		moveCamera(zoom, CameraMoveType.BY_LOCATION_SELECTION, 500);
	}

	// EVENT LISTENERS ////////////////////////////////////////////////////////////////////////////////


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateActiveReservation(ReservationDataProvider.ReservationActiveUpdateEvent event) {
		refreshMarkers();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateSpotData(LocationDataProvider.EventLocationUpdate event) {
		refreshMarkers();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserUpdateEvent(UserDataProvider.UserDataUpdateEvent event) {
		refreshMarkers();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateTerritoryData(LocationDataProvider.EventTerritoryUpdate event) {
		if (this.polygonController != null) this.polygonController.update();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRequestPosition(EventRequestPosition event) {
		// Keeps the current bearing unless resetRotation is set or the map is missing, in which
		// case it uses 0 (north up).
		setAutoPosition(
			event.getLocation(),
			map != null && !event.resetRotation ? map.getCameraPosition().bearing : 0
		);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRequestNavigation(EventRequestNavigation event) {
		// event.destination is a ready-made CameraUpdate, animated over 500 ms.
		if (map == null) return;
		CameraUpdate zoom = event.destination;
		moveCamera(zoom, CameraMoveType.BY_EXTERNAL_EVENT, 500);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserPositionUpdate(LocationDataProvider.EventUserPositionUpdate event) {
		// Location permission may have been granted since onMapReady; enableLocationUpdate still
		// runs its setup only once.
		enableLocationUpdate();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventLogin(UserDataProvider.UserLogInEvent event) {
		if (event.user() == null) {
			return;
		}
		// Requests the coordinates, then observes distinct emissions for this fragment's
		// lifecycle. Each emission with data and a territory map removes the previously drawn
		// polygons and draws one polygon per pair, looking up the territory by the pair's integer
		// key.
		territoriesViewModel.getPolygonCoordinates();
		LiveDataKt.getDistinct(territoriesViewModel.getPolygonCoordinatesLiveData()).observe(this, punctualityResource -> {
			if (punctualityResource.getData() == null) {
				return;
			}
			if (territoriesViewModel.getTerritoryMap() == null) {
				return;
			}
			clearIncentiveTerritories();
			for (Pair<Integer, List<LatLng>> coordinatesPair : punctualityResource.getData()) {
				drawPolygon(map, coordinatesPair.getSecond(), territoriesViewModel.getTerritoryMap().get(coordinatesPair.getFirst()));
			}
		});
	}

	/**
	 * With no threadMode, EventBus calls this on the posting thread.
	 */
	@Subscribe
	public void onEventLogout(UserDataProvider.UserLogOutEvent event) {
		clearIncentiveTerritories();
		// Emptying the list after removal stops later clears from removing the same polygons
		// twice. compositeDisposable.clear() also ends the selected-vehicle subscription made in
		// onCreate, so it is subscribed again right after.
		incentiveTerritoriesPolygons.clear();
		compositeDisposable.clear();
		subscribeSelectedVehicleUpdates();
	}

	/**
	 * Removes each recorded polygon from the map but does not empty the list.
	 */
	private void clearIncentiveTerritories() {
		for (Polygon polygon : incentiveTerritoriesPolygons) {
			polygon.remove();
		}
	}

	/**
	 * The type is recorded before moving, so onCameraMove callbacks during the move see it. A
	 * duration of 0 jumps instead of animating.
	 */
	private void moveCamera(CameraUpdate update, CameraMoveType type, int animationDuration) {
		this.cameraMoveType = type;
		if (animationDuration > 0) {
			this.map.animateCamera(update, animationDuration, null);
		} else {
			this.map.moveCamera(update);
		}
	}

	// MAP LOCATION ///////////////////////////////////////////////////////////////////////////////////

	private void enableLocationUpdate() {
		// Requires that setup has not already run, that the map is ready, that an activity is
		// attached, and that fine or coarse location permission is granted.
		if (!this.isLocationUpdateEnabled && this.isMapReady && this.getActivity() != null && (
			ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
			|| ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
		)) {
			this.isLocationUpdateEnabled = true;
			this.map.setMyLocationEnabled(true);
			// The path controller starts from the user position known at this moment.
			pathController = new MapPathController(map, locationProvider.getUserPosition());
			pathController.updatePathOnVehicleUpdate();
		}
	}

	private void moveToDefaultLocation() {
		// The zoom is stored as a string resource; Float.valueOf throws NumberFormatException if
		// it is not numeric.
		float zoomLevel = Float.valueOf(context.getResources().getString(R.string.config_map_territory_default_zoom));
		CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(this.locationProvider.getDefaultPosition(), zoomLevel);
		this.moveCamera(zoom, CameraMoveType.BY_DEFAULT_LOCATION, 0);
	}

	// AUTO POSITIONING ///////////////////////////////////////////////////////////////////////////////

	private void setAutoPosition(LatLng position, float bearing) {
		// The bearing is stored even when the position is null. In that case the previous target
		// is kept and nothing is invoked.
		this.targetAutoBearing = bearing;
		if (position == null) return;
		this.targetAutoPosition = position;
		this.autoPositioner.invoke();
	}

	/**
	 * Applies the stored target again, for example after the padding changes; it does nothing once
	 * a touch has cleared the target.
	 */
	private void autoPosition() {
		this.setAutoPosition(this.targetAutoPosition, this.targetAutoBearing);
	}

	private void resetAutoPosition() {
		this.targetAutoPosition = null;
	}

	// EVENTS /////////////////////////////////////////////////////////////////////////////////////////

	public static class EventRequestPosition {
		/**
		 * A vehicle position takes priority over the provider's user position; with neither set,
		 * getLocation returns null.
		 */
		private VehicleBase vehicleBase;
		private LocationDataProvider provider;
		/**
		 * Only set by the provider constructor, so vehicle requests keep false and preserve the
		 * current bearing.
		 */
		private boolean resetRotation;

		public EventRequestPosition(VehicleBase vehicleBase) {
			this.vehicleBase = vehicleBase;
		}

		public EventRequestPosition(LocationDataProvider provider, boolean resetRotation) {
			this.provider = provider;
			this.resetRotation = resetRotation;
		}

		public LatLng getLocation() {
			if (this.vehicleBase != null) return this.vehicleBase.getPosition();
			else if (this.provider != null) return this.provider.getUserPosition();
			else return null;
		}
	}

	public static class EventRequestNavigation {
		/**
		 * Read directly by MapFragment.onEventRequestNavigation, which the enclosing class is
		 * allowed to do.
		 */
		private final CameraUpdate destination;

		public EventRequestNavigation(CameraUpdate destination) {
			this.destination = destination;
		}
	}
}
