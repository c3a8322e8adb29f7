/*
 * Runs the main map screen of a car-sharing app: a map fragment, a side drawer menu, a toolbar of
 * feature buttons and a bottom sheet that shows either a vehicle card or the running trip.
 * onCreate handles onboarding and a one-time permission request and stores the fragment manager in
 * a static field, and onPostCreate binds the views, installs the map and menu fragments and
 * captures the bottom-sheet behaviour. When the map reports ready, onMapReady subscribes to the
 * SDK streams for credentials, connectivity, states, filters, city, vehicles, journey, Bluetooth
 * and location, and each stream drives UI updates. onPause disposes every subscription field
 * together. Bluetooth and GPS dialogs coordinate through the gpsDialogPending and
 * bluetoothDialogDismissed flags, which checkBluetooth reads before it shows a dialog or
 * reconnects.
 */
package com.melrivio.carshare.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.batch.android.Batch;
import com.batch.android.BatchPushPayload;
import com.blueduck.app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.config.OnBoarding;
import com.melrivio.carshare.config.pinCodeValidation;
import com.melrivio.carshare.dialog.CleanlinessDialog;
import com.melrivio.carshare.dialog.CustomDialog;
import com.melrivio.carshare.filters.FiltersFragment;
import com.melrivio.carshare.fragments.BottomSheetFragment;
import com.melrivio.carshare.fragments.BottomSheetStationFragment;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.fragments.SideMenuFragment;
import com.melrivio.carshare.fragments.VehiclesFragment;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.onBoarding.OnBoardingFragment;
import com.melrivio.carshare.scanner.ScanActivity;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.ui.LockableBottomSheetBehaviour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import app.core.BundleFactory;
import app.core.ConfirmDialogFragment;
import app.core.LocalizedStrings;
import app.core.ViewUtils;
import app.core.TelephonyUtils;
import app.core.JourneyMgrListener;
import androidx.appcompat.app.ActionBar;
import app.core.Diagnostics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.core.DialogHelper;
import app.core.ScreenController;
import app.core.TaskDispatcher;
import app.core.SdkPreferences;
import app.core.DispatchTask;
import app.core.ApplicationHolder;
import app.core.RateMePrefs;
import app.core.TaskDispatcher2;
import app.core.CitiesFetchCallback;
import app.core.TermsCheckCallback;
import app.core.IdentifierClickListener;
import app.core.BaseMapDelegate;
import app.core.BaseActivity;
import app.core.Consumer2;
import app.core.LocationTracker;
import app.core.GpsDialogRunnable;
import app.core.AppInitializer;
import app.core.LocalCampaignClickListener;
import app.core.StringBuilders;
import app.core.FragmentUtils;
import app.core.CityManager;
import io.reactivex.disposables.Disposable;
import app.core.AnalyticsTracker;
import app.core.ColorResolver;
import app.core.MapReadyListener;
import app.core.MultiTypeDispatcher;
import app.core.PhoneUtils;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Hosts the map screen and receives permission results, the map-ready event and journey-manager
 * events; it registers itself as the journey-manager listener in onCreate.
 */
public class MainActivity extends BaseActivity implements TelephonyUtils.PermissionCallbacks, MapReadyListener, JourneyMgrListener {

    /**
     * Tells applyBottomSheetPadding which sheet height to reserve at the bottom of the map; NONE
     * leaves the padding at zero.
     */
    public enum BottomSheetContent {
        NONE, VEHICLE, TRIP, PARKING, STATION
    }

    /**
     * ButterKnife fills these view fields in onPostCreate, so they are null before that call and
     * must not be touched in onCreate.
     */
    @BindView(R.id.drawer_content)
    public FrameLayout drawerContent;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.filter_badge)
    public TextView filterBadge;
    @BindView(R.id.tv_no_gps)
    public View tvNoGps;
    @BindView(R.id.tv_out_of_homezone)
    public View tvOutOfHomezone;
    
    @BindView(R.id.menu_layout)
    public View burgerMenu;
    @BindView(R.id.logo_toolbar)
    public View logoView;
    @BindView(R.id.damage_feature)
    public View tool_damage_report;
    @BindView(R.id.cleanliness_feature)
    public View tool_cleanliness;
    @BindView(R.id.filter)
    public View tool_filter;
    @BindView(R.id.vehicles)
    public View tool_vehicles;
    
    /**
     * Each subscription is created in onMapReady (resumeSub in onResume) and all fourteen are
     * passed to CommonUtil.dispose in onPause, so a listener lives only from map-ready or resume
     * until the next pause.
     */
    public Disposable lockSub;
    public Disposable credentialSub = null;
    public Disposable connectivitySub = null;
    public Disposable statesSub = null;
    public Disposable filtersSub = null;
    public Disposable resumeSub = null;
    public Disposable configSub = null;
    public Disposable vehiclesSub = null;
    public Disposable journeySub = null;
    public Disposable journeyVehicleSub = null;
    public Disposable bluetoothSub = null;
    public Disposable locationSub = null;
    public Disposable locationAvailableSub;
    public Disposable journeyStateSub = null;

    /**
     * Set on a fresh start in onPostCreate, reset by login success, and cleared by every call to
     * selectNearestCar, so each request gets exactly one selection attempt.
     */
    public boolean nearestSearchPending = false;
    /**
     * Set when a nearest-car search could not run only because no location was available; the
     * first location fix then re-arms the search.
     */
    public boolean awaitingLocation = false;

    public SideMenuFragment sideMenuFragment;

    public StatesMgr.StateEnum currentState = StatesMgr.StateEnum.UNKNOWN;
    /**
     * Captured once from ScreenController when the activity is constructed; the journey-vehicle
     * listener reads canGoBack on this object.
     */
    public ScreenController.Selection bookingState = ScreenController.INSTANCE.currentState;

    /**
     * Becomes true once the user declines the Bluetooth or GPS dialog, and from then on
     * checkBluetooth no longer offers to enable Bluetooth for this activity instance.
     */
    public boolean bluetoothDialogDismissed = false;
    /**
     * True while the GPS dialog raised by a failed Bluetooth connection is up; checkBluetooth
     * skips reconnecting meanwhile. Cleared by either dialog button, by location becoming
     * available, and in onPause.
     */
    public boolean gpsDialogPending;
    /**
     * One-shot analytics flags set true in the constructor and cleared after the first location
     * fix and the first location-availability event respectively.
     */
    public boolean firstLocationPending;
    public boolean launchPositionPending;
    /**
     * Keeps the push landing message from the launch intent from being shown more than once per
     * activity instance.
     */
    public boolean batchLandingShown;

    /**
     * reservedTimeUpdater writes the countdown into this snackbar's text view whenever it is
     * non-null.
     */
    public Snackbar snackbar;

    /**
     * Created in the constructor, so it posts to the thread that built the activity;
     * reservedTimeUpdater reschedules itself through it.
     */
    public Handler handler;
    public Runnable reservedTimeUpdater;
    /**
     * Built lazily on the first countdown tick and reused for every later tick.
     */
    public ImageSpan reservedIconSpan;

    /**
     * Static so the static helpers selectNearestCar and resetBottomSheet can reach them;
     * fragmentManager is assigned in onCreate and bottomSheetBehavior in onPostCreate, so the
     * sheet helpers need both to have run.
     */
    public static BottomSheetFragment bottomSheetTrip;
    public static BottomSheetStationFragment stationBottomSheet;
    public static BottomSheetBehavior bottomSheetBehavior;
    public static FragmentManager fragmentManager;

    /**
     * Passed to performConnection in checkBluetooth; only a failure with error CODE_2007 leads to
     * any action.
     */
    public final BluetoothMgr.BluetoothConnectionCallback bluetoothCallback = new BluetoothMgr.BluetoothConnectionCallback() {
        @Override
        public void connectionFailure(VlgErrorsEnum vee) {
            // gpsDialogPending is set before the dialog is shown so that Bluetooth status events
            // arriving meanwhile do not start another connection attempt from checkBluetooth.
            if (vee.equals(VlgErrorsEnum.CODE_2007)) {
                gpsDialogPending = true;
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.Bluetooth_gps_enable_dialog_title));
                bundle.putString("message", getString(R.string.Bluetooth_gps_enable_dialog_message));
                bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
                bundle.putInt("negative_id", R.string.TXT_GENERAL_CANCEL);
                bundle.putInt("icon_id", 2131230954);
                // Not cancelable, so the dialog closes only through a button, and dialogListener
                // then clears gpsDialogPending on either path.
                bundle.putBoolean("cancelable", false);
                CustomDialog dialog = new CustomDialog();
                dialog.setArguments(bundle);
                dialog.listener = MainActivity.this.dialogListener;
                DialogHelper.show(MainActivity.this, dialog, "gps_dlg");
            }
        }

        @Override
        public void connectionSuccess() {
        }
    };

    /**
     * Reserves space at the bottom of the map for the sheet, computed as the sheet's height
     * dimension minus the shared top offset. For example a 300 px vehicle sheet with a 40 px
     * offset gives 260 px of padding. Does nothing unless the hosted content is a MapFragment that
     * is currently added.
     */
    public final void applyBottomSheetPadding(BottomSheetContent content) {
        Fragment hosted = fragmentManager.findFragmentById(R.id.hosted_content);
        if (hosted instanceof MapFragment) {
            int padding = 0;
            switch (content) {
                case VEHICLE:
                    padding = getResources().getDimensionPixelSize(R.dimen.vehicle_bottom_sheet_height) - getResources().getDimensionPixelSize(R.dimen.bottom_sheet_top_offset);
                    break;
                case TRIP:
                    padding = getResources().getDimensionPixelSize(R.dimen.trip_bottom_sheet_height) - getResources().getDimensionPixelSize(R.dimen.bottom_sheet_top_offset);
                    break;
                case PARKING:
                    padding = getResources().getDimensionPixelSize(R.dimen.parking_bottom_sheet_height) - getResources().getDimensionPixelSize(R.dimen.bottom_sheet_top_offset);
                    break;
                case STATION:
                    padding = getResources().getDimensionPixelSize(R.dimen.station_bottom_sheet_height) - getResources().getDimensionPixelSize(R.dimen.bottom_sheet_top_offset);
                    break;
                default:
                    break;
            }
            MapFragment mapFragment = (MapFragment) hosted;
            if (mapFragment.isAdded()) {
                mapFragment.mapView.setPadding(0, 0, 0, padding);
            }
        }
    }

    /**
     * Acts only when the Bluetooth feature is enabled and the current journey carries BLE data.
     * When Bluetooth is off it offers to enable it, unless the user already declined or the dialog
     * is already showing. When it is disconnected it connects with the journey's device name,
     * session key and token. It is re-run from the journey, Bluetooth-status and location
     * listeners, from onActivityResult and from onPermissionsGranted.
     */
    public final void checkBluetooth() {
        Configuration configuration = BuildConfigurationUtils.getConfiguration();
        VlgJourney journey = MelrivioSdkManager.Journey_Mgr.getJourney();
        if (configuration.getFeatures().getBluetooth().getEnabled() && !journey.isBleEmpty()) {
            BluetoothMgr.BluetoothStatus currentStatus = MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus();
            switch (currentStatus) {
                case NOT_ENABLED:
                    if (!bluetoothDialogDismissed && !DialogHelper.isShowing(this, "bluetooth_dlg")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("title_id", R.string.TXT_BLUETOOTH_TITLE);
                        bundle.putInt("message_id", R.string.TXT_BLUETOOTH_MESSAGE);
                        bundle.putInt("positive_id", R.string.TXT_GENERAL_ENABLE);
                        bundle.putInt("negative_id", R.string.TXT_GENERAL_CANCEL);
                        bundle.putInt("icon_id", 2131230915);
                        CustomDialog dialog2 = new CustomDialog();
                        dialog2.setArguments(bundle);
                        dialog2.listener = this.dialogListener;
                        DialogHelper.show(this, dialog2, "bluetooth_dlg");
                    }
                    break;
                case DISCONNECTED:
                    // Returning here also skips the dismiss step below, so nothing else changes
                    // while the GPS dialog from a failed connection is pending.
                    if (gpsDialogPending) {
                        return;
                    }
                    // 60000 is passed as the timeout argument and bluetoothCallback receives the
                    // outcome; a CODE_2007 failure raises the GPS dialog.
                    MelrivioSdkManager.Bluetooth_Mgr.performConnection(journey.getBleDeviceName(), journey.getBleSessionKey(), journey.getBleToken(), 60000, bluetoothCallback);
                    break;
                default:
                    break;
            }
            // Any status other than NOT_ENABLED means Bluetooth is on, so a leftover enable dialog
            // is closed.
            if (!currentStatus.equals(BluetoothMgr.BluetoothStatus.NOT_ENABLED)) {
                DialogHelper.dismiss(this, "bluetooth_dlg");
            }
        }
    }

    public void closeDrawer() {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout.isDrawerOpen(8388611)) {
            this.drawerLayout.closeDrawer(8388611);
        }
    }

    /**
     * Selects the nearest available vehicle for a signed-in user who has no booking, trip or
     * stop-over, provided the feature is on, a search is pending and a location is known. Either
     * way nearestSearchPending ends false. For example, an authenticated user with no active
     * journey and no location gets awaitingLocation true and no selection; the first location fix
     * later sets the pending flag and calls this again.
     */
    public static void selectNearestCar(MainActivity mainActivity) {
        Objects.requireNonNull(mainActivity);
        if (!BuildConfigurationUtils.getConfiguration().getFeatures().getNearestCar() || !mainActivity.nearestSearchPending || !MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_BOOK) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER) || !MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
            // This test omits the feature flag and the pending flag, so a missing location alone,
            // for an authenticated user without an active journey, arms awaitingLocation.
            if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() && !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_BOOK) && !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) && !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER) && !MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                mainActivity.awaitingLocation = true;
            }
            mainActivity.nearestSearchPending = false;
            return;
        }
        Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
        LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        VlgVehicle nearestAvailableVehicle = MelrivioSdkManager.VehiclesFilter_Mgr.getNearestAvailableVehicle(latLng.getLatitude(), latLng.getLongitude());
        // awaitingLocation is cleared only when a vehicle was actually found, so a null result
        // leaves an earlier wait in place.
        if (nearestAvailableVehicle != null) {
            ScreenController.INSTANCE.selectVehicle(nearestAvailableVehicle.getId());
            mainActivity.awaitingLocation = false;
        }
        mainActivity.nearestSearchPending = false;
    }

    /**
     * Swaps the bottom sheet to a new trip fragment for the current journey vehicle and does
     * nothing when that vehicle is empty. On the map it disables the schedule button and
     * highlights the vehicle's service when a non-empty service id exists.
     */
    public final void showTripSheet() {
        if (MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().isEmpty()) {
            Diagnostics.Logger[] entries = Diagnostics.LOGGERS;
            return;
        }
        BottomSheetBehavior bottomSheetBehavior2 = bottomSheetBehavior;
        // The sheet is unlocked before its state changes; tripMode is set only after the fragment
        // swap and padding.
        if (bottomSheetBehavior2 instanceof LockableBottomSheetBehaviour) {
            ((LockableBottomSheetBehaviour) bottomSheetBehavior2).locked = false;
        }
        Fragment hosted = fragmentManager.findFragmentById(R.id.hosted_content);
        if (hosted instanceof MapFragment) {
            MapFragment mapFragment = (MapFragment) hosted;
            mapFragment.updateScheduleButton(false);
            if (MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getServiceId() != null && MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getServiceId().length() > 0) {
                mapFragment.markerPresenter.selectService(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getServiceId());
            }
        }
        bottomSheetBehavior.setState(4);
        Bundle bundle = new Bundle(2);
        BottomSheetTripFragment bottomSheetTripFragment = new BottomSheetTripFragment();
        bottomSheetTripFragment.setArguments(bundle);
        // The static bottomSheetTrip field points at whichever sheet fragment was shown last;
        // showVehicleSheet reuses it.
        bottomSheetTrip = bottomSheetTripFragment;
        FragmentUtils.replace(getSupportFragmentManager(), bottomSheetTrip, "bottom_trip", R.id.bottom_sheet);
        applyBottomSheetPadding(BottomSheetContent.TRIP);
        BottomSheetBehavior bottomSheetBehavior3 = bottomSheetBehavior;
        if (bottomSheetBehavior3 instanceof LockableBottomSheetBehaviour) {
            ((LockableBottomSheetBehaviour) bottomSheetBehavior3).tripMode = true;
        }
    }

    /**
     * Shows a vehicle card for the given vehicle, passing its id and shouldBeBooked as fragment
     * arguments; a null vehicle is ignored. Unlike showTripSheet it sets tripMode to false and
     * logs a card_opened analytics event.
     */
    public final void showVehicleSheet(VlgVehicle vehicle, boolean shouldBeBooked) {
        if (vehicle == null) {
            Diagnostics.Logger[] entries = Diagnostics.LOGGERS;
            return;
        }
        BottomSheetBehavior bottomSheetBehavior2 = bottomSheetBehavior;
        if (bottomSheetBehavior2 instanceof LockableBottomSheetBehaviour) {
            ((LockableBottomSheetBehaviour) bottomSheetBehavior2).locked = false;
        }
        // Calls setState on the static behaviour without a type check, so onPostCreate must
        // already have assigned it.
        bottomSheetBehavior2.setState(4);
        Bundle bundle = new Bundle(2);
        bundle.putString("id", vehicle.getId());
        bundle.putBoolean("shouldBeBooked", shouldBeBooked);
        BottomSheetVehicleFragment bottomSheetVehicleFragment = new BottomSheetVehicleFragment();
        bottomSheetVehicleFragment.setArguments(bundle);
        bottomSheetTrip = bottomSheetVehicleFragment;
        FragmentUtils.replace(getSupportFragmentManager(), bottomSheetTrip, "bottom_vehicle", R.id.bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior3 = bottomSheetBehavior;
        if (bottomSheetBehavior3 instanceof LockableBottomSheetBehaviour) {
            ((LockableBottomSheetBehaviour) bottomSheetBehavior3).tripMode = false;
        }
        applyBottomSheetPadding(BottomSheetContent.VEHICLE);
        AnalyticsTracker.trackEvent("ui_action", "card_opened", null);
    }

    /**
     * Shows damage-report and cleanliness tools when their before-unlock flag is set and the state
     * is ON_BOOK, or their after-unlock flag is set and the state is IN_TRIP or ON_STOP_OVER.
     * Filter and vehicle-list tools need a city, their config, and no booking, trip or stop-over.
     * For example, ON_BOOK with before-unlock damage enabled shows damage, hides filter and
     * vehicles, and hides the logo unless the city is missing.
     */
    public final void updateToolVisibility() {
        Configuration configuration = BuildConfigurationUtils.getConfiguration();
        StatesMgr.StateEnum lastStatus = MelrivioSdkManager.States_Mgr.getLastStatus();
        // isBusy holds whether CityManager reports the city as missing; it hides the filter and
        // vehicle tools and forces the logo to show.
        Boolean isBusy = CityManager.INSTANCE.isCityMissing();
        boolean showFilter = false;
        boolean showDamageReport = (configuration.getFeatures().getDamageReport().getBeforeUnlockEnabled() && lastStatus.equals(StatesMgr.StateEnum.ON_BOOK)) || (configuration.getFeatures().getDamageReport().getAfterUnlockEnabled() && (lastStatus.equals(StatesMgr.StateEnum.IN_TRIP) || lastStatus.equals(StatesMgr.StateEnum.ON_STOP_OVER)));
        this.tool_damage_report.setVisibility(!showDamageReport ? 8 : 0);
        boolean showCleanliness = (configuration.getFeatures().getCleanliness().getBeforeUnlockEnabled() && lastStatus.equals(StatesMgr.StateEnum.ON_BOOK)) || (configuration.getFeatures().getCleanliness().getAfterUnlockEnabled() && (lastStatus.equals(StatesMgr.StateEnum.IN_TRIP) || lastStatus.equals(StatesMgr.StateEnum.ON_STOP_OVER)));
        this.tool_cleanliness.setVisibility(!showCleanliness ? 8 : 0);
        View view = this.tool_filter;
        if (!isBusy.booleanValue() && !configuration.getUi().getFilters().isEmpty() && lastStatus != StatesMgr.StateEnum.ON_BOOK && lastStatus != StatesMgr.StateEnum.IN_TRIP && lastStatus != StatesMgr.StateEnum.ON_STOP_OVER) {
            showFilter = true;
        }
        view.setVisibility(!showFilter ? 8 : 0);
        View view2 = this.tool_vehicles;
        boolean showVehicles = false;
        if (configuration.getFeatures() != null && configuration.getFeatures().isVehicleListEnabled() && !isBusy.booleanValue() && lastStatus != StatesMgr.StateEnum.ON_BOOK && lastStatus != StatesMgr.StateEnum.IN_TRIP && lastStatus != StatesMgr.StateEnum.ON_STOP_OVER) {
            showVehicles = true;
        }
        view2.setVisibility(!showVehicles ? 8 : 0);
        View view3 = this.logoView;
        // The logo fills the slot whenever neither state-dependent tool is visible, or whenever
        // the city is missing.
        boolean showLogo = isBusy.booleanValue() || !(showDamageReport || showCleanliness);
        view3.setVisibility(!showLogo ? 8 : 0);
    }

    /**
     * Keeps the base toolbar setup but hides the action bar title and home icon; a null action bar
     * is skipped.
     */
    @Override
    public final void configureToolbar(ActionBar actionBar) {
        super.configureToolbar(actionBar);
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    public final void setSupportToolbar(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setTitle((CharSequence) null);
            toolbar.setLogo(2131230965);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.main_activity;
    }

    /**
     * Runs once the map is ready. It first checks whether a signed-in user still needs PIN
     * validation, then activates the scheduler, wires every SDK stream to UI updates and finally
     * shows a push landing message if the launch intent carried one. The subscriptions made here
     * are disposed in onPause.
     */
    @Override
    public void onMapReady(BaseMapDelegate event) {
        Configuration configuration = BuildConfigurationUtils.getConfiguration();
        VlgCredentials currentCredentials = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();
        // PIN validation is considered only for an authenticated user with stored credentials and
        // a features section in the configuration.
        if (!(currentCredentials == null || !MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() || configuration.getFeatures() == null)) {
            pinCodeValidation pinCodeValidation = configuration.getFeatures().getPinCodeValidation();
            boolean defaultValue = false;
            if (pinCodeValidation != null && pinCodeValidation.getAfterLoginEnabled()) {
                String login = currentCredentials.getLogin();
                Boolean pinChecked = Boolean.valueOf(defaultValue);
                if (ApplicationHolder.reference.get() != null) {
                    // A passed check is stored as Objects.hash(login) under a key built from the
                    // login; a missing value (-1) or a hash that does not match counts as not yet
                    // checked.
                    int i = PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.reference.get()).getInt("pinCheck_" + login, -1);
                    pinChecked = i == -1 ? Boolean.valueOf(defaultValue) : Boolean.valueOf(i == Objects.hash(login));
                }
                if (!pinChecked.booleanValue()) {
                    Intent intent = new Intent(getApplicationContext(), SignInPinCodeValidationActivity.class);
                    // Before opening the PIN screen the user is fetched to find a phone number to
                    // send; if the fetch fails the screen still opens, only without a destination.
                    MelrivioSdkManager.Api_Mgr.getUser(new ApiCallback<VlgUser>() {
                        @Override
                        public void onFailure(com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum vee) {
                            MainActivity.this.startActivity(intent);
                        }

                        @Override
                        public void onSuccess(VlgUser response) {
                            VlgUser user = response;
                            // Only the first profile of type "Single" supplies the number; with no
                            // such profile the destination stays an empty string.
                            String str = "";
                            if (user != null && user.getProfiles() != null) {
                                Iterator<VlgUserProfile> it = user.getProfiles().iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        VlgUserProfile next = it.next();
                                        if (next.getType().equals("Single")) {
                                            str = next.getPhoneNumber();
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            intent.putExtra("destination", str);
                            MainActivity.this.startActivity(intent);
                        }
                    });
                }
            }
        }
        // Scheduler work runs only while the map is in front; onPause switches it off again.
        MelrivioSdkManager.Scheduler_Mgr.setActive(true);
        AnalyticsTracker.trackScreen("Map Screen");
        ScreenController screenController = ScreenController.INSTANCE;
        this.lockSub = screenController.listen(new MultiTypeDispatcher(this));
        this.burgerMenu.setVisibility(View.VISIBLE);
        // On every credential change the side menu is refreshed. A signed-in user becomes the
        // Batch identifier when Batch is enabled with an API key and the user is known. A guest
        // gets the journey and journey vehicle cleared, the Batch identifier cleared and the home
        // zones fetched again. Then the current city id is reassigned to itself.
        this.credentialSub = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(new Consumer2<VlgCredentials>() {
            @Override
            public final void accept(VlgCredentials vlgCredentials) throws Exception {
                MainActivity mainActivity = MainActivity.this;
                mainActivity.sideMenuFragment.refreshMenu();
                mainActivity.sideMenuFragment.updateReferralVisibility(!CityManager.INSTANCE.isCityMissing());
                Configuration configuration = BuildConfigurationUtils.getConfiguration();
                VlgUser currentUser = MelrivioSdkManager.Api_Mgr.getCurrentUser();
                if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                    if (!(currentUser == null || configuration.getBatch() == null || !configuration.getBatch().getEnabled() || TextUtils.isEmpty(configuration.getBatch().getApiKey()))) {
                        Batch.User.editor().setIdentifier(currentUser.getId()).save();
                    }
                } else {
                    MelrivioSdkManager.Journey_Mgr.clearJourney();
                    MelrivioSdkManager.Journey_Mgr.clearJourneyVehicle();
                    if (!(configuration.getBatch() == null || !configuration.getBatch().getEnabled() || TextUtils.isEmpty(configuration.getBatch().getApiKey()))) {
                        Batch.User.editor().setIdentifier((String) null).save();
                    }
                    MelrivioSdkManager.Api_Mgr.getHomeZones(new CitiesFetchCallback(MainActivity.this));
                }
                if (CityManager.INSTANCE.getCityId() != "-1") {
                    CityManager.INSTANCE.setCityId(CityManager.INSTANCE.getCityId());
                }
            }
        });
        // Uses the configuration read at the start of onMapReady, not a fresh one; losing
        // connectivity opens the offline screen only when that feature is enabled.
        this.connectivitySub = MelrivioSdkManager.Network_Mgr.listenForConnectivityAvailable(new Consumer2<Boolean>() {
            @Override
            public final void accept(Boolean bool) throws Exception {
                if (!bool && configuration.getFeatures().getNoInternetScreenEnabled()) {
                    Intent intent = new Intent(MainActivity.this, OfflineActivity.class);
                    MainActivity.this.startActivity(intent);
                }
            }
        });
        this.statesSub = MelrivioSdkManager.States_Mgr.listenStateUpdate(new TaskDispatcher(this, configuration));
        // A positive active-filter count is shown in the badge as a decimal, for example 3 shows
        // "3"; zero or less hides and clears it.
        this.filtersSub = MelrivioSdkManager.VehiclesFilter_Mgr.listenActiveFiltersNumber(new Consumer2<Integer>() {
            @Override
            public final void accept(Integer num) throws Exception {
                if (num.intValue() > 0) {
                    MainActivity.this.filterBadge.setVisibility(View.VISIBLE);
                    MainActivity.this.filterBadge.setText(String.format("%d", new Object[]{num}));
                    return;
                }
                MainActivity.this.filterBadge.setVisibility(View.GONE);
                MainActivity.this.filterBadge.setText("");
            }
        });
        // City updates re-run updateToolVisibility, since the filter, vehicle-list and logo rules
        // depend on whether a city is set.
        this.configSub = CityManager.INSTANCE.listenCityUpdate(new Consumer2<CityManager.CityUpdate>() {
            @Override
            public final void accept(CityManager.CityUpdate update) throws Exception {
                MainActivity mainActivity = MainActivity.this;
                FragmentManager manager = fragmentManager;
                mainActivity.updateToolVisibility();
            }
        });
        // Each new filtered vehicle list retries the nearest-car selection; because
        // selectNearestCar clears nearestSearchPending, only the first list after a request can
        // select a car.
        this.vehiclesSub = MelrivioSdkManager.VehiclesFilter_Mgr.listenFilteredVehicles(new Consumer2<List<VlgVehicle>>() {
            @Override
            public final void accept(List<VlgVehicle> list) throws Exception {
                Diagnostics.Logger[] entries = Diagnostics.LOGGERS;
                MainActivity.selectNearestCar(MainActivity.this);
            }
        });
        // The journey stream has two subscribers here: TaskDispatcher2, and the pre-authorisation
        // and Bluetooth check below.
        this.journeyStateSub = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(new TaskDispatcher2(this));
        this.journeySub = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(new Consumer2<VlgJourney>() {
            @Override
            public final void accept(VlgJourney update) throws Exception {
                VlgJourney journey = update;
                MainActivity mainActivity = MainActivity.this;
                FragmentManager manager = fragmentManager;
                Objects.requireNonNull(mainActivity);
                boolean needsPreAuth = false;
                // Pre-authorisation is needed for a journey with an id that is UNKNOWN or ON_BOOK,
                // has pre-auth enabled and differs from the stored last authorised journey id. For
                // example, a stored id "A" and a journey "B" open PreAuthActivity, while a stored
                // "B" does not.
                if (!TextUtils.isEmpty(journey.getId()) && (journey.getStatus() == VlgJourney.JourneyStatus.UNKNOWN || journey.getStatus() == VlgJourney.JourneyStatus.ON_BOOK) && journey.getPreAuthEnabled()) {
                    String str = null;
                    if (ApplicationHolder.reference.get() != null) {
                        str = PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.reference.get()).getString("last_authorized_journey_id", (String) null);
                    }
                    if (TextUtils.isEmpty(str) || !TextUtils.equals(str, journey.getId())) {
                        needsPreAuth = true;
                    }
                }
                if (needsPreAuth) {
                    Intent intent = new Intent(mainActivity, PreAuthActivity.class);
                    // The pre-auth screen is told whether the trip can already start
                    // (status_success) or is still pending.
                    if (journey.getCanStartTrip()) {
                        intent.putExtra("pre_auth_status", "status_success");
                    } else {
                        intent.putExtra("pre_auth_status", "status_pending");
                    }
                    // Returning here skips checkBluetooth for this emission, so BLE connection
                    // waits until pre-authorisation is settled.
                    mainActivity.startActivity(intent);
                    return;
                }
                mainActivity.checkBluetooth();
            }
        });
        this.journeyVehicleSub = MelrivioSdkManager.Journey_Mgr.listenJourneyVehicleUpdate(new Consumer2<VlgJourneyVehicle>() {
            @Override
            public final void accept(VlgJourneyVehicle vlgJourneyVehicle) throws Exception {
                // A non-empty journey vehicle is selected on screen only when the booking state
                // cannot go back. The id is read from the journey manager rather than from the
                // emitted value.
                if (!vlgJourneyVehicle.isEmpty() && !MainActivity.this.bookingState.canGoBack()) {
                    ScreenController.INSTANCE.selectVehicle(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId());
                }
            }
        });
        // The Bluetooth status stream is subscribed only when the feature is enabled, so
        // bluetoothSub may stay null; each status change re-runs checkBluetooth.
        if (configuration.getFeatures().getBluetooth().getEnabled()) {
            this.bluetoothSub = MelrivioSdkManager.Bluetooth_Mgr.listenForBluetoothStatus(new Consumer2<BluetoothMgr.BluetoothStatus>() {
                @Override
                public final void accept(BluetoothMgr.BluetoothStatus update) throws Exception {
                    BluetoothMgr.BluetoothStatus bluetoothStatus = update;
                    MainActivity mainActivity = MainActivity.this;
                    FragmentManager manager = fragmentManager;
                    mainActivity.checkBluetooth();
                    if (BuildConfigurationUtils.getConfiguration().getUi().getBleIndicatorEnabled() && bluetoothStatus.equals(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY)) {
                        MainActivity toastActivity = MainActivity.this;
                        Toast.makeText(toastActivity, toastActivity.getString(R.string.Bluetooth_connected_banner), 0).show();
                    }
                }
            });
        }
        this.locationAvailableSub = MelrivioSdkManager.Locator_Mgr.listenLocationAvailable(new Consumer2<Boolean>() {
            @Override
            public final void accept(Boolean update) throws Exception {
                Boolean available = update;
                // When location comes back while the GPS dialog is up, the dialog is closed, the
                // pending flag cleared and the Bluetooth connection retried.
                if (available.booleanValue() && DialogHelper.isShowing(MainActivity.this, "gps_dlg")) {
                    DialogHelper.dismiss(MainActivity.this, "gps_dlg");
                    MainActivity mainActivity = MainActivity.this;
                    mainActivity.gpsDialogPending = false;
                    mainActivity.checkBluetooth();
                }
                MainActivity bannerActivity = MainActivity.this;
                boolean hasPermission = TelephonyUtils.hasPermission(bannerActivity, "android.permission.ACCESS_FINE_LOCATION");
                boolean showBanner = true;
                // The no-GPS banner shows only when fine location permission is granted, location
                // is unavailable and the banner feature is enabled.
                if (!hasPermission || available.booleanValue() || !BuildConfigurationUtils.getConfiguration().getFeatures().isNoGpsBannerEnabled()) {
                    showBanner = false;
                }
                bannerActivity.tvNoGps.setVisibility(!showBanner ? 8 : 0);
                // The launch_position event fires once: with coordinates if location is available
                // at the first event, otherwise without parameters.
                if (MainActivity.this.launchPositionPending) {
                    if (available.booleanValue()) {
                        Location lastLocation = LocationTracker.getInstance().getLastLocation();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("lat", Double.toString(lastLocation.getLatitude()));
                        hashMap.put("lon", Double.toString(lastLocation.getLongitude()));
                        AnalyticsTracker.trackEvent("app", "launch_position", hashMap);
                    } else {
                        AnalyticsTracker.trackEvent("app", "launch_position", null);
                    }
                    MainActivity.this.launchPositionPending = false;
                }
            }
        });
        this.locationSub = MelrivioSdkManager.Locator_Mgr.listenLocationUpdate(new Consumer2<Location>() {
            @Override
            public final void accept(Location update) throws Exception {
                Location location = update;
                MainActivity mainActivity = MainActivity.this;
                // Only the first location fix is reported as first_position, and only that fix
                // re-arms a nearest-car search that was waiting for location.
                if (mainActivity.firstLocationPending) {
                    mainActivity.firstLocationPending = false;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("lat", Double.toString(location.getLatitude()));
                    hashMap.put("lon", Double.toString(location.getLongitude()));
                    AnalyticsTracker.trackEvent("app", "first_position", hashMap);
                    MainActivity nearestActivity = MainActivity.this;
                    if (nearestActivity.awaitingLocation) {
                        nearestActivity.nearestSearchPending = true;
                        selectNearestCar(nearestActivity);
                    }
                }
            }
        });
        // Batch do-not-disturb is turned on in onCreate (when Batch is enabled) and turned off
        // here once the map is ready.
        Batch.Messaging.setDoNotDisturbEnabled(false);
        // The launch intent's extras are parsed as a Batch push payload; extras that are not one
        // throw ParsingException, which is ignored.
        if (!this.batchLandingShown) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                try {
                    BatchPushPayload payloadFromBundle = BatchPushPayload.payloadFromBundle(extras);
                    if (payloadFromBundle.hasLandingMessage()) {
                        this.batchLandingShown = true;
                        Batch.Messaging.show(this, payloadFromBundle.getLandingMessage());
                    }
                } catch (BatchPushPayload.ParsingException ignored) {
                }
            }
        }
    }

    @Override
    public final void onNegative(Bundle bundle, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (str.equals("terms_and_conditions_dlg")) {
            Diagnostics.Logger[] entries = Diagnostics.LOGGERS;
        } else if (str.equals("rate_me_dlg")) {
            if (ApplicationHolder.reference.get() != null) {
                PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.reference.get()).edit().putBoolean("rate_me_is_delayed", true).apply();
            }
            RateMePrefs.onRateMeDelayed();
        } else if (str.equals("auth_dlg")) {
            MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new ApiCallback<Void>() {
                @Override
                public void onFailure(com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum vee) {
                }

                @Override
                public void onSuccess(Void response) {
                }
            });
        } else {
            super.onNegative(bundle, str);
        }
    }

    @Override
    public void onNeutral(Bundle bundle, String str) {
    }

    @Override
    public final void onPositive(Bundle bundle, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (str.equals("terms_and_conditions_dlg")) {
            Diagnostics.Logger[] entries = Diagnostics.LOGGERS;
        } else if (str.equals("rate_me_dlg")) {
            try {
                Pattern pattern = android.util.Patterns.PHONE;
                Uri marketUri = Uri.parse("market://details?id=com.blueduck.app");
                startActivity(new Intent("android.intent.action.VIEW", marketUri));
            } catch (ActivityNotFoundException ignored) {
                Pattern fallbackPattern = android.util.Patterns.PHONE;
                Uri storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.blueduck.app");
                startActivity(new Intent("android.intent.action.VIEW", storeUri));
            }
            if (ApplicationHolder.reference.get() != null) {
                PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.reference.get()).edit().putBoolean("rate_me_is_completed", true).apply();
            }
        } else if (str.equals("gps_dlg")) {
            startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        } else if (str.equals("auth_dlg")) {
            startActivity(new Intent(this, SignInActivity.class).putExtra("payload", (Bundle) bundle.getParcelable("payload")));
        } else {
            super.onPositive(bundle, str);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {
        Diagnostics.Logger[] entries = Diagnostics.LOGGERS;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 6854) {
            if (requestCode != 6866) {
                if (requestCode != 65123) {
                    super.onActivityResult(requestCode, resultCode, data);
                } else if (resultCode == -1) {
                    AnalyticsTracker.trackEvent("app", "log_in_success", null);
                    this.nearestSearchPending = false;
                }
            } else if (resultCode == 6865) {
                String stringExtra = data.getStringExtra("SELECTED_VEHICLE");
                ScreenController screenController = ScreenController.INSTANCE;
                boolean isAutomaticBookOnQRCodeScanEnabled = BuildConfigurationUtils.getConfiguration().getFeatures().isAutomaticBookOnQRCodeScanEnabled();
                Objects.requireNonNull(screenController);
                if (!TextUtils.isEmpty(stringExtra)) {
                    screenController.selectItem(ScreenController.ItemType.VEHICLE_ITEM, stringExtra, isAutomaticBookOnQRCodeScanEnabled);
                }
            }
        } else {
            checkBluetooth();
        }
    }

    @Override
    public final void onBackPressed() {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout.isDrawerOpen(8388611)) {
            this.drawerLayout.closeDrawer(8388611);
            return;
        }
        ScreenController screenController = ScreenController.INSTANCE;
        if (screenController.currentState.canGoBack() || (screenController.currentState.isItemSelected() && !MelrivioSdkManager.Journey_Mgr.getJourney().isInTrip() && !MelrivioSdkManager.Journey_Mgr.getJourney().isOnBooking())) {
            screenController.goBack();
            return;
        }
        Bundle bundle = BundleFactory.create("message_id", R.string.TXT_CLOSE_APP, "negative_id", R.string.TXT_GENERAL_NO);
        bundle.putInt("positive_id", R.string.TXT_GENERAL_YES);
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setArguments(bundle);
        DialogHelper.show(this, confirmDialogFragment, "close_dlg");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration = BuildConfigurationUtils.getConfiguration();
        boolean defaultValue = false;
        if (configuration.getBatch() != null && configuration.getBatch().getEnabled()) {
            Batch.Messaging.setDoNotDisturbEnabled(true);
        }
        OnBoarding onboarding = BuildConfigurationUtils.getConfiguration().getFeatures().getOnboarding();
        // onboarding_show defaults to true and is written false right after the fragment is shown,
        // so it appears only on the first qualifying launch.
        if (onboarding != null && onboarding.getEnabled() && SdkPreferences.preferences.getBoolean("onboarding_show", true) && !MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
            DispatchTask multiTypeDispatcher = new DispatchTask(this);
            OnBoardingFragment onBoardingFragment = new OnBoardingFragment();
            onBoardingFragment.listener = multiTypeDispatcher;
            onBoardingFragment.show(getSupportFragmentManager(), (String) null);
            SdkPreferences.preferences.edit().putBoolean("onboarding_show", false).apply();
        }
        ArrayList arrayList = new ArrayList();
        if (!TelephonyUtils.hasPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION")) {
            arrayList.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (!TelephonyUtils.hasCallPermission(getApplicationContext())) {
            arrayList.add("android.permission.CALL_PHONE");
        }
        // main_perms_requested stays true after the first request, so later launches do not ask
        // again even if the permissions were denied.
        if (!arrayList.isEmpty()) {
            Boolean permsRequested = Boolean.valueOf(defaultValue);
            if (ApplicationHolder.reference.get() != null) {
                permsRequested = Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.reference.get()).getBoolean("main_perms_requested", false));
            }
            if (!permsRequested.booleanValue()) {
                TelephonyUtils.requestPermissions(this, 10, (String[]) arrayList.toArray(new String[0]));
                if (ApplicationHolder.reference.get() != null) {
                    PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.reference.get()).edit().putBoolean("main_perms_requested", true).apply();
                }
            }
        }
        fragmentManager = getSupportFragmentManager();
        com.melrivio.carshare.sdk.managers.JourneyMgr.getInstance().setJourneyMgrListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MelrivioSdkManager.Scheduler_Mgr.setActive(false);
        CommonUtil.dispose(this.lockSub, this.credentialSub, this.connectivitySub, this.statesSub, this.filtersSub, this.resumeSub, this.configSub, this.vehiclesSub, this.journeySub, this.journeyVehicleSub, this.bluetoothSub, this.locationSub, this.locationAvailableSub, this.journeyStateSub);
        closeDrawer();
        this.gpsDialogPending = false;
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        AppInitializer.getInstance().init();
        ButterKnife.bind(this, getWindow().getDecorView());
        DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float f) {
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }

            @Override
            public void onDrawerOpened(View view) {
                AnalyticsTracker.trackEvent("ui_action", "open_drawer", null);
            }

            // Closing the drawer resets the side menu's current fragment and refreshes it, so the
            // menu redraws with nothing selected.
            @Override
            public void onDrawerClosed(View view) {
                AnalyticsTracker.trackEvent("ui_action", "close_drawer", null);
                SideMenuFragment sideMenu = MainActivity.this.sideMenuFragment;
                sideMenu.currentFragment = null;
                sideMenu.refreshMenu();
            }
        };
        DrawerLayout drawerLayout = this.drawerLayout;
        Objects.requireNonNull(drawerLayout);
        drawerLayout.addDrawerListener(drawerListener);
        this.drawerLayout.getContext().getDrawable(2131230895);
        // Only a fresh start adds the fragments; after recreation the fragment manager restores
        // them, and the nearest-car search is not requested again.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            MapFragment mapFragment = new MapFragment();
            transaction.replace(R.id.hosted_content, mapFragment);
            transaction.commit();
            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            FragmentTransaction menuTransaction = supportFragmentManager2.beginTransaction();
            menuTransaction.replace(this.drawerContent.getId(), this.sideMenuFragment);
            menuTransaction.commit();
            this.nearestSearchPending = true;
            // A permission check result of -1 selects LocalCampaignClickListener for QR clicks;
            // any other result selects IdentifierClickListener.
            if (ColorResolver.checkPermission(getApplicationContext(), "android.permission.CAMERA") == -1) {
                mapFragment.markerPresenter.qrClickListener = new LocalCampaignClickListener(this);
            } else {
                mapFragment.markerPresenter.qrClickListener = new IdentifierClickListener(this);
            }
        }
        bottomSheetBehavior = BottomSheetBehavior.from(ViewUtils.findView(this, R.id.bottom_sheet));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TelephonyUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (requestCode == 6857 && grantResults.length > 0 && grantResults[0] == 0) {
            startActivityForResult(new Intent(this, ScanActivity.class), 6866);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumeSub = CityManager.INSTANCE.cityIdSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer2<String>() {
            @Override
            public final void accept(String update) throws Exception {
                String cityId = update;
                if (cityId.equals("-1")) {
                    MainActivity.this.sideMenuFragment.updateReferralVisibility(false);
                    return;
                }
                VlgCity cityFromId = MelrivioSdkManager.Cities_Mgr.getCityFromId(cityId);
                if (cityFromId == null) {
                    MainActivity.this.sideMenuFragment.updateReferralVisibility(false);
                    return;
                }
                com.melrivio.carshare.sdk.managers.DownloadMgr.getInstance().getVehicleModel(cityId);
                com.melrivio.carshare.sdk.managers.DownloadMgr.getInstance().getVehicleOptions(cityId);
                MainActivity.this.sideMenuFragment.updateReferralVisibility(true);
                if (!MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                    CityManager.INSTANCE.refresh();
                } else {
                    CityManager.INSTANCE.refresh();
                    if (!MelrivioSdkManager.Journey_Mgr.getJourney().isInTrip()) {
                        MelrivioSdkManager.Api_Mgr.getUser(new TermsCheckCallback(MainActivity.this, cityId, cityFromId));
                    }
                }
            }
        });
    }

    @Optional
    @OnClick({R.id.cleanliness_feature, R.id.damage_feature, R.id.vehicles, R.id.filter, R.id.menu_icon})
    public void onToolClick(View view) {
        boolean inTrip = false;
        switch (view.getId()) {
            case R.id.cleanliness_feature:
                if (TextUtils.isEmpty(MelrivioSdkManager.Journey_Mgr.getJourney().getVehicleId())) {
                    Diagnostics.Logger[] entries = Diagnostics.LOGGERS;
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", R.string.Report_cleanliness_popup_title);
                bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
                bundle.putInt("negative_id", R.string.TXT_GENERAL_CANCEL);
                if (MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                    inTrip = true;
                }
                bundle.putBoolean("inTrip", inTrip);
                CleanlinessDialog cleanlinessDialog = new CleanlinessDialog();
                cleanlinessDialog.setArguments(bundle);
                DialogHelper.show(this, cleanlinessDialog, "cleanliness_dlg");
                return;
            case R.id.damage_feature:
                String login = MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() ? MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getLogin() : "";
                String vehicleId = MelrivioSdkManager.Journey_Mgr.getJourney().getVehicleId();
                String id = MelrivioSdkManager.Journey_Mgr.getJourney().getId();
                if (TextUtils.isEmpty(vehicleId) || TextUtils.isEmpty(id) || TextUtils.isEmpty(login)) {
                    Diagnostics.Logger[] entries2 = Diagnostics.LOGGERS;
                    return;
                }
                AnalyticsTracker.trackEvent("damage_report", "dr_opened_from_top_bar", null);
                Intent intent = new Intent(this, FeatureActivity.class);
                intent.putExtra("feature_type", 3216);
                if (MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                    inTrip = true;
                }
                intent.putExtra("feature_is_in_trip", inTrip);
                intent.putExtra("vehicle_id", vehicleId);
                intent.putExtra("booking_id", id);
                intent.putExtra("user_id", login);
                startActivity(intent);
                return;
            case R.id.filter:
                AnalyticsTracker.trackEvent("ui_action", "filter", null);
                FiltersFragment filtersFragment = (FiltersFragment) getSupportFragmentManager().findFragmentByTag("filters_frag");
                if (filtersFragment == null || !filtersFragment.isVisible()) {
                    new FiltersFragment().show(getSupportFragmentManager(), "filters_frag");
                    return;
                }
                return;
            case R.id.menu_icon:
                this.drawerLayout.openDrawer(8388611);
                return;
            case R.id.vehicles:
                VehiclesFragment vehiclesFragment = (VehiclesFragment) getSupportFragmentManager().findFragmentByTag("vehicles_frag");
                if (vehiclesFragment == null || !vehiclesFragment.isVisible()) {
                    new VehiclesFragment().show(getSupportFragmentManager(), "vehicles_frag");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @OnClick(R.id.logo_toolbar)
    public void onLogoClick() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
        Diagnostics.Logger[] entries = Diagnostics.LOGGERS;
        if (grantedPermissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
            if (!MelrivioSdkManager.Locator_Mgr.isGpsEnabled()) {
                new Handler().postDelayed(new GpsDialogRunnable(this), 1500);
            }
            checkBluetooth();
        }
    }

    /**
     * Static, so it relies on fragmentManager and bottomSheetBehavior having been set by onCreate
     * and onPostCreate. It takes the map out of schedule mode, re-enables the schedule button,
     * makes the sheet hideable before moving it to state 5, and removes any fragment tagged
     * "bottom_sat".
     */
    public static void resetBottomSheet() {
        Fragment hosted = fragmentManager.findFragmentById(R.id.hosted_content);
        if (hosted instanceof MapFragment) {
            MapFragment mapFragment = (MapFragment) hosted;
            mapFragment.exitScheduleMode();
            mapFragment.updateScheduleButton(true);
        }
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(5);
        FragmentUtils.removeByTag(fragmentManager, "bottom_sat");
    }

    /**
     * Receives the buttons of the CustomDialogs this activity shows, bluetooth_dlg and gps_dlg;
     * other tags are ignored.
     */
    public final ConfirmDialogFragment.ButtonListener dialogListener = new ConfirmDialogFragment.ButtonListener() {
        @Override
        public void onPositive(Bundle bundle, String tag) {
            switch (tag) {
                case "bluetooth_dlg":
                    Diagnostics.Logger[] entries = Diagnostics.LOGGERS;
                    MelrivioSdkManager.Bluetooth_Mgr.enableBluetooth();
                    return;
                // Location settings are opened for result 6854, so returning from them runs
                // checkBluetooth through onActivityResult.
                case "gps_dlg":
                    MainActivity.this.gpsDialogPending = false;
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    MainActivity.this.startActivityForResult(intent, 6854);
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onNegative(Bundle bundle, String tag) {
            switch (tag) {
                case "bluetooth_dlg":
                    MainActivity.this.bluetoothDialogDismissed = true;
                    return;
                // Declining GPS also turns Bluetooth off and marks it declined, so checkBluetooth
                // will not offer it again for this instance.
                case "gps_dlg":
                    MainActivity mainActivity = MainActivity.this;
                    mainActivity.gpsDialogPending = false;
                    mainActivity.bluetoothDialogDismissed = true;
                    MelrivioSdkManager.Bluetooth_Mgr.disableBluetooth();
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onNeutral(Bundle bundle, String tag) {
        }
    };

    /**
     * Builds the side menu fragment up front so that onPostCreate can attach it and the listeners
     * can call it. Sets the one-shot flags and creates the handler that drives the booking
     * countdown.
     */
    public MainActivity() {
        this.sideMenuFragment = new SideMenuFragment();
        this.gpsDialogPending = false;
        this.firstLocationPending = true;
        this.launchPositionPending = true;
        this.batchLandingShown = false;
        this.handler = new Handler();
        // While the activity is active, each run writes the remaining booking time into the
        // snackbar and reposts itself after 15000 ms; once isActive is false it stops
        // rescheduling.
        this.reservedTimeUpdater = new Runnable() {
            @Override
            public void run() {
                MainActivity mainActivity = MainActivity.this;
                if (mainActivity.isActive) {
                    DateTime time = new DateTime();
                    DateTime bookingExpiration = MelrivioSdkManager.Journey_Mgr.getJourney().getBookingExpiration();
                    // One minute is added to the whole minutes left; for example 7 min 30 s left
                    // gives 7 + 1 = 8. An expired booking gives a negative duration, so the result
                    // is at most 1.
                    long standardMinutes = new Duration(time, bookingExpiration).getStandardMinutes() + 1;
                    FragmentManager manager = fragmentManager;
                    Objects.requireNonNull(mainActivity);
                    // The text starts with a space and a wide space; the icon span below covers
                    // character 0.
                    StringBuilder newBuilder = StringBuilders.newBuilder(" \u2001");
                    // Two minutes or less, for example 1 min 59 s left giving 1 + 1 = 2, switches
                    // to the "few" wording without a number.
                    if (2 >= standardMinutes) {
                        newBuilder.append(LocalizedStrings.format(mainActivity, "TXT_BOOKINGSCREEN_RESERVED_FEW", CityManager.INSTANCE.getCityId().toString(), Locale.getDefault(), (Object[]) null));
                    } else {
                        String cityId = CityManager.INSTANCE.getCityId().toString();
                        newBuilder.append(LocalizedStrings.format(mainActivity, "TXT_BOOKINGSCREEN_RESERVED", cityId, Locale.getDefault(), new Object[]{standardMinutes}));
                    }
                    CharSequence charSequence = newBuilder.toString();
                    SpannableString spannableString = new SpannableString(charSequence);
                    if (mainActivity.reservedIconSpan == null) {
                        Object lock = ColorResolver.LOCK;
                        Drawable drawable = mainActivity.getDrawable(2131230925);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        mainActivity.reservedIconSpan = new ImageSpan(drawable);
                    }
                    // the icon replaces the leading space of the text
                    spannableString.setSpan(mainActivity.reservedIconSpan, 0, 1, 33);
                    // With no snackbar the text is dropped, but the next tick is still scheduled.
                    BaseTransientBottomBar baseTransientBottomBar = mainActivity.snackbar;
                    if (baseTransientBottomBar != null) {
                        ((TextView) baseTransientBottomBar.getView().findViewById(R.id.snackbar_text)).setText(spannableString);
                    }
                    mainActivity.handler.postDelayed(mainActivity.reservedTimeUpdater, 15000);
                }
            }
        };
    }
}
