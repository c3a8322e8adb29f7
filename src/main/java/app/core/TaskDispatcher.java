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

import androidx.fragment.app.Fragment;

import com.batch.android.Batch;
import com.blueduck.app.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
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
import com.melrivio.maps.multimap.common.model.ZonePolygon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * One class stands in for many small callbacks: each constructor fixes kind and stores two
 * operands in target and payload, and every interface method casts them back by kind. A kind
 * reaching a method it was not built for fails with a ClassCastException, so a constructor and the
 * branch that reads its kind must change together.
 */
public final class TaskDispatcher implements CallbackFutures.Resolver, FrameAnalysis.Analyzer, com.batch.android.m.f, Consumer2, Listeners.ValueListener, GeocodingListener, ValueMapper {
    /**
     * Values in use are 0 to 11. Each method branches only on the kinds it serves and sends every
     * other kind to its default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskDispatcher(Intent intent, Activity activity) {
        this.kind = 4;
        this.target = intent;
        this.payload = activity;
    }

    public TaskDispatcher(androidx.camera.view.e textureView, Surface surface) {
        this.kind = 3;
        this.target = textureView;
        this.payload = surface;
    }

    public TaskDispatcher(com.batch.android.i.h batchModule, StringBuilder builder) {
        this.kind = 5;
        this.target = batchModule;
        this.payload = builder;
    }

    public TaskDispatcher(MainActivity mainActivity, Configuration configuration) {
        this.kind = 6;
        this.target = mainActivity;
        this.payload = configuration;
    }

    public TaskDispatcher(BottomSheetParkingFragment parkingFragment, Bundle arguments) {
        this.kind = 7;
        this.target = parkingFragment;
        this.payload = arguments;
    }

    public TaskDispatcher(BottomSheetScheduleTripFragment scheduleTripFragment, GeoPoint position) {
        this.kind = 8;
        this.target = scheduleTripFragment;
        this.payload = position;
    }

    public TaskDispatcher(MapFragment mapFragment, BaseMapDelegate multiMap) {
        this.kind = 9;
        this.target = mapFragment;
        this.payload = multiMap;
    }

    public TaskDispatcher(MapController mapController, ScreenController.Selection selection) {
        this.kind = 10;
        this.target = mapController;
        this.payload = selection;
    }

    public TaskDispatcher(FrameAnalysis frameAnalysis, FrameAnalysis.Analyzer analyzer) {
        this.kind = 1;
        this.target = frameAnalysis;
        this.payload = analyzer;
    }

    public TaskDispatcher(ZoomControl zoomControl, ZoomRequest zoomRequest) {
        this.kind = 0;
        this.target = zoomControl;
        this.payload = zoomRequest;
    }

    public TaskDispatcher(FeatureSourceLayer layer, com.mapbox.mapboxsdk.maps.Style style) {
        this.kind = 11;
        this.target = layer;
        this.payload = style;
    }

    public TaskDispatcher(ImageCaptureCase imageCapture, ImageCaptureCase.CaptureRequest request) {
        this.kind = 2;
        this.target = imageCapture;
        this.payload = request;
    }

    @Override // CallbackFutures.Resolver
    public final Object attachCompleter(CallbackFutures.Completer completer) {
        // Only kinds 0, 2 and 3 reach this method. The default branch assumes kind 3, so any other
        // kind lands there and fails on the cast. The returned string labels the future in debug
        // output.
        switch (this.kind) {
            case 0: {
                ZoomControl zoomControl = (ZoomControl) this.target;
                ZoomRequest zoomRequest = (ZoomRequest) this.payload;
                // The zoom change runs on the control's own executor, and the completer is
                // finished from that task, not here.
                zoomControl.executor.execute(new ZoomRatioTask(zoomControl, completer, zoomRequest));
                return "setZoomRatio";
            }
            case 2: {
                ImageCaptureCase imageCapture = (ImageCaptureCase) this.target;
                ImageCaptureCase.CaptureRequest request = (ImageCaptureCase.CaptureRequest) this.payload;
                // The image listener is registered before any capture step is queued, so a frame
                // that arrives early still reaches the completer.
                imageCapture.imageSource.setOnImageListener(new ImageListener(completer), ByteArrays.directExecutor());
                ImageCaptureCase.CaptureState state = new ImageCaptureCase.CaptureState();
                // The flash mode is captured only once, under the lock. A later request keeps the
                // value set by the first one until something clears it.
                synchronized (imageCapture.lockedFlashMode) {
                    if (imageCapture.lockedFlashMode.get() == null) {
                        imageCapture.lockedFlashMode.set(imageCapture.getFlashMode());
                    }
                }
                // Pre-capture waits on a capture result only when legacyMode is set or the flash
                // mode is 0. In any other case it starts from an already finished future. Both
                // CaptureStep stages then run in order, 0 before 1, on the capture executor.
                ChainedFuture preCapture = ChainedFuture.from(!imageCapture.legacyMode && imageCapture.getFlashMode() != 0
                        ? FutureUtils.immediateFuture(null)
                        : imageCapture.captureResults.awaitResult(new ResultCheck(imageCapture), 0L, null))
                        .transformAsync(new CaptureStep(imageCapture, state, 0), imageCapture.executor)
                        .transformAsync(new CaptureStep(imageCapture, state, 1), imageCapture.executor);
                VoidResultMapper mapper = VoidResultMapper.INSTANCE;
                ExecutorService transformExecutor = imageCapture.executor;
                AsyncFunctionAdapter function = new AsyncFunctionAdapter(mapper);
                // The VoidResultMapper stage is wired by hand: the transformed future listens on
                // preCapture's delegate, so it runs only after both capture steps have finished.
                TransformedFuture transformed = new TransformedFuture<>(function, preCapture);
                preCapture.delegate.addListener(transformed, transformExecutor);
                ChainedFuture capture = ChainedFuture.from(transformed).transformAsync(new IssueCaptureStep(imageCapture, request), imageCapture.executor);
                CaptureResultCallback callback = new CaptureResultCallback(imageCapture, state, completer);
                ExecutorService callbackExecutor = imageCapture.executor;
                FutureUtils.CallbackListener listener = new FutureUtils.CallbackListener<>(capture, callback);
                capture.delegate.addListener(listener, callbackExecutor);
                // Cancelling the outer completer cancels the capture chain on the main thread.
                // With no cancellation future, the chain can't be cancelled from outside.
                CancelCaptureTask cancelTask = new CancelCaptureTask(capture);
                Executor mainExecutor = ByteArrays.mainThreadExecutor();
                PendingFuture cancellation = completer.cancellationFuture;
                if (cancellation != null) {
                    cancellation.addListener(cancelTask, mainExecutor);
                }
                return "takePictureInternal";
            }
            default: {
                androidx.camera.view.e textureView = (androidx.camera.view.e) this.target;
                Surface surface = (Surface) this.payload;
                Objects.requireNonNull(textureView);
                CameraLog.isDebugEnabled("TextureViewImpl");
                // The surface goes to the request held in field g when this runs, and the same
                // field is read again for the returned label.
                SurfaceRequestHandle surfaceRequest = textureView.g;
                Executor executor = ByteArrays.mainThreadExecutor();
                Objects.requireNonNull(completer);
                surfaceRequest.provideSurface(surface, executor, new MultiTypeDispatcher(completer));
                return "provideSurface[request=" + textureView.g + " surface=" + surface + "]";
            }
        }
    }

    @Override // FrameAnalysis.Analyzer
    public final void analyze(ImageProxy imageProxy) {
        // A crop rect set on the use case is applied to every frame before the wrapped analyzer
        // sees it. With a null rect the frame passes on unchanged.
        CameraUseCase useCase = (FrameAnalysis) this.target;
        FrameAnalysis.Analyzer analyzer = (FrameAnalysis.Analyzer) this.payload;
        FrameAnalysis.Defaults defaults = FrameAnalysis.DEFAULT_CONFIG;
        Rect rect = useCase.viewPortCropRect;
        if (rect != null) {
            imageProxy.setCropRect(rect);
        }
        analyzer.analyze(imageProxy);
    }

    @Override // Consumer2
    public final void consume(Object obj) {
        // This runs once the map is ready. UI controls and gestures are switched off, and the
        // camera is set to 0,0 at zoom 0 before anything binds to the map.
        MapFragment mapFragment = (MapFragment) this.target;
        BaseMapDelegate multiMap = (BaseMapDelegate) this.payload;
        int zero = MapFragment.INITIAL_VALUE;
        Objects.requireNonNull(mapFragment);
        multiMap.setCompassEnabled(false);
        multiMap.setZoomControlsEnabled(false);
        multiMap.setRotateEnabled(false);
        multiMap.setMyLocationButtonEnabled(false);
        multiMap.setTiltEnabled(false);
        multiMap.setMapToolbarEnabled(false);
        multiMap.jumpTo(new CameraPosition(new GeoPoint(0.0d, 0.0d), 0.0f));
        MapMarkerLayer layerBinding = mapFragment.markerLayer;
        // Both bindings are updated only when they hold a different map, so a repeated callback
        // with the same map changes nothing.
        if (layerBinding.mapView != multiMap) {
            layerBinding.mapView = multiMap;
        }
        HomeZoneLayer overlayBinding = mapFragment.homeZoneLayer;
        if (overlayBinding.map != multiMap) {
            overlayBinding.map = multiMap;
        }
        mapFragment.markerPresenter.attachMapView(multiMap);
        if (mapFragment.getActivity() instanceof MapReadyListener) {
            ((MapReadyListener) mapFragment.getActivity()).onMapReady(multiMap);
        }
        // With scheduling on, the active-credential subscription is kept on the fragment. With it
        // off, the bottom sheet is reset instead.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getEnabled()) {
            mapFragment.credentialSubscription = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(new DispatchTask(mapFragment));
        } else {
            MainActivity.resetBottomSheet();
        }
    }

    @Override // ValueMapper
    public final Object apply(Object obj) {
        // Maps one vehicle to a map marker. Selection and pricing badge depend on the current
        // selection and state.
        MapController mapController = (MapController) this.target;
        ScreenController.Selection selection = (ScreenController.Selection) this.payload;
        VlgVehicle vehicle = (VlgVehicle) obj;
        Context context = mapController.mapView.getContext();
        boolean selectedDefault = true;
        MapMarker marker;
        // A null vehicle, or vehicles being hidden, leaves the marker null. The lines after this
        // still dereference both marker and vehicle, so callers must not pass that case through.
        if (vehicle != null && !MapState.isHidingVehicles()) {
            marker = new MapMarker(vehicle.getId());
            Double lat = vehicle.getLat();
            Double lon = vehicle.getLon();
            marker.latitude = lat;
            marker.longitude = lon;
            // The icon URL is a format string: the car asset path for the context is put into it.
            // The number is the fallback drawable used with that URL.
            IconSpec icon = new IconSpec(String.format(vehicle.getIconUrl(), RemoteIconsPathUtils.getUnselectedCar(context)),
                    R.drawable.ic_marker_vehicle);
            IconSpec selectedIcon = new IconSpec(String.format(vehicle.getIconUrl(), RemoteIconsPathUtils.getSelectedCar(context)),
                    R.drawable.ic_marker_vehicle_selected);
            marker.icon = icon;
            marker.selectedIcon = selectedIcon;
            String id = vehicle.getId();
            marker.properties.put("entity_id", id);
            String type = MarkerType.FREE_VEHICLE.name();
            marker.properties.put("type", type);
        } else {
            marker = null;
        }
        // The marker is selected only when a vehicle is selected and its id matches this vehicle
        // exactly.
        marker.selected = !selection.isVehicle() || !vehicle.getId().contentEquals(selection.entityId) ? false : selectedDefault;
        // The discount badge appears only when pricing and discount are enabled, the vehicle has
        // default pricing, the state is neither ON_BOOK nor ON_STOP_OVER, and, during IN_TRIP,
        // only if available vehicles are not hidden in trips.
        if (BuildConfigurationUtils.getConfiguration().getUi().getPricing().getEnabled()
                && BuildConfigurationUtils.getConfiguration().getUi().getPricing().getDiscount()
                && vehicle.getPricingInfo().getDefaultPricing() != null && !mapController.state.equals(StatesMgr.StateEnum.ON_BOOK)
                && (!mapController.state.equals(StatesMgr.StateEnum.IN_TRIP)
                || !BuildConfigurationUtils.getConfiguration().getUi().getHideAvailableVehiclesWhileInTrip())
                && !mapController.state.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
            marker.badgeIcon = new IconSpec(R.drawable.ic_marker_discount_badge);
        }
        return marker;
    }

    @Override // Listeners.ValueListener
    public final void accept(Object obj) {
        // Kind 6 handles app state changes, kind 7 fills the parking sheet, and every other kind,
        // meant to be 11, pushes map features.
        int kind = this.kind;
        if (kind == 6) {
            MainActivity mainActivity = (MainActivity) this.target;
            Configuration configuration = (Configuration) this.payload;
            StatesMgr.StateEnum newState = (StatesMgr.StateEnum) obj;
            androidx.fragment.app.FragmentManager fragmentManager = MainActivity.fragmentManager;
            Objects.requireNonNull(mainActivity);
            switch (newState) {
                // Transient states leave the UI and currentState as they are, so the next real
                // state is still compared with the last real one.
                case UNKNOWN:
                case NETWORK_ERROR:
                    return;
                case AUTHENTICATION_ERROR:
                    Bundle bundle = new Bundle();
                    bundle.putInt("title_id", R.string.TXT_MULTI_ACCOUNT_AUTH_REQUIRED_TITLE);
                    bundle.putInt("message_id", R.string.TXT_MULTI_ACCOUNT_AUTH_REQUIRED_NO_FALL_BACK);
                    bundle.putInt("negative_id", R.string.TXT_GENERAL_NO);
                    bundle.putInt("positive_id", R.string.TXT_GENERAL_YES);
                    // The auth dialog can't be dismissed, so the user has to pick yes or no.
                    bundle.putBoolean("cancelable", false);
                    ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                    confirmDialogFragment.setArguments(bundle);
                    DialogHelper.show(mainActivity, confirmDialogFragment, "auth_dlg");
                    return;
                default:
                    // An open Bluetooth link is dropped as soon as the state leaves booking, trip
                    // or stop-over, because it only serves those states.
                    if (configuration.getFeatures().getBluetooth().getEnabled() && !MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus().equals(BluetoothMgr.BluetoothStatus.DISCONNECTED) && !newState.equals(StatesMgr.StateEnum.IN_TRIP) && !newState.equals(StatesMgr.StateEnum.ON_BOOK) && !newState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                        MelrivioSdkManager.Bluetooth_Mgr.destroyConnection();
                    }
                    mainActivity.updateToolVisibility();
                    if (BuildConfigurationUtils.getConfiguration().getFeatures().getHelpersEnabled()) {
                        HelperTips.Tip damageTip = new HelperTips.Tip(mainActivity, R.id.damage_feature, R.string.Report_helper_damage_text, R.string.Report_helper_damage_title);
                        HelperTips.Tip cleanlinessTip = new HelperTips.Tip(mainActivity, R.id.cleanliness_feature, R.string.Report_helper_cleanliness_text, R.string.Report_helper_cleanliness_title);
                        // When both tips can show, they are played as one sequence. When only one
                        // can, it is shown by itself. When neither can, nothing is shown.
                        if (!damageTip.canShow() || !cleanlinessTip.canShow()) {
                            if (damageTip.canShow()) {
                                HelperTips.showSingle(mainActivity, R.id.damage_feature, R.string.Report_helper_title, R.string.Report_helper_caption);
                            } else if (cleanlinessTip.canShow()) {
                                HelperTips.showSingle(mainActivity, R.id.cleanliness_feature, R.string.Report_helper_cleanliness_title, R.string.Report_helper_cleanliness_text);
                            }
                        } else {
                            HelperTips.Tip[] tips = {damageTip, cleanlinessTip};
                            if (!HelperTips.wasShown(mainActivity, "features_sequence_helper")) {
                                ShowcaseSequence sequence = new ShowcaseSequence(mainActivity);
                                sequence.singleUse = true;
                                sequence.prefs = new ShowcasePrefs(mainActivity, "features_sequence_helper");
                                // stays true until a tip of the sequence has been shown, now or before
                                boolean nothingShown = true;
                                // The loop stops at the first tip already shown on its own, so a
                                // tip marked earlier keeps the ones after it out of this sequence.
                                for (int index = 0; index < 2; index++) {
                                    HelperTips.Tip tip = tips[index];
                                    Activity tipActivity = tip.activity;
                                    if (HelperTips.wasShown(tipActivity, tipActivity.getResources().getResourceEntryName(tip.viewId))) {
                                        nothingShown = false;
                                        break;
                                    }
                                    View targetView = mainActivity.findViewById(tip.viewId);
                                    MaterialShowcaseView showcaseView = new MaterialShowcaseView(mainActivity);
                                    showcaseView.setTarget(new ShowcaseViewTarget(targetView));
                                    MaterialShowcaseView.i(showcaseView, mainActivity.getString(R.string.TXT_GENERAL_GOT_IT));
                                    MaterialShowcaseView.j(showcaseView, mainActivity.getString(tip.textRes));
                                    MaterialShowcaseView.k(showcaseView, mainActivity.getString(tip.titleRes));
                                    long delay = 200;
                                    MaterialShowcaseView.d(showcaseView, delay);
                                    showcaseView.F = true;
                                    showcaseView.J = new ShowcasePrefs(showcaseView.getContext(), "features_sequence_helper");
                                    MaterialShowcaseView.a(showcaseView, false);
                                    MaterialShowcaseView.e(showcaseView, delay);
                                    MaterialShowcaseView.c(showcaseView, HelperTips.overlayColor(mainActivity));
                                    MaterialShowcaseView.f(showcaseView, Boolean.TRUE);
                                    MaterialShowcaseView.g(showcaseView, true);
                                    if (showcaseView.g == null) {
                                        showcaseView.setShape(new ShowcaseShape(showcaseView.f, 0));
                                    }
                                    if (showcaseView.z == null) {
                                        if (!showcaseView.B) {
                                            showcaseView.setAnimationFactory(new uk.co.deanwild.materialshowcaseview.a());
                                        } else {
                                            showcaseView.setAnimationFactory(new uk.co.deanwild.materialshowcaseview.b());
                                        }
                                    }
                                    showcaseView.g.d(showcaseView.l);
                                    // Only a visible target joins the queue. A tip whose view is
                                    // missing or hidden is neither queued nor marked, so it can
                                    // show another time.
                                    if (targetView != null && targetView.getVisibility() == 0) {
                                        sequence.queue.add(showcaseView);
                                        HelperTips.markShown(mainActivity, mainActivity.getResources().getResourceEntryName(tip.viewId));
                                        nothingShown = false;
                                    } else {
                                        LogForest.Tree[] trees = LogForest.trees;
                                    }
                                }
                                startSequence:
                                {
                                    // For a single-use sequence the stored position is applied. -1
                                    // means it already finished, so nothing starts. A positive
                                    // position drops that many queued views, for example 1 skips
                                    // the first tip.
                                    if (sequence.singleUse) {
                                        if (sequence.prefs.getSequenceStatus() == -1) {
                                            break startSequence;
                                        }
                                        if ((sequence.position = sequence.prefs.getSequenceStatus()) > 0) {
                                            for (int skipped = 0; skipped < sequence.position; skipped++) {
                                                sequence.queue.poll();
                                            }
                                        }
                                    }
                                    if (sequence.queue.size() > 0) {
                                        sequence.start();
                                    }
                                }
                                // The sequence key is written only when some tip was shown now or
                                // earlier, so a screen with no visible targets tries again later.
                                if (!nothingShown) {
                                    HelperTips.markShown(mainActivity, "features_sequence_helper");
                                }
                            } else {
                                LogForest.Tree[] trees = LogForest.trees;
                            }
                        }
                    }
                    StatesMgr.StateEnum onBook = StatesMgr.StateEnum.ON_BOOK;
                    if (newState.equals(onBook)) {
                        // The reservation snackbar is made once and then reused. The timer
                        // runnable is posted on every ON_BOOK update while the activity is in the
                        // foreground.
                        if (mainActivity.isInForeground) {
                            if (mainActivity.snackbar == null) {
                                Snackbar snackbar = Snackbar.j(Views.require(mainActivity, R.id.bottom_sheet), "", -2);
                                TextView textView = (TextView) snackbar.c.findViewById(R.id.snackbar_text);
                                textView.setLines(1);
                                textView.setTextSize(0, mainActivity.getResources().getDimension(R.dimen.text_size_default));
                                textView.setTextColor(ColorResolver.getColor(mainActivity, android.R.color.white));
                                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.c;
                                snackbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SnackbarLayoutListener(mainActivity, snackbarLayout));
                                mainActivity.snackbar = snackbar;
                            }
                            mainActivity.handler.post(mainActivity.reservedTimeUpdater);
                            mainActivity.snackbar.k();
                        }
                    } else if (newState.equals(StatesMgr.StateEnum.GUEST) || newState.equals(StatesMgr.StateEnum.CONNECTED) || newState.equals(StatesMgr.StateEnum.IN_TRIP) || newState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                        BaseTransientBottomBar bottomBar = mainActivity.snackbar;
                        if (bottomBar != null) {
                            // Leaving booking dismisses the snackbar and stops the timer, so the
                            // runnable doesn't update a bar that is gone.
                            bottomBar.b(3);
                            mainActivity.snackbar = null;
                        }
                        Handler handler = mainActivity.handler;
                        if (handler != null) {
                            handler.removeCallbacks(mainActivity.reservedTimeUpdater);
                        }
                    }
                    StatesMgr.StateEnum inTrip = StatesMgr.StateEnum.IN_TRIP;
                    // Moving from booking, trip or stop-over to any other state tears down every
                    // trip sheet and clears the journey, vehicle and route data in one step.
                    if (!(newState.equals(inTrip) || newState.equals(onBook) || newState.equals(StatesMgr.StateEnum.ON_STOP_OVER))) {
                        if (mainActivity.currentState.equals(inTrip) || mainActivity.currentState.equals(onBook) || mainActivity.currentState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                            FragmentTools.removeByTag(mainActivity.getSupportFragmentManager(), "bottom_trip");
                            Fragment hostedFragment = MainActivity.fragmentManager.H(R.id.hosted_content);
                            if (hostedFragment instanceof MapFragment) {
                                ((MapFragment) hostedFragment).updateScheduleButton(true);
                            }
                            FragmentTools.removeByTag(mainActivity.getSupportFragmentManager(), "bottom_sat");
                            FragmentTools.removeByTag(mainActivity.getSupportFragmentManager(), "bottom_parking");
                            FragmentTools.removeByTag(mainActivity.getSupportFragmentManager(), "bottom_vehicle");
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
                        // With no journey vehicle the selection is cleared, and returning here
                        // skips the rate prompt and the currentState update below.
                        if (MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().isEmpty()) {
                            ScreenController.INSTANCE.clear();
                            return;
                        }
                        ScreenController.INSTANCE.selectVehicle(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId());
                        // The trip sheet opens only on a real state change whose journey vehicle
                        // matches the booked one. Coming from ON_BOOK is excluded.
                        if (!mainActivity.currentState.equals(onBook) && mainActivity.bookingState.isVehicle() && mainActivity.bookingState.entityId.contentEquals(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId()) && !newState.equals(mainActivity.currentState)) {
                            Fragment tripFragment = MainActivity.bottomSheetTrip;
                            if (!(tripFragment instanceof BottomSheetTripFragment) || tripFragment.isDetached()) {
                                Fragment hostedFragment = MainActivity.fragmentManager.H(R.id.hosted_content);
                                if (hostedFragment instanceof MapFragment) {
                                    ((MapFragment) hostedFragment).exitScheduleMode();
                                }
                                mainActivity.showTripSheet();
                            }
                        }
                    }
                    // A trip that ends in CONNECTED adds one to the successful-trip count. The
                    // count is saved only while the context reference is set.
                    if (newState.equals(StatesMgr.StateEnum.CONNECTED) && (mainActivity.currentState.equals(inTrip) || mainActivity.currentState.equals(StatesMgr.StateEnum.ON_STOP_OVER))) {
                        if (ApplicationHolder.reference.get() != null) {
                            PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.reference.get()).edit().putInt("rate_me_successful_trip", RateMePrefs.getSuccessfulTrips() + 1).apply();
                        }
                        if (configuration.getFeatures().getRateMePopup().getEnabled()) {
                            boolean notCompleted;
                            if (ApplicationHolder.reference.get() != null) {
                                notCompleted = !PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.reference.get()).getBoolean("rate_me_is_completed", false);
                            } else {
                                notCompleted = true;
                            }
                            // The rate dialog needs enough successful trips. After the user delays
                            // a rating, a second threshold applies. Once the dialog is completed
                            // it never shows again.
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
                    // currentState is stored last, because every comparison above reads the
                    // previous state.
                    mainActivity.currentState = newState;
                    return;
            }
        } else if (kind != 7) {
            FeatureSourceLayer layer = (FeatureSourceLayer) this.target;
            com.mapbox.mapboxsdk.maps.Style style = (com.mapbox.mapboxsdk.maps.Style) this.payload;
            List features = (List) obj;
            // The layer is attached to the style first, so its source can be found. A missing
            // source leaves the stored features as they are.
            layer.attach(style);
            GeoJsonSource geoJsonSource = (GeoJsonSource) style.getSource(layer.sourceId);
            if (geoJsonSource != null) {
                layer.features = FeatureCollection.fromFeatures(features);
                geoJsonSource.setGeoJson(layer.features);
            }
        } else {
            BottomSheetParkingFragment parkingFragment = (BottomSheetParkingFragment) this.target;
            Bundle arguments = (Bundle) this.payload;
            List vehicles = (List) obj;
            int zero = BottomSheetParkingFragment.zero;
            Objects.requireNonNull(parkingFragment);
            // The parking id must be present in the arguments, or this line throws.
            VlgParking parking = MelrivioSdkManager.VehiclesFilter_Mgr.applyToParking(MelrivioSdkManager.Parkings_Mgr.getParkingFromId(arguments.getCharSequence("parkingId").toString()));
            parkingFragment.vehicleListView.setHasFixedSize(true);
            parkingFragment.adapter = new ParkingAvailableVehiclesAdapter(parkingFragment.getContext(), parkingFragment);
            parkingFragment.vehicleListView.setAdapter(parkingFragment.adapter);
            parkingFragment.vehicleListView.setOnTouchListener(new VehicleListTouchListener(parkingFragment));
            parkingFragment.availableVehiclesView.setVisibility(View.VISIBLE);
            ArrayList<VlgVehicle> availableVehicles = new ArrayList<>();
            // Ids with no available vehicle are skipped, so the header count, for example 3 of 5
            // ids, shows only vehicles that can be booked.
            for (String vehicleId : parking.getVehicleIds()) {
                VlgVehicle availableVehicleFromId = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(vehicleId);
                if (availableVehicleFromId != null) {
                    availableVehicles.add(availableVehicleFromId);
                }
            }
            parkingFragment.adapter.updateVehicles(availableVehicles);
            // The header is set only while the fragment is attached, since getString needs a
            // context.
            if (!(parkingFragment.getContext() == null || parkingFragment.getActivity() == null)) {
                parkingFragment.availablesVehiclesHeader.setText(parkingFragment.getContext().getString(R.string.TXT_CARDETAILS_VEHICLES_AVAILABLE, Integer.valueOf(availableVehicles.size())));
            }
        }
    }

    @Override // GeocodingListener
    public final void onGeocodingResult(List list) {
        BottomSheetScheduleTripFragment scheduleTripFragment = (BottomSheetScheduleTripFragment) this.target;
        GeoPoint position = (GeoPoint) this.payload;
        int zero = BottomSheetScheduleTripFragment.zero;
        Objects.requireNonNull(scheduleTripFragment);
        // An empty or null result leaves the sheet unchanged. Only the first geocoding feature is
        // used.
        if (list != null && list.size() > 0) {
            com.mapbox.api.geocoding.v5.models.f feature = (com.mapbox.api.geocoding.v5.models.f) list.get(0);
            ZonePolygon polygon = scheduleTripFragment.mapManager.polygonData;
            boolean inZone;
            // point-in-polygon test: counts the polygon edges crossed by a ray from the position
            zoneCheck:
            {
                if (polygon != null) {
                    List<List<GeoPoint>> rings = polygon.rings;
                    if (rings != null && !rings.isEmpty()) {
                        // All rings are merged into one point list, so holes and extra rings are
                        // tested as if they were one ring.
                        ArrayList<LatLng> points = new ArrayList<>();
                        Iterator<List<GeoPoint>> ringIterator = polygon.rings.iterator();
                        while (ringIterator.hasNext()) {
                            for (GeoPoint point : ringIterator.next()) {
                                points.add(new LatLng(point.latitude, point.longitude));
                            }
                        }
                        LatLng latLng = new LatLng(position.latitude, position.longitude);
                        double latitude = latLng.latitude;
                        double longitude = latLng.longitude;
                        int size = points.size();
                        if (size != 0) {
                            double lat3 = Math.toRadians(latitude);
                            double lng3 = Math.toRadians(longitude);
                            // Each edge runs from the previous vertex to the current one. Starting
                            // from the last vertex closes the ring.
                            LatLng previous = points.get(size - 1);
                            double lat1 = Math.toRadians(previous.latitude);
                            double lng1 = Math.toRadians(previous.longitude);
                            int crossings = 0;
                            for (LatLng point : points) {
                                double deltaLng3 = GeoMath.wrap(lng3 - lng1, -3.141592653589793d, 3.141592653589793d);
                                // A position exactly on a vertex counts as inside.
                                if (lat3 == lat1 && deltaLng3 == 0.0d) {
                                    inZone = true;
                                    break zoneCheck;
                                }
                                double lat2 = Math.toRadians(point.latitude);
                                double lng2 = Math.toRadians(point.longitude);
                                double deltaLng2 = GeoMath.wrap(lng2 - lng1, -3.141592653589793d, 3.141592653589793d);
                                boolean crosses;
                                // An edge counts only when the ray's longitude falls within the
                                // edge's longitude span. Edges that touch a pole, or span a full
                                // half turn, never count.
                                if ((!(deltaLng3 >= 0.0d) || !(deltaLng3 >= deltaLng2)) && (!(deltaLng3 < 0.0d) || !(deltaLng3 < deltaLng2))
                                        && !(lat3 <= -1.5707963267948966d) && !(lat1 <= -1.5707963267948966d)
                                        && !(lat2 <= -1.5707963267948966d) && !(lat1 >= 1.5707963267948966d)
                                        && !(lat2 >= 1.5707963267948966d) && !(deltaLng2 <= -3.141592653589793d)) {
                                    double remaining = deltaLng2 - deltaLng3;
                                    // Linear interpolation gives a quick answer when both ends lie
                                    // on the same side of the equator. Otherwise the great-circle
                                    // test with tangents decides.
                                    double linearLat = (lat2 * deltaLng3 + lat1 * remaining) / deltaLng2;
                                    if (!(lat1 >= 0.0d) || !(lat2 >= 0.0d) || !(lat3 < linearLat)) {
                                        if ((!(lat1 <= 0.0d) || !(lat2 <= 0.0d) || !(lat3 >= linearLat))
                                                && !(lat3 >= 1.5707963267948966d)) {
                                            double tanLat3 = Math.tan(lat3);
                                            double tanLat1 = Math.tan(lat1);
                                            double startTerm = Math.sin(remaining) * tanLat1;
                                            double tanLat2 = Math.tan(lat2);
                                            crosses = tanLat3 >= (Math.sin(deltaLng3) * tanLat2 + startTerm) / Math.sin(deltaLng2);
                                        } else {
                                            crosses = true;
                                        }
                                    } else {
                                        crosses = false;
                                    }
                                } else {
                                    crosses = false;
                                }
                                if (crosses) {
                                    crossings++;
                                }
                                lng1 = lng2;
                                lat1 = lat2;
                            }
                            // An odd number of crossings means inside. For example 1 crossing is
                            // inside and 2 is outside.
                            inZone = (crossings & 1) != 0;
                        } else {
                            inZone = false;
                        }
                    } else {
                        inZone = false;
                    }
                } else {
                    inZone = false;
                }
            }
            // Outside the zone the selected place is cleared, so a trip can't be scheduled from
            // there.
            if (inZone) {
                AnalyticsTracker.track("sat", "sat_map_moved_in_zone", null);
                scheduleTripFragment.originDot.setImageResource(R.drawable.circle_schedule_a_trip);
                scheduleTripFragment.selectedPlace = position;
            } else {
                AnalyticsTracker.track("sat", "sat_map_moved_out_zone", null);
                scheduleTripFragment.originDot.setImageResource(R.drawable.circle_schedule_a_trip_ooz);
                scheduleTripFragment.selectedPlace = null;
            }
            // The address text is stored in selectedDate, and the label shows that same value.
            scheduleTripFragment.selectedDate = SATAddressesRecyclerViewAdapter.getDisplayAddress(feature);
            scheduleTripFragment.originTextView.setText(scheduleTripFragment.selectedDate);
        }
    }

    @Override // com.batch.android.m.f
    public final void run(com.batch.android.m.e taskContext) {
        // Kind 4 hands its Intent and Activity to Batch. Every other kind is treated as kind 5.
        switch (this.kind) {
            case 4:
                Batch.n((Intent) this.target, (Activity) this.payload, taskContext);
                return;
            default:
                com.batch.android.i.h.k((com.batch.android.i.h) this.target, (StringBuilder) this.payload, taskContext);
                return;
        }
    }
}
