/*
 * Bundles several unrelated callbacks into one class. Each constructor stores a pair of objects
 * and a kind tag, and each interface method casts target and payload back to the types its
 * constructor stored. The covered paths are: handing a camera surface to a surface request,
 * cropping analysis frames, configuring a freshly loaded map, turning a vehicle into a map marker,
 * reacting to rental state changes, filling a parking's vehicle list, and testing a geocoded map
 * position against a zone polygon. An instance may only be used through the method that matches
 * its constructor, because a mismatched cast throws ClassCastException.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.blueduck.app.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.fragments.BottomSheetParkingFragment;
import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.fragments.ParkingAvailableVehiclesAdapter;
import com.melrivio.carshare.fragments.SATAddressesRecyclerViewAdapter;
import com.melrivio.carshare.map.MapController;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.map.MarkerType;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;
import com.melrivio.maps.multimap.common.model.MultiPolygon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

public final class TaskDispatcher implements CallbackToFutureAdapter.Resolver, ImageAnalysis.Analyzer, Consumer2, GeocodingListener, io.reactivex.functions.Function {
    /**
     * Tag set by each constructor. Only accept reads it: 6 selects the state-change path, and any
     * other value selects the parking path.
     */
    public final int kind;
    /**
     * Main object the callback acts on. It is typed Object so one class can hold any of the
     * constructor pairs.
     */
    public final Object target;
    /**
     * Second object of the pair, such as a surface, configuration, bundle or selection, cast back
     * by the method that uses it.
     */
    public final Object payload;

    public TaskDispatcher(Intent intent, Activity activity) {
        this.kind = 4;
        this.target = intent;
        this.payload = activity;
    }

    /**
     * Pairs a camera surface request with the surface to provide, for attachCompleter.
     */
    public TaskDispatcher(SurfaceRequest textureView, Surface surface) {
        this.kind = 3;
        this.target = textureView;
        this.payload = surface;
    }

    /**
     * Used by accept for state changes. The configuration supplies the Bluetooth and rate-me
     * feature flags checked there.
     */
    public TaskDispatcher(MainActivity mainActivity, Configuration configuration) {
        this.kind = 6;
        this.target = mainActivity;
        this.payload = configuration;
    }

    /**
     * Used by accept for any kind other than 6. The arguments must hold a "parkingId" char
     * sequence, since the parking lookup calls toString on it.
     */
    public TaskDispatcher(BottomSheetParkingFragment parkingFragment, Bundle arguments) {
        this.kind = 7;
        this.target = parkingFragment;
        this.payload = arguments;
    }

    /**
     * Used by onGeocodingResult. The position is the map point that was geocoded and is then
     * tested against the zone.
     */
    public TaskDispatcher(BottomSheetScheduleTripFragment scheduleTripFragment, GeoPoint position) {
        this.kind = 8;
        this.target = scheduleTripFragment;
        this.payload = position;
    }

    /**
     * Used by consume to set up the map once its style has loaded.
     */
    public TaskDispatcher(MapFragment mapFragment, BaseMapDelegate multiMap) {
        this.kind = 9;
        this.target = mapFragment;
        this.payload = multiMap;
    }

    /**
     * Used by apply. The selection decides which vehicle's marker is built as selected.
     */
    public TaskDispatcher(MapController mapController, ScreenController.Selection selection) {
        this.kind = 10;
        this.target = mapController;
        this.payload = selection;
    }

    /**
     * Wraps an analyzer so that each frame is cropped to the use case's viewport before the
     * analyzer sees it.
     */
    public TaskDispatcher(ImageAnalysis frameAnalysis, ImageAnalysis.Analyzer analyzer) {
        this.kind = 1;
        this.target = frameAnalysis;
        this.payload = analyzer;
    }

    @Override // CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Only kind 3 reaches this method. The returned string labels the future in debug output.
        {
            {
                SurfaceRequest textureView = (SurfaceRequest) this.target;
                Surface surface = (Surface) this.payload;
                // Both checks fail fast with NullPointerException before any surface is handed
                // over.
                Objects.requireNonNull(textureView);
                SurfaceRequest surfaceRequest = textureView;
                Executor executor = CameraXExecutors.mainThreadExecutor();
                Objects.requireNonNull(completer);
                // provideSurface invokes MultiTypeDispatcher with the result on the main-thread
                // executor, which is how the completer is reached.
                surfaceRequest.provideSurface(surface, executor, new MultiTypeDispatcher(completer));
                return "provideSurface[request=" + textureView + " surface=" + surface + "]";
            }
        }
    }

    @Override // ImageAnalysis.Analyzer
    public final void analyze(ImageProxy imageProxy) {
        ImageAnalysis useCase = (ImageAnalysis) this.target;
        ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) this.payload;
        // The rect is null when no viewport is set; the frame then keeps its own crop rect.
        // Setting it before delegating ensures the analyzer reads the cropped region.
        Rect rect = useCase.getViewPortCropRect();
        if (rect != null) {
            imageProxy.setCropRect(rect);
        }
        analyzer.analyze(imageProxy);
    }

    // Called by MapLoadCallback once the map's style is loaded.
    public final void consume(Object obj) {
        MapFragment mapFragment = (MapFragment) this.target;
        BaseMapDelegate multiMap = (BaseMapDelegate) this.payload;
        int zero = MapFragment.INITIAL_VALUE;
        Objects.requireNonNull(mapFragment);
        // Turns off the map's built-in compass, zoom controls, rotation, location button, tilt and
        // toolbar before any layer is bound.
        multiMap.setCompassEnabled(false);
        multiMap.setZoomControlsEnabled(false);
        multiMap.setRotateEnabled(false);
        multiMap.setMyLocationButtonEnabled(false);
        multiMap.setTiltEnabled(false);
        multiMap.setMapToolbarEnabled(false);
        // Starting camera at latitude 0, longitude 0 and zoom 0, which shows the whole world,
        // until other code moves it.
        multiMap.jumpTo(new CameraPosition(new GeoPoint(0.0d, 0.0d), 0.0f));
        MapMarkerLayer layerBinding = mapFragment.markerLayer;
        // The marker layer and the home-zone layer are rebound only when they hold a different map
        // instance, so rebinding to the same map is a no-op.
        if (layerBinding.mapView != multiMap) {
            layerBinding.mapView = multiMap;
        }
        HomeZoneLayer overlayBinding = mapFragment.homeZoneLayer;
        if (overlayBinding.map != multiMap) {
            overlayBinding.map = multiMap;
        }
        mapFragment.markerPresenter.attachMapView(multiMap);
        // The activity is notified only after the layers and presenter hold the map, so its
        // onMapReady can already draw markers and zones.
        if (mapFragment.getActivity() instanceof MapReadyListener) {
            ((MapReadyListener) mapFragment.getActivity()).onMapReady(multiMap);
        }
        // When schedule-a-trip is enabled, the active-credential subscription is stored on the
        // fragment. Otherwise the bottom sheet is reset instead.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getEnabled()) {
            mapFragment.credentialSubscription = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(new DispatchTask(mapFragment));
        } else {
            MainActivity.resetBottomSheet();
        }
    }

    @Override // ValueMapper
    public final Object apply(Object obj) {
        MapController mapController = (MapController) this.target;
        ScreenController.Selection selection = (ScreenController.Selection) this.payload;
        // The mapped value must be a vehicle or null; any other type throws ClassCastException.
        VlgVehicle vehicle = (VlgVehicle) obj;
        Context context = mapController.mapView.getContext();
        boolean selectedDefault = true;
        MapMarker marker;
        // A null vehicle, or vehicles being hidden, yields no marker and null is returned.
        if (vehicle != null && !MapState.isHidingVehicles()) {
            marker = new MapMarker(vehicle.getId());
            Double lat = vehicle.getLat();
            Double lon = vehicle.getLon();
            marker.latitude = lat;
            marker.longitude = lon;
            // The vehicle's icon URL is a format template. It is filled with the unselected-car
            // path here and the selected-car path below, and each IconSpec also carries a local
            // drawable id.
            IconSpec icon = new IconSpec(String.format(vehicle.getIconUrl(), RemoteIconsPathUtils.getUnselectedCar(context)),
                    2131230972);
            IconSpec selectedIcon = new IconSpec(String.format(vehicle.getIconUrl(), RemoteIconsPathUtils.getSelectedCar(context)),
                    2131230969);
            marker.icon = icon;
            marker.selectedIcon = selectedIcon;
            String id = vehicle.getId();
            // The marker is tagged with the vehicle id and the type name FREE_VEHICLE in its
            // properties map.
            marker.properties.put("entity_id", id);
            String type = MarkerType.FREE_VEHICLE.name();
            marker.properties.put("type", type);
        } else {
            return null;
        }
        // The marker is selected only when the selection is a vehicle whose entityId equals this
        // vehicle's id. For example, a selection of vehicle "A" marks A's marker, while a parking
        // selection leaves every vehicle marker unselected.
        marker.selected = !selection.isVehicle() || !vehicle.getId().contentEquals(selection.entityId) ? false : selectedDefault;
        // A discount badge is added only when pricing and discount are both enabled and the
        // vehicle has a default pricing. The state must also not be ON_BOOK or ON_STOP_OVER, and
        // IN_TRIP passes only if vehicles are not hidden during trips. For example, IN_TRIP with
        // the hide flag on gives no badge.
        if (BuildConfigurationUtils.getConfiguration().getUi().getPricing().getEnabled()
                && BuildConfigurationUtils.getConfiguration().getUi().getPricing().getDiscount()
                && vehicle.getPricingInfo().getDefaultPricing() != null && !mapController.state.equals(StatesMgr.StateEnum.ON_BOOK)
                && (!mapController.state.equals(StatesMgr.StateEnum.IN_TRIP)
                || !BuildConfigurationUtils.getConfiguration().getUi().getHideAvailableVehiclesWhileInTrip())
                && !mapController.state.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
            marker.badgeIcon = new IconSpec(2131230937);
        }
        return marker;
    }

    @Override // Consumer2
    public final void accept(Object obj) {
        // Kind 6 is the state observer. Every other kind falls to the parking branch, which casts
        // as if the kind were 7.
        int kind = this.kind;
        if (kind == 6) {
            MainActivity mainActivity = (MainActivity) this.target;
            Configuration configuration = (Configuration) this.payload;
            StatesMgr.StateEnum newState = (StatesMgr.StateEnum) obj;
            androidx.fragment.app.FragmentManager fragmentManager = MainActivity.fragmentManager;
            Objects.requireNonNull(mainActivity);
            switch (newState) {
                // UNKNOWN and NETWORK_ERROR return at once, so currentState keeps its previous
                // value.
                case UNKNOWN:
                case NETWORK_ERROR:
                    return;
                case AUTHENTICATION_ERROR:
                    // Shows a non-cancelable yes/no dialog tagged "auth_dlg", then returns without
                    // recording the new state.
                    Bundle bundle = new Bundle();
                    bundle.putInt("title_id", R.string.TXT_MULTI_ACCOUNT_AUTH_REQUIRED_TITLE);
                    bundle.putInt("message_id", R.string.TXT_MULTI_ACCOUNT_AUTH_REQUIRED_NO_FALL_BACK);
                    bundle.putInt("negative_id", R.string.TXT_GENERAL_NO);
                    bundle.putInt("positive_id", R.string.TXT_GENERAL_YES);
                    bundle.putBoolean("cancelable", false);
                    ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                    confirmDialogFragment.setArguments(bundle);
                    DialogHelper.show(mainActivity, confirmDialogFragment, "auth_dlg");
                    return;
                default:
                    // The Bluetooth connection is torn down when the feature is on, the link is
                    // not already DISCONNECTED, and the new state is none of IN_TRIP, ON_BOOK or
                    // ON_STOP_OVER.
                    if (configuration.getFeatures().getBluetooth().getEnabled() && !MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus().equals(BluetoothMgr.BluetoothStatus.DISCONNECTED) && !newState.equals(StatesMgr.StateEnum.IN_TRIP) && !newState.equals(StatesMgr.StateEnum.ON_BOOK) && !newState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                        MelrivioSdkManager.Bluetooth_Mgr.destroyConnection();
                    }
                    mainActivity.updateToolVisibility();
                    if (BuildConfigurationUtils.getConfiguration().getFeatures().getHelpersEnabled()) {
                        HelperTips.Tip damageTip = new HelperTips.Tip(mainActivity, R.id.damage_feature, R.string.Report_helper_damage_text, R.string.Report_helper_damage_title);
                        HelperTips.Tip cleanlinessTip = new HelperTips.Tip(mainActivity, R.id.cleanliness_feature, R.string.Report_helper_cleanliness_text, R.string.Report_helper_cleanliness_title);
                        // If both tips can show, they run as one sequence. If only one can, it
                        // shows alone; the damage tip then uses the generic report title and
                        // caption strings. If neither can, nothing is shown.
                        if (!damageTip.canShow() || !cleanlinessTip.canShow()) {
                            if (damageTip.canShow()) {
                                HelperTips.showSingle(mainActivity, R.id.damage_feature, R.string.Report_helper_title, R.string.Report_helper_caption);
                            } else if (cleanlinessTip.canShow()) {
                                HelperTips.showSingle(mainActivity, R.id.cleanliness_feature, R.string.Report_helper_cleanliness_title, R.string.Report_helper_cleanliness_text);
                            }
                        } else {
                            HelperTips.Tip[] tips = {damageTip, cleanlinessTip};
                            // The sequence is built only if the "features_sequence_helper" key has
                            // not been recorded as shown.
                            if (!HelperTips.wasShown(mainActivity, "features_sequence_helper")) {
                                MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(mainActivity);
                                sequence.singleUse("features_sequence_helper");
                                // stays true until a tip of the sequence has been shown, now or before
                                boolean nothingShown = true;
                                // Walks the two tips in order and stops at the first one already
                                // recorded under its view's resource entry name.
                                for (int index = 0; index < 2; index++) {
                                    HelperTips.Tip tip = tips[index];
                                    Activity tipActivity = tip.activity;
                                    if (HelperTips.wasShown(tipActivity, tipActivity.getResources().getResourceEntryName(tip.viewId))) {
                                        nothingShown = false;
                                        break;
                                    }
                                    View targetView = mainActivity.findViewById(tip.viewId);
                                    MaterialShowcaseView showcaseView = new MaterialShowcaseView(mainActivity);
                                    showcaseView.setTarget(new ViewTarget(targetView));
                                    showcaseView.setDismissText(mainActivity.getString(R.string.TXT_GENERAL_GOT_IT));
                                    showcaseView.setContentText(mainActivity.getString(tip.textRes));
                                    showcaseView.setTitleText(mainActivity.getString(tip.titleRes));
                                    long delay = 200;
                                    showcaseView.setDelay(delay);
                                    // Single use goes with the sequence (same id): it keeps the position reached.
                                    showcaseView.setDismissOnTouch(false);
                                    showcaseView.setFadeDuration(delay);
                                    showcaseView.setMaskColour(HelperTips.overlayColor(mainActivity));
                                    showcaseView.setTargetTouchable(true);
                                    showcaseView.setDismissOnTargetTouch(true);
                                    // Only a visible target view joins the sequence. The tip is
                                    // recorded under its resource entry name so it will not be
                                    // offered again singly.
                                    if (targetView != null && targetView.getVisibility() == View.VISIBLE) {
                                        sequence.addSequenceItem(showcaseView);
                                        HelperTips.markShown(mainActivity, mainActivity.getResources().getResourceEntryName(tip.viewId));
                                        nothingShown = false;
                                    } else {
                                        Diagnostics.Tree[] trees = Diagnostics.trees;
                                    }
                                }
                                // A single-use sequence starts where it stopped (the library keeps the
                                // position), and not at all once finished.
                                sequence.start();
                                // The sequence key is recorded once any tip was added or found
                                // already shown.
                                if (!nothingShown) {
                                    HelperTips.markShown(mainActivity, "features_sequence_helper");
                                }
                            } else {
                                Diagnostics.Tree[] trees = Diagnostics.trees;
                            }
                        }
                    }
                    StatesMgr.StateEnum onBook = StatesMgr.StateEnum.ON_BOOK;
                    // On ON_BOOK, and only while the activity is active, the indefinite snackbar
                    // is built once and then reused. The reserved-time updater is posted to the
                    // handler and the snackbar is shown each time.
                    if (newState.equals(onBook)) {
                        if (mainActivity.isActive) {
                            if (mainActivity.snackbar == null) {
                                Snackbar snackbar = Snackbar.make(ActivityCompat.requireViewById(mainActivity, R.id.bottom_sheet), "", Snackbar.LENGTH_INDEFINITE);
                                TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                                textView.setLines(1);
                                textView.setTextSize(0, mainActivity.getResources().getDimension(R.dimen.text_size_default));
                                textView.setTextColor(ColorResolver.getColor(mainActivity, android.R.color.white));
                                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                                snackbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SnackbarLayoutListener(mainActivity, snackbarLayout));
                                mainActivity.snackbar = snackbar;
                            }
                            mainActivity.handler.post(mainActivity.reservedTimeUpdater);
                            mainActivity.snackbar.show();
                        }
                    } else if (newState.equals(StatesMgr.StateEnum.GUEST) || newState.equals(StatesMgr.StateEnum.CONNECTED) || newState.equals(StatesMgr.StateEnum.IN_TRIP) || newState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                        // Leaving the booking flow dismisses the snackbar and clears the field so
                        // the next ON_BOOK builds a fresh one. It also removes any pending
                        // time-updater callback.
                        BaseTransientBottomBar bottomBar = mainActivity.snackbar;
                        if (bottomBar != null) {
                            bottomBar.dismiss();
                            mainActivity.snackbar = null;
                        }
                        Handler handler = mainActivity.handler;
                        if (handler != null) {
                            handler.removeCallbacks(mainActivity.reservedTimeUpdater);
                        }
                    }
                    StatesMgr.StateEnum inTrip = StatesMgr.StateEnum.IN_TRIP;
                    // Cleanup runs only on the step from a trip state (IN_TRIP, ON_BOOK,
                    // ON_STOP_OVER) to a non-trip state. It closes the trip, scheduling, parking
                    // and vehicle sheets, empties the stored vehicles, journey, selection and
                    // routes, and reactivates the scheduler.
                    if (!(newState.equals(inTrip) || newState.equals(onBook) || newState.equals(StatesMgr.StateEnum.ON_STOP_OVER))) {
                        if (mainActivity.currentState.equals(inTrip) || mainActivity.currentState.equals(onBook) || mainActivity.currentState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                            FragmentUtils.removeByTag(mainActivity.getSupportFragmentManager(), "bottom_trip");
                            Fragment hostedFragment = MainActivity.fragmentManager.findFragmentById(R.id.hosted_content);
                            if (hostedFragment instanceof MapFragment) {
                                ((MapFragment) hostedFragment).updateScheduleButton(true);
                            }
                            FragmentUtils.removeByTag(mainActivity.getSupportFragmentManager(), "bottom_sat");
                            FragmentUtils.removeByTag(mainActivity.getSupportFragmentManager(), "bottom_parking");
                            FragmentUtils.removeByTag(mainActivity.getSupportFragmentManager(), "bottom_vehicle");
                            MelrivioSdkManager.Vehicles_Mgr.storeAvailableVehicles(new ArrayList<>());
                            MelrivioSdkManager.Journey_Mgr.clearJourney();
                            MelrivioSdkManager.Journey_Mgr.clearJourneyVehicle();
                            ScreenController.INSTANCE.clear();
                            MapRouteLoader.shared.clear();
                            MelrivioSdkManager.Scheduler_Mgr.setActive(true);
                        }
                    } else if (!mainActivity.bookingState.isSuspended()) {
                        if (newState.equals(inTrip)) {
                            MapRouteLoader.shared.clear();
                        }
                        // With no journey vehicle the selection is cleared and the method returns
                        // early, so currentState is not updated on this path.
                        if (MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().isEmpty()) {
                            ScreenController.INSTANCE.clear();
                            return;
                        }
                        ScreenController.INSTANCE.selectVehicle(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId());
                        // The trip sheet opens only when the previous state was not ON_BOOK, the
                        // booking selection is the journey vehicle, the state actually changed,
                        // and no attached trip sheet exists. The map leaves schedule mode first.
                        if (!mainActivity.currentState.equals(onBook) && mainActivity.bookingState.isVehicle() && mainActivity.bookingState.entityId.contentEquals(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId()) && !newState.equals(mainActivity.currentState)) {
                            Fragment tripFragment = MainActivity.bottomSheetTrip;
                            if (!(tripFragment instanceof BottomSheetTripFragment) || tripFragment.isDetached()) {
                                Fragment hostedFragment = MainActivity.fragmentManager.findFragmentById(R.id.hosted_content);
                                if (hostedFragment instanceof MapFragment) {
                                    ((MapFragment) hostedFragment).exitScheduleMode();
                                }
                                mainActivity.showTripSheet();
                            }
                        }
                    }
                    // A step from IN_TRIP or ON_STOP_OVER to CONNECTED counts as a successful
                    // trip. The count is incremented in default shared preferences, but only when
                    // the application reference is available.
                    if (newState.equals(StatesMgr.StateEnum.CONNECTED) && (mainActivity.currentState.equals(inTrip) || mainActivity.currentState.equals(StatesMgr.StateEnum.ON_STOP_OVER))) {
                        if (ApplicationHolder.reference.get() != null) {
                            PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.reference.get()).edit().putInt("rate_me_successful_trip", RateMePrefs.getSuccessfulTrips() + 1).apply();
                        }
                        if (configuration.getFeatures().getRateMePopup().getEnabled()) {
                            boolean notCompleted;
                            if (ApplicationHolder.reference.get() != null) {
                                // When no application reference exists, rating is treated as not
                                // completed.
                                notCompleted = !PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.reference.get()).getBoolean("rate_me_is_completed", false);
                            } else {
                                notCompleted = true;
                            }
                            // The threshold depends on whether rating was delayed. For example,
                            // with minimums 3 and 5, a third successful trip shows the popup if it
                            // was never delayed, but after a delay it needs five.
                            if (notCompleted && ((!RateMePrefs.wasRatingDelayed() && RateMePrefs.getSuccessfulTrips() >= configuration.getFeatures().getRateMePopup().getMinNumberOfSuccessfulTrip().intValue()) || (RateMePrefs.wasRatingDelayed() && RateMePrefs.getSuccessfulTrips() >= configuration.getFeatures().getRateMePopup().getMinNumberOfSuccessfulTripAfterDelayedRating().intValue()))) {
                                Bundle rateBundle = new Bundle();
                                rateBundle.putInt("title_id", R.string.TXT_RATE_ME_POPUP_TITLE);
                                rateBundle.putInt("message_id", R.string.TXT_RATE_ME_POPUP_MESSAGE);
                                rateBundle.putInt("negative_id", R.string.TXT_RATE_ME_POPUP_REMIND_LATER_BUTTON);
                                rateBundle.putInt("positive_id", R.string.TXT_RATE_ME_POPUP_RATE_BUTTON);
                                ConfirmDialogFragment rateDialogFragment = new ConfirmDialogFragment();
                                rateDialogFragment.setArguments(rateBundle);
                                DialogHelper.show(mainActivity, rateDialogFragment, "rate_me_dlg");
                            }
                        }
                    }
                    // Recorded last so every earlier comparison with currentState sees the
                    // previous state.
                    mainActivity.currentState = newState;
                    return;
            }
        } else {
            BottomSheetParkingFragment parkingFragment = (BottomSheetParkingFragment) this.target;
            Bundle arguments = (Bundle) this.payload;
            List vehicles = (List) obj;
            Objects.requireNonNull(parkingFragment);
            // The parking is looked up by the "parkingId" argument and passed through the vehicle
            // filter. A new adapter is created and attached on every call.
            VlgParking parking = MelrivioSdkManager.VehiclesFilter_Mgr.applyToParking(MelrivioSdkManager.Parkings_Mgr.getParkingFromId(arguments.getCharSequence("parkingId").toString()));
            parkingFragment.vehicleListView.setHasFixedSize(true);
            parkingFragment.adapter = new ParkingAvailableVehiclesAdapter(parkingFragment.getContext(), parkingFragment);
            parkingFragment.vehicleListView.setAdapter(parkingFragment.adapter);
            parkingFragment.vehicleListView.setOnTouchListener(new VehicleListTouchListener(parkingFragment));
            parkingFragment.availableVehiclesView.setVisibility(View.VISIBLE);
            ArrayList<VlgVehicle> availableVehicles = new ArrayList<>();
            // Ids with no available vehicle are skipped. For example, a parking listing three ids
            // with two available yields two rows and a header count of 2.
            for (String vehicleId : parking.getVehicleIds()) {
                VlgVehicle availableVehicleFromId = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(vehicleId);
                if (availableVehicleFromId != null) {
                    availableVehicles.add(availableVehicleFromId);
                }
            }
            parkingFragment.adapter.updateVehicles(availableVehicles);
            // The header text is set only while the fragment still has a context and an activity.
            if (!(parkingFragment.getContext() == null || parkingFragment.getActivity() == null)) {
                parkingFragment.availablesVehiclesHeader.setText(parkingFragment.getContext().getString(R.string.TXT_CARDETAILS_VEHICLES_AVAILABLE, Integer.valueOf(availableVehicles.size())));
            }
        }
    }

    @Override // GeocodingListener
    public final void onGeocodingResult(List list) {
        BottomSheetScheduleTripFragment scheduleTripFragment = (BottomSheetScheduleTripFragment) this.target;
        GeoPoint position = (GeoPoint) this.payload;
        Objects.requireNonNull(scheduleTripFragment);
        // A null or empty result changes nothing, and only the first feature is used.
        if (list != null && list.size() > 0) {
            CarmenFeature feature = (CarmenFeature) list.get(0);
            MultiPolygon polygon = scheduleTripFragment.mapManager.polygonData;
            boolean inZone;
            // point-in-polygon test: counts the polygon edges crossed by a ray from the position
            zoneCheck:
            {
                if (polygon != null) {
                    List<List<GeoPoint>> rings = polygon.polygons;
                    if (rings != null && !rings.isEmpty()) {
                        // Points from every ring are appended into one list and tested as a single
                        // polygon.
                        ArrayList<LatLng> points = new ArrayList<>();
                        Iterator<List<GeoPoint>> ringIterator = polygon.polygons.iterator();
                        while (ringIterator.hasNext()) {
                            for (GeoPoint point : ringIterator.next()) {
                                points.add(new LatLng(point.latitude, point.longitude));
                            }
                        }
                        LatLng latLng = new LatLng(position.latitude, position.longitude);
                        // A position exactly on a vertex counts as inside; edges are great-circle
                        // segments.
                        inZone = PolyUtil.containsLocation(latLng, points, true);
                    } else {
                        // Missing or empty rings count as outside the zone, as does a missing
                        // polygon below.
                        inZone = false;
                    }
                } else {
                    inZone = false;
                }
            }
            // Inside the zone, the position becomes selectedPlace and the in-zone dot and
            // analytics event are used. Outside, selectedPlace is cleared and the out-of-zone dot
            // is shown.
            if (inZone) {
                AnalyticsTracker.track("sat", "sat_map_moved_in_zone", null);
                scheduleTripFragment.originDot.setImageResource(R.drawable.circle_schedule_a_trip);
                scheduleTripFragment.selectedPlace = position;
            } else {
                AnalyticsTracker.track("sat", "sat_map_moved_out_zone", null);
                scheduleTripFragment.originDot.setImageResource(R.drawable.circle_schedule_a_trip_ooz);
                scheduleTripFragment.selectedPlace = null;
            }
            // The feature's display address is stored and shown as the origin text whether or not
            // the point is in the zone.
            scheduleTripFragment.selectedDate = SATAddressesRecyclerViewAdapter.getDisplayAddress(feature);
            scheduleTripFragment.originTextView.setText(scheduleTripFragment.selectedDate);
        }
    }
}
