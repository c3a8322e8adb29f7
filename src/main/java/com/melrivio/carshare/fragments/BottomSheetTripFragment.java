/*
 * Drives the trip bottom sheet for the current booking. It fills the card with vehicle details,
 * then turns taps on unlock, pause, resume, end and cancel into Bluetooth or server requests.
 * Unlock and end each run a chain of checks. A check that needs the user shows a dialog targeted
 * at this fragment, and the answer returns through onPositive or onNegative, which record it in a
 * field and call startOrEndTrip to rerun the chain from the top. A spinner inside each button
 * marks a request in flight and blocks repeat taps until a callback stops it. The state, journey
 * and Bluetooth subscriptions live from onResume to onPause.
 */
package com.melrivio.carshare.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.activities.FeatureActivity;
import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.dialog.CustomDialog;
import com.melrivio.carshare.dialog.TripChecklistDialog;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.managers.JourneyMgr;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgPricingInfo;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;
import com.melrivio.carshare.ui.AnimatedSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.core.GeocodingHelper;
import app.core.AnalyticsTracker;
import app.core.BundleFactory;
import app.core.TripActionCallback;
import app.core.CancelBookingCallback;
import app.core.ConfirmDialogFragment;
import app.core.DamageReportState;
import app.core.Diagnostics;
import app.core.DialogHelper;
import io.reactivex.disposables.Disposable;
import app.core.DistanceFormatter;
import app.core.EndTripCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.core.JourneyRefreshCallback;
import app.core.MultiTypeDispatcher;
import app.core.PauseTripCallback;
import app.core.PerTripServiceDialogFragment;
import app.core.PricingPresenter;
import app.core.ProfileRepository;
import app.core.ReportService;
import app.core.SpinnerTask;
import app.core.TaskDispatcher2;
import app.core.UiUtils;
import app.core.TripFragmentCallback;
import app.core.TripStateConsumer;
import app.core.Consumer2;
import app.core.ViewFinder;

/**
 * Dialogs shown with setTargetFragment(this, 0) report their buttons to the ButtonListener methods
 * here. The dialog tag is the only key that tells the answers apart.
 */
public final class BottomSheetTripFragment extends BottomSheetFragment implements ConfirmDialogFragment.ButtonListener {

    public static final int defaultValue = 0;
    @BindView(R.id.layout_address)
    public View addressLayout;
    @BindView(R.id.bluetooth_debug_indicator)
    public View bluetoothDebugIndicator;
    @BindView(R.id.cancel)
    public View cancelBookingBtn;
    @BindView(R.id.defaultPrice)
    public TextView defaultPriceText;
    @BindView(R.id.trip_details_layout)
    public View detailsLayout;
    @BindView(R.id.end_trip)
    public View endTripBtn;
    /**
     * Loaded from the journey manager in onCreate. It stays null when onCreate returns early
     * because bottomSheetBehavior is null, and onResume then hides the sheet.
     */
    public VlgJourney journey;
    public VlgJourneyVehicle journeyVehicle;
    @BindView(R.id.bottom_sheet_trip_layout)
    public LinearLayout linearLayoutContainer;
    @BindView(R.id.pause_trip)
    public View pauseTripBtn;
    @BindView(R.id.priceInfoIcon)
    public View priceInfoIcon;
    @BindView(R.id.trip_price_layout)
    public View priceLayout;
    @BindView(R.id.resume_trip)
    public View resumeTripBtn;
    @BindView(R.id.start_trip)
    public View startTripBtn;
    @BindView(R.id.start_trip_loading)
    public View startTripLoading;
    @BindView(android.R.id.summary)
    public TextView vehicleAddressText;
    @BindView(android.R.id.text1)
    public TextView vehicleDistanceText;
    @BindView(R.id.trip_energy_type_icon)
    public AppCompatImageView vehicleEnergyTypeIcon;
    @BindView(android.R.id.text2)
    public TextView vehicleEnergyValueText;
    @BindView(R.id.bottomsheet_trip_vehicle_icon)
    public AppCompatImageView vehicleIcon;
    @BindView(R.id.bottom_sheet_model_name)
    public TextView vehicleModelText;
    @BindView(R.id.vehicle_name)
    public TextView vehicleNameText;
    @BindView(android.R.id.title)
    public TextView vehiclePlateText;
    @BindView(R.id.textPrice)
    public TextView vehiclePricingText;

    /**
     * Both start as UNKNOWN and are reset to UNKNOWN in onPause.
     */
    public StatesMgr.StateEnum previousState;
    /**
     * Set before a pause or resume request goes out (ON_STOP_OVER or IN_TRIP), and set back to
     * UNKNOWN when that request fails. The Bluetooth listener reads it to decide whether to resend
     * a resume once the link is ready.
     */
    public StatesMgr.StateEnum state;
    /**
     * Created in onResume and disposed together with the other two subscriptions in onPause, so
     * there is no live listener while the fragment is paused.
     */
    public Disposable stateSubscription;
    public Disposable journeySubscription;
    public Disposable bluetoothSubscription;
    /**
     * Read only in onStartClick, where it counts as passing the proximity gate only while GPS is
     * enabled.
     */
    public boolean proximityBypassed;
    /**
     * Set by a positive answer to the proximity dialog and cleared once a start request is sent,
     * so each unlock attempt needs its own proximity pass.
     */
    public boolean proximityCheckPassed;
    /**
     * Once true, onStartClick does not offer the per-trip service dialog again for this fragment
     * instance, which lets the rerun after the user's answer go on to the unlock.
     */
    public boolean perTripServiceShown;
    /**
     * Makes ending a two-step action. The first onEndClick only shows the confirmation. The rerun
     * after a positive answer sends the request. A failure or a negative answer clears the flag so
     * the next tap asks again.
     */
    public boolean endTripConfirmShown;
    /**
     * Only ever set to true, by the scheduled-trip lookup in onResume. It makes onCancelClick ask
     * for confirmation before cancelling.
     */
    public boolean hasScheduledBooking;
    /**
     * Options the user picks in the per-trip service dialog. The list is cleared before that
     * dialog shows, replaced by the dialog's list on a positive answer, and sent with the start
     * request.
     */
    public ArrayList<String> tripOptions;

    public BottomSheetTripFragment() {
        StatesMgr.StateEnum state = StatesMgr.StateEnum.UNKNOWN;
        this.state = state;
        this.previousState = state;
        this.stateSubscription = null;
        this.journeySubscription = null;
        this.bluetoothSubscription = null;
        this.proximityBypassed = false;
        this.proximityCheckPassed = false;
        this.perTripServiceShown = false;
        this.endTripConfirmShown = false;
        this.hasScheduledBooking = false;
        this.tripOptions = new ArrayList();
    }

    /**
     * Shows the pause failure dialog and undoes the pause attempt. When z is true the generic
     * unknown-failure message replaces the checklist message. For example, pauseTrip passes true
     * only for CODE_1250 while the engine is off. The same error with the engine on shows the
     * checklist. The fragment must still be attached, or nothing happens.
     */
    public static void showPauseFailure(BottomSheetTripFragment bottomSheetTripFragment, boolean z) {
        if (bottomSheetTripFragment.isAdded()) {
            int i = R.string.Trip_pause_failure_checklist;
            if (z) {
                i = R.string.Trip_pause_failure_unknown_message;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("title_id", R.string.Trip_pause_failure_title);
            bundle.putInt("message_id", i);
            bundle.putInt("positive_id", R.string.Trip_pause_failure_button);
            bundle.putInt("icon_id", R.drawable.ic_warning);
            bundle.putBoolean("cancelable", true);
            TripChecklistDialog tripChecklistDialog = new TripChecklistDialog();
            tripChecklistDialog.setArguments(bundle);
            DialogHelper.showDialog(bottomSheetTripFragment, tripChecklistDialog, "pause_trip_failure_dlg");
            bottomSheetTripFragment.hideSpinner(bottomSheetTripFragment.pauseTripBtn);
            // Drops the ON_STOP_OVER value that onPauseClick set, so the Bluetooth listener does
            // not act on a pause that never happened.
            bottomSheetTripFragment.state = StatesMgr.StateEnum.UNKNOWN;
        }
    }

    /**
     * Success path of pauseTrip. It stops the pause spinner, shows the confirmation and logs the
     * action with the last known coordinates.
     */
    public static void showPauseSuccess(BottomSheetTripFragment bottomSheetTripFragment) {
        if (bottomSheetTripFragment.isAdded()) {
            Diagnostics.Entry[] entries = Diagnostics.entries;
            bottomSheetTripFragment.hideSpinner(bottomSheetTripFragment.pauseTripBtn);
            Bundle bundle = new Bundle();
            bundle.putInt("title_id", R.string.Trip_pauseTrip_successPopUp_title);
            bundle.putInt("message_id", R.string.Trip_pauseTrip_successPopUp_message);
            bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
            bundle.putInt("icon_id", R.drawable.ic_check_circle_black_24dp);
            CustomDialog customDialog = new CustomDialog();
            customDialog.setArguments(bundle);
            DialogHelper.showDialog(bottomSheetTripFragment, customDialog, "pause_trip_confirm");
            Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
            HashMap hashMap = new HashMap();
            hashMap.put("lat", Double.toString(lastLocation.getLatitude()));
            hashMap.put("lon", Double.toString(lastLocation.getLongitude()));
            AnalyticsTracker.track("ui_action", "pause_trip", hashMap);
        }
    }

    /**
     * Success path of resumeTrip. After the spinner stops and the action is logged, it asks the
     * server for the current journey at the last known position. JourneyRefreshCallback receives
     * the updated journey.
     */
    public static void refreshJourneyAfterResume(BottomSheetTripFragment bottomSheetTripFragment) {
        if (bottomSheetTripFragment.isAdded()) {
            Diagnostics.Entry[] entries = Diagnostics.entries;
            bottomSheetTripFragment.hideSpinner(bottomSheetTripFragment.resumeTripBtn);
            Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
            HashMap hashMap = new HashMap();
            hashMap.put("lat", Double.toString(lastLocation.getLatitude()));
            hashMap.put("lon", Double.toString(lastLocation.getLongitude()));
            AnalyticsTracker.track("ui_action", "resume_trip", hashMap);
            MelrivioSdkManager.Api_Mgr.getCurrentJourney(lastLocation.getLatitude(), lastLocation.getLongitude(), new JourneyRefreshCallback(bottomSheetTripFragment));
        }
    }

    /**
     * Same as hideSpinner. It is static so the start callback can stop the unlock spinner through
     * the outer instance.
     */
    public static void stopStartSpinner(BottomSheetTripFragment bottomSheetTripFragment, View view) {
        bottomSheetTripFragment.findSpinner(view).stop();
    }

    /**
     * Cancels the booking on the server. The auto end-trip popup is switched off first so it
     * cannot show while the booking is going away. The analytics map is left empty when no
     * location is known.
     */
    public final void cancelBooking() {
        showSpinner(cancelBookingBtn);
        JourneyMgr.getInstance().disableAutoEndTripPopup();
        MelrivioSdkManager.Api_Mgr.cancelBooking(journey.getId(), new CancelBookingCallback(this));
        Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
        HashMap hashMap = new HashMap();
        if (lastLocation != null) {
            hashMap.put("lat", Double.toString(lastLocation.getLatitude()));
            hashMap.put("lon", Double.toString(lastLocation.getLongitude()));
        }
        AnalyticsTracker.track("ui_action", "book_cancel", hashMap);
    }

    /**
     * Every dialog in the start and end flows returns here on its positive or negative answer. The
     * visible button decides which flow resumes: a visible start button
     * re-enters onStartClick and a visible end button re-enters onEndClick. If the activity is
     * gone, nothing happens.
     */
    public final void startOrEndTrip() {
        if (getActivity() != null) {
            if (startTripBtn.getVisibility() == View.VISIBLE) {
                onStartClick();
            } else if (endTripBtn.getVisibility() == View.VISIBLE) {
                onEndClick();
            }
        }
    }

    /**
     * Reports that the trip cannot end. onEndClick passes false, which picks the checklist
     * message; true picks the unknown-failure message. Clearing endTripConfirmShown means the next
     * tap starts again from the confirmation dialog.
     */
    public final void showEndTripFailure(boolean z) {
        if (!isAdded()) {
            return;
        }
        int i = R.string.Trip_end_failure_checklist;
        if (z) {
            i = R.string.Trip_end_failure_unknown_message;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("title_id", R.string.Trip_end_failure_title);
        bundle.putInt("message_id", i);
        bundle.putInt("positive_id", R.string.Trip_end_failure_button);
        bundle.putInt("icon_id", R.drawable.ic_warning);
        bundle.putBoolean("cancelable", true);
        TripChecklistDialog tripChecklistDialog = new TripChecklistDialog();
        tripChecklistDialog.setArguments(bundle);
        DialogHelper.showDialog(this, tripChecklistDialog, "end_trip_failure_dlg");
        hideSpinner(endTripBtn);
        endTripConfirmShown = false;
    }

    /**
     * Every action button is assumed to hold an AnimatedSpinner under android.R.id.icon. A null
     * view yields null rather than a lookup.
     */
    public final AnimatedSpinner findSpinner(View view) {
        return (AnimatedSpinner) (view == null ? null : view.findViewById(android.R.id.icon));
    }

    /**
     * Always returns two elements, latitude then longitude. Both are null when the locator reports
     * no location, and they are passed as-is to the trip API calls.
     */
    public final Double[] getLocationCoords() {
        boolean locationAvailable = MelrivioSdkManager.Locator_Mgr.isLocationAvailable();
        Double latitude = null;
        Double longitude;
        if (locationAvailable) {
            Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
        } else {
            longitude = null;
        }
        return new Double[]{latitude, longitude};
    }

    /**
     * A spinner counts as running only while its rotation animator exists and is running. The
     * click handlers use this as a guard against duplicate requests.
     */
    public final boolean isSpinnerRunning(View view) {
        AnimatedSpinner spinner = findSpinner(view);
        return spinner.rotationAnimator != null && spinner.rotationAnimator.isRunning();
    }

    /**
     * Server path for pausing, used when no Bluetooth link is reported. Both outcomes go to the
     * static helpers above.
     */
    public final void pauseTrip() {
        Double[] locationCoords = getLocationCoords();
        MelrivioSdkManager.Api_Mgr.pauseTrip(journey.getId(), locationCoords[0], locationCoords[1], new ApiCallback() {
            @Override
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                BottomSheetTripFragment bottomSheetTripFragment = BottomSheetTripFragment.this;
                // The unknown-failure message is used only when the error is CODE_1250 and the
                // current journey reports the engine off. Every other failure shows the checklist.
                BottomSheetTripFragment.showPauseFailure(bottomSheetTripFragment, vlgErrorsEnum.equals(VlgErrorsEnum.CODE_1250) && !MelrivioSdkManager.Journey_Mgr.getJourney().isEngineOn());
            }

            @Override
            public void onSuccess(Object result) {
                BottomSheetTripFragment.showPauseSuccess(BottomSheetTripFragment.this);
            }
        });
    }

    /**
     * Server path for resuming. On failure the user sees a dialog matched to the error code. A
     * null error or a detached fragment shows nothing and leaves the spinner and state untouched.
     */
    public final void resumeTrip() {
        Double[] locationCoords = getLocationCoords();
        MelrivioSdkManager.Api_Mgr.resumeTrip(journey.getId(), locationCoords[0], locationCoords[1], new ApiCallback() {
            @Override
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                BottomSheetTripFragment bottomSheetTripFragment = BottomSheetTripFragment.this;
                int i = BottomSheetTripFragment.defaultValue;
                if (bottomSheetTripFragment.isAdded() && vlgErrorsEnum != null) {
                    String message;
                    String title;
                    switch (vlgErrorsEnum) {
                        case CODE_1291:
                            // When GPS is on, the text is filled with the maximum distance and its
                            // unit, both read from resources. When GPS is off, a message asking
                            // for GPS is used instead.
                            message = MelrivioSdkManager.Locator_Mgr.isGpsEnabled().booleanValue()
                                    ? bottomSheetTripFragment.getString(R.string.TXT_PROXIMITY_MANDATORY_NOT_IN_RANGE, UiUtils.getStringByKey(bottomSheetTripFragment.getContext(), "TXT_PROXIMITY_MAXIMUM_DISTANCE"), bottomSheetTripFragment.getString(R.string.TXT_PROXIMITY_MAXIMUM_DISTANCE_UNIT))
                                    : bottomSheetTripFragment.getString(R.string.TXT_PROXIMITY_MANDATORY_NO_GPS);
                            title = bottomSheetTripFragment.getString(R.string.TXT_PROXIMITY_TITLE);
                            break;
                        case CODE_1261:
                            message = bottomSheetTripFragment.getString(R.string.TXT_ERROR_RESUMETRIP_VEHICLE_NOT_REACHABLE);
                            title = bottomSheetTripFragment.getString(R.string.TXT_GENERAL_POPUPERRORTITLE);
                            break;
                        default:
                            // Only the generic branch clears the damage report state before using
                            // the error's own message resource.
                            DamageReportState.reset();
                            message = bottomSheetTripFragment.getString(vlgErrorsEnum.getMessageResource());
                            title = bottomSheetTripFragment.getString(R.string.TXT_GENERAL_POPUPERRORTITLE);
                            break;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("cancelable", true);
                    bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
                    bundle.putString("message", message);
                    bundle.putString("title", title);
                    ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                    confirmDialogFragment.setArguments(bundle);
                    // The api_error_dlg tag has no case in onPositive or onNegative, so dismissing
                    // it does not resume any flow.
                    DialogHelper.showDialog(bottomSheetTripFragment, confirmDialogFragment, "api_error_dlg");
                    bottomSheetTripFragment.hideSpinner(bottomSheetTripFragment.resumeTripBtn);
                    // Undoes the IN_TRIP value set by onResumeClick.
                    bottomSheetTripFragment.state = StatesMgr.StateEnum.UNKNOWN;
                }
            }

            @Override
            public void onSuccess(Object result) {
                BottomSheetTripFragment.refreshJourneyAfterResume(BottomSheetTripFragment.this);
            }
        });
    }

    /**
     * The start is posted to the main looper, so callers on any thread can use this. The spinner
     * begins turning only after the current main-thread work finishes.
     */
    public final void showSpinner(View view) {
        AnimatedSpinner findSpinner = findSpinner(view);
        new Handler(Looper.getMainLooper()).post(new SpinnerTask(findSpinner));
    }

    /**
     * Server path for unlocking. It sends the coordinates and the chosen trip options. Every
     * failure shows an error dialog and clears the damage report state. Success marks the report
     * as not submitted, so a later mandatory report check asks again.
     */
    public final void startTrip() {
        Double[] locationCoords = getLocationCoords();
        MelrivioSdkManager.Api_Mgr.startTrip(journey.getId(), locationCoords[0], locationCoords[1], tripOptions, new ApiCallback() {
            @Override
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                if (!BottomSheetTripFragment.this.isAdded()) {
                    return;
                }
                String message;
                String title;
                switch (vlgErrorsEnum) {
                    case CODE_1291:
                        // Mandatory proximity failure: the message depends on whether GPS is
                        // enabled, the same way as in resumeTrip.
                        if (MelrivioSdkManager.Locator_Mgr.isGpsEnabled()) {
                            Fragment fragment = BottomSheetTripFragment.this;
                            message = fragment.getString(R.string.TXT_PROXIMITY_MANDATORY_NOT_IN_RANGE, UiUtils.getStringByKey(fragment.getContext(), "TXT_PROXIMITY_MAXIMUM_DISTANCE"), BottomSheetTripFragment.this.getString(R.string.TXT_PROXIMITY_MAXIMUM_DISTANCE_UNIT));
                        } else {
                            message = BottomSheetTripFragment.this.getString(R.string.TXT_PROXIMITY_MANDATORY_NO_GPS);
                        }
                        title = BottomSheetTripFragment.this.getString(R.string.TXT_PROXIMITY_TITLE);
                        break;
                    case CODE_1230:
                        DamageReportState.reset();
                        message = BottomSheetTripFragment.this.getString(R.string.TXT_ERROR_STARTTRIP_FAILED);
                        title = BottomSheetTripFragment.this.getString(R.string.TXT_GENERAL_POPUPERRORTITLE);
                        break;
                    default:
                        DamageReportState.reset();
                        message = BottomSheetTripFragment.this.getString(vlgErrorsEnum.getMessageResource());
                        title = BottomSheetTripFragment.this.getString(R.string.TXT_GENERAL_POPUPERRORTITLE);
                        break;
                }
                Bundle create = BundleFactory.create("cancelable", true, "positive_id", R.string.TXT_GENERAL_OK);
                create.putString("message", message);
                create.putString("title", title);
                ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                confirmDialogFragment.setArguments(create);
                DialogHelper.showDialog(BottomSheetTripFragment.this, confirmDialogFragment, "api_error_dlg");
                // Runs on every failure branch, including the proximity one, which did not reset
                // the report earlier in its branch.
                DamageReportState.reset();
                BottomSheetTripFragment bottomSheetTripFragment4 = BottomSheetTripFragment.this;
                BottomSheetTripFragment.stopStartSpinner(bottomSheetTripFragment4, bottomSheetTripFragment4.startTripBtn);
            }

            @Override
            public void onSuccess(Object result) {
                BottomSheetTripFragment bottomSheetTripFragment = BottomSheetTripFragment.this;
                int i = BottomSheetTripFragment.defaultValue;
                if (bottomSheetTripFragment.isAdded()) {
                    Diagnostics.Entry[] entries = Diagnostics.entries;
                    // After an unlock the pre-trip report no longer counts. onEndClick's
                    // after-unlock check will therefore ask for a new report.
                    DamageReportState.setReportSubmitted(false);
                    bottomSheetTripFragment.hideSpinner(bottomSheetTripFragment.startTripBtn);
                }
            }
        });
    }

    public final void hideSpinner(View view) {
        findSpinner(view).stop();
    }

    /**
     * Reverse-geocodes the destination in the app language and passes the result to
     * TaskDispatcher2. Without a destination the address row is hidden.
     */
    public final void updateAddress() {
        LatLng latLng = destinationLatLng;
        if (latLng != null) {
            GeocodingHelper.reverseGeocode(new LatLng(latLng.getLatitude(), destinationLatLng.getLongitude()), getString(R.string.language), new TaskDispatcher2(this));
        } else {
            addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the distance from the last location to the destination, formatted by DistanceFormatter
     * with the same value as both arguments. The location-required text stays when there is no
     * location or no destination. The Mapbox distanceTo result is in meters.
     */
    public final void updateDistance() {
        String string = getString(R.string.TXT_GENERAL_LOCATION_REQUIRED);
        if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
            Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
            LatLng latLng = destinationLatLng;
            if (latLng != null) {
                double distance = latLng.distanceTo(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                string = DistanceFormatter.format(distance, distance);
            }
        }
        vehicleDistanceText.setText(string);
    }

    /**
     * Routes the positive button of each targeted dialog by its tag. Unknown tags, such as the
     * error and unlock-wait dialogs, are ignored.
     */
    @Override
    public final void onPositive(Bundle bundle, String tag) {
        boolean con = false;
        Objects.requireNonNull(tag);
        switch (tag) {
            case "proximity_check_dlg":
                // Marks the proximity gate as passed, so rerunning the start flow moves on to the
                // damage report and service checks.
                proximityCheckPassed = true;
                startOrEndTrip();
                return;
            case "schedule_trip_cancel_scheduled_dlg":
                cancelBooking();
                return;
            case "per_trip_service":
                // Replaces the options list with the one the dialog returns. perTripServiceShown
                // is already true, so the rerun goes on to unlock.
                tripOptions = bundle.getStringArrayList("trip_options_list");
                startOrEndTrip();
                return;
            case "stop_trip_dlg":
                // endTripConfirmShown is already true here, so the rerun of onEndClick sends the
                // end request instead of asking again.
                startOrEndTrip();
                return;
            case "damage_report":
                Diagnostics.Entry[] entries = Diagnostics.entries;
                // An unauthenticated user gets an empty login, and the report screen is then not
                // opened at all.
                String login = MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() ? MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getLogin() : "";
                if (TextUtils.isEmpty(login)) {
                    return;
                }
                AnalyticsTracker.track("damage_report", "dr_opened_from_mandatory_alert", null);
                Intent intent = new Intent(getActivity(), FeatureActivity.class);
                intent.putExtra("feature_type", 3216);
                // The report counts as in-trip whenever the unlock button is not visible. This
                // includes a button hidden as GONE before unlock is allowed.
                if (startTripBtn.getVisibility() != View.VISIBLE) {
                    con = true;
                }
                intent.putExtra("feature_is_in_trip", con);
                intent.putExtra("vehicle_id", journeyVehicle.getId());
                intent.putExtra("booking_id", journey.getId());
                intent.putExtra("user_id", login);
                // The result comes back to onActivityResult under the same request code.
                startActivityForResult(intent, 3216);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3216 is the damage report screen; continue the trip flow when it returns
        if (requestCode != 3216) {
            // The result code and data are not examined for the report screen, so the flow reruns
            // whether or not a report was filed. The mandatory check then reads DamageReportState
            // again.
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            startOrEndTrip();
        }
    }

    /**
     * The spinner guard stops a second cancel while one is in flight. A booking with a scheduled
     * trip first shows a non-cancelable confirmation on the activity. Its positive answer reaches
     * onPositive through the target fragment and then cancels.
     */
    @OnClick(R.id.cancel)
    public void onCancelClick() {
        if (isSpinnerRunning(cancelBookingBtn)) {
            return;
        }
        if (hasScheduledBooking) {
            Bundle create = BundleFactory.create("cancelable", false, "positive_id", R.string.TXT_GENERAL_OK);
            create.putInt("negative_id", R.string.TXT_GENERAL_CANCEL);
            create.putInt("message_id", R.string.SAT_inProgressTripCancellationAlert_message);
            create.putInt("title_id", R.string.SAT_inProgressTripCancellationAlert_title);
            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
            confirmDialogFragment.setArguments(create);
            confirmDialogFragment.setTargetFragment(this, 0);
            DialogHelper.showActivityDialog(getActivity(), confirmDialogFragment, "schedule_trip_cancel_scheduled_dlg");
            return;
        }
        cancelBooking();
    }

    /**
     * Loads the journey and vehicle, then builds the destination point only when the journey has
     * both coordinates. Otherwise destinationLatLng is left as it was, and updateAddress hides the
     * address row.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsTracker.track("ui_action", "trip_card_opened", null);
        if (bottomSheetBehavior == null) {
            return;
        }
        journey = MelrivioSdkManager.Journey_Mgr.getJourney();
        journeyVehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
        if (journey.getLat() == null || journey.getLon() == null) {
            return;
        }
        destinationLatLng = new LatLng(journey.getLat().doubleValue(), journey.getLon().doubleValue());
    }

    /**
     * Checks run in this order. First, a journey outside the zone or with the engine on fails at
     * once. Next, when an after-unlock report is mandatory and none is submitted, the report
     * dialog opens. Then the first pass shows the end confirmation. The rerun after the user says
     * yes sends the end request, unless the spinner shows one already running. For example, a car
     * in the zone with the engine off and a report submitted needs two passes to send endTrip.
     */
    @OnClick(R.id.end_trip)
    public void onEndClick() {
        if (!MelrivioSdkManager.Journey_Mgr.getJourney().isInZone() || MelrivioSdkManager.Journey_Mgr.getJourney().isEngineOn()) {
            showEndTripFailure(false);
        } else if (!BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getAfterUnlockMandatory() || DamageReportState.isReportSubmitted()) {
            if (!endTripConfirmShown) {
                Bundle create = BundleFactory.create("title_id", R.string.TXT_ENDTRIPPOPUP_TITLE, "positive_id", R.string.TXT_ENDTRIPPOPUP_YES);
                create.putInt("negative_id", R.string.TXT_ENDTRIPPOPUP_NO);
                create.putInt("message_id", R.string.TXT_ENDTRIPPOPUP_MESSAGE);
                ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                confirmDialogFragment.setArguments(create);
                confirmDialogFragment.setTargetFragment(this, 0);
                DialogHelper.showDialog(this, confirmDialogFragment, "stop_trip_dlg");
                endTripConfirmShown = true;
            } else if (isSpinnerRunning(endTripBtn)) {
            } else {
                showSpinner(endTripBtn);
                // Disabled before sending, so the automatic end-trip popup cannot compete with the
                // manual end.
                JourneyMgr.getInstance().disableAutoEndTripPopup();
                MelrivioSdkManager.Api_Mgr.endTrip(journey.getId(), new EndTripCallback(this));
                Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                HashMap hashMap = new HashMap();
                hashMap.put("lat", Double.toString(lastLocation.getLatitude()));
                hashMap.put("lon", Double.toString(lastLocation.getLongitude()));
                AnalyticsTracker.track("ui_action", "end_trip", hashMap);
            }
        } else {
            FragmentActivity activity = getActivity();
            Bundle create2 = BundleFactory.create("positive_id", R.string.Report_alertReportMandatory_showReportButton_title, "negative_id", R.string.Report_alertReportMandatory_noDamageButton_title);
            create2.putInt("message_id", R.string.Report_alertReportMandatory_message);
            create2.putInt("title_id", R.string.Report_alertReportMandatory_title);
            create2.putBoolean("cancelable", false);
            ConfirmDialogFragment confirmDialogFragment2 = new ConfirmDialogFragment();
            confirmDialogFragment2.setArguments(create2);
            confirmDialogFragment2.setTargetFragment(this, 0);
            DialogHelper.showActivityDialog(activity, confirmDialogFragment2, "damage_report");
        }
    }

    /**
     * Disposing here pairs with the subscriptions created in onResume. Resetting both states means
     * a resume starts from UNKNOWN.
     */
    @Override
    public void onPause() {
        super.onPause();
        CommonUtil.dispose(stateSubscription, journeySubscription, bluetoothSubscription);
        JourneyMgr.getInstance().disableAutoEndTripPopup();
        state = previousState = StatesMgr.StateEnum.UNKNOWN;
    }

    /**
     * The state is set to ON_STOP_OVER before the request. Bluetooth is used when isLinkedToVubox
     * reports a link; otherwise pauseTrip calls the server.
     */
    @OnClick(R.id.pause_trip)
    public void onPauseClick() {
        if (isSpinnerRunning(pauseTripBtn)) {
            return;
        }
        showSpinner(pauseTripBtn);
        state = StatesMgr.StateEnum.ON_STOP_OVER;
        if (MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox()) {
            MelrivioSdkManager.Bluetooth_Mgr.requestPauseTrip(new PauseTripCallback(this));
        } else {
            pauseTrip();
        }
    }

    /**
     * A journey that exists and is not empty gets its listeners and feature lookups. Anything else
     * hides the sheet and disables the auto end-trip popup.
     */
    @Override
    public void onResume() {
        super.onResume();
        VlgJourney currentJourney = journey;
        if (currentJourney != null && !currentJourney.isEmpty()) {
            if (BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getEnabled()) {
                // The result only ever sets hasScheduledBooking to true. A failure leaves the flag
                // as it was.
                MelrivioSdkManager.Api_Mgr.findScheduledTripByBookingId(journey.getId(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            BottomSheetTripFragment.this.hasScheduledBooking = true;
                        }
                    }

                    @Override
                    public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                    }
                });
            }
            // 8 and 0 are the Android View.GONE and View.VISIBLE constants. Details are hidden
            // when the configuration says to hide them in trip, and pricing is shown only when
            // pricing is enabled. TripStateConsumer receives both values.
            int detailsVisibility = BuildConfigurationUtils.getConfiguration().getUi().getHideVehicleDetailsWhileInTrip().booleanValue() ? 8 : 0;
            int pricingVisibility = BuildConfigurationUtils.getConfiguration().getUi().getPricing().getEnabled().booleanValue() ? 0 : 8;
            stateSubscription = MelrivioSdkManager.States_Mgr.listenStateUpdate(new TripStateConsumer(this, pricingVisibility, detailsVisibility));
            journeySubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(new MultiTypeDispatcher(this));
            if (BuildConfigurationUtils.getConfiguration().getUi().getBleIndicatorEnabled()) {
                // Shows the debug indicator while the link is connected and ready. If the fragment
                // state is IN_TRIP at that moment, a resume is also sent over Bluetooth. Any other
                // status makes the indicator invisible but keeps its space.
                bluetoothSubscription = MelrivioSdkManager.Bluetooth_Mgr.listenForBluetoothStatus(new Consumer2() {
                    @Override
                    public void accept(Object status) throws Exception {
                        if (((BluetoothMgr.BluetoothStatus) status).equals(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY)) {
                            BottomSheetTripFragment.this.bluetoothDebugIndicator.setVisibility(View.VISIBLE);
                            switch (BottomSheetTripFragment.this.state) {
                                case IN_TRIP: {
                                    BottomSheetTripFragment fragment = BottomSheetTripFragment.this;
                                    MelrivioSdkManager.Bluetooth_Mgr.requestResumeTrip(new TripActionCallback(fragment));
                                    break;
                                }
                                default:
                                    break;
                            }
                        } else {
                            BottomSheetTripFragment.this.bluetoothDebugIndicator.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
            VlgJourney journeyForPopup = journey;
            // The popup is enabled only for an authenticated user with a non-empty journey.
            if (journeyForPopup != null && !journeyForPopup.isEmpty() && MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                JourneyMgr.getInstance().enableAutoEndTripPopup();
            }
            return;
        }
        BottomSheetBehavior behavior = bottomSheetBehavior;
        if (behavior != null) {
            behavior.setHideable(true);
            // 5 is BottomSheetBehavior.STATE_HIDDEN, which the behavior accepts only when it is
            // hideable. That is why setHideable(true) comes first.
            bottomSheetBehavior.setState(5);
        }
        JourneyMgr.getInstance().disableAutoEndTripPopup();
    }

    /**
     * Mirrors onPauseClick. IN_TRIP is set before the request, and Bluetooth is used when linked;
     * otherwise resumeTrip calls the server.
     */
    @OnClick(R.id.resume_trip)
    public void onResumeClick() {
        if (isSpinnerRunning(resumeTripBtn)) {
            return;
        }
        showSpinner(resumeTripBtn);
        state = StatesMgr.StateEnum.IN_TRIP;
        if (MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox()) {
            MelrivioSdkManager.Bluetooth_Mgr.requestResumeTrip(new TripActionCallback(this));
        } else {
            resumeTrip();
        }
    }

    @OnClick(R.id.start_trip)
    public void onStartClick() {
        // A hidden start button means the car cannot be unlocked yet, so only the
        // wait notice is shown.
        if (startTripBtn.getVisibility() == View.GONE) {
            AnalyticsTracker.track("ui_action", "start_trip_early", null);
            Bundle bundle = new Bundle();
            bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
            bundle.putInt("message_id", R.string.TXT_BOOKINGSCREEN_UNLOCKWAIT);
            bundle.putInt("title_id", R.string.TXT_BOOKINGSCREEN_UNLOCKWAITTITLE);
            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
            confirmDialogFragment.setArguments(bundle);
            DialogHelper.showDialog(this, confirmDialogFragment, "unlock_wait_dlg");
        } else if (!BuildConfigurationUtils.getConfiguration().getFeatures().getProximityCheck().getEnabled() || this.proximityCheckPassed || (this.proximityBypassed && MelrivioSdkManager.Locator_Mgr.isGpsEnabled())) {
            // Damage report gate: it passes when a report before unlock is not mandatory or one
            // has been submitted.
            if (!BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getBeforeUnlockMandatory() || DamageReportState.isReportSubmitted()) {
                if (BuildConfigurationUtils.getConfiguration().getFeatures().getAdditionalService().getEnabled()) {
                    boolean z = false;
                    VlgUser currentUser = MelrivioSdkManager.Api_Mgr.getCurrentUser();
                    // The profile is looked up for the vehicle's service. A missing user or
                    // profile counts as non-business, so such users are offered the per-trip
                    // service dialog.
                    VlgUserProfile findProfile = currentUser != null ? new ProfileRepository(currentUser).getSelectedProfile(this.journeyVehicle.getServiceId()) : null;
                    if (findProfile != null && findProfile.getType().equalsIgnoreCase("Business")) {
                        z = true;
                    }
                    // Business profiles skip the dialog. Others see it once; the answer comes back
                    // through onPositive or onNegative, which rerun this method.
                    if (!z && !this.perTripServiceShown) {
                        this.perTripServiceShown = true;
                        this.tripOptions.clear();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("positive_id", R.string.TXT_GENERAL_YES);
                        bundle2.putInt("negative_id", R.string.TXT_GENERAL_NO_THANKS);
                        bundle2.putBoolean("cancelable", false);
                        PerTripServiceDialogFragment perTripServiceDialogFragment = new PerTripServiceDialogFragment();
                        perTripServiceDialogFragment.setArguments(bundle2);
                        perTripServiceDialogFragment.setTargetFragment(this, 0);
                        DialogHelper.showDialog(this, perTripServiceDialogFragment, "per_trip_service");
                        return;
                    }
                }
                // All gates have passed. The running-spinner check keeps a second tap from sending
                // another unlock.
                if (isSpinnerRunning(startTripBtn)) {
                    return;
                }
                showSpinner(startTripBtn);
                // The Bluetooth unlock needs both a reported link and the canUnlock setting;
                // otherwise startTrip goes to the server.
                if (MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox() && BuildConfigurationUtils.getConfiguration().getFeatures().getBluetooth().getCanUnlock()) {
                    MelrivioSdkManager.Bluetooth_Mgr.requestStartTrip(new TripFragmentCallback(this));
                } else {
                    startTrip();
                }
                Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                HashMap hashMap = new HashMap();
                if (lastLocation != null) {
                    hashMap.put("lat", Double.toString(lastLocation.getLatitude()));
                    hashMap.put("lon", Double.toString(lastLocation.getLongitude()));
                }
                AnalyticsTracker.track("ui_action", "start_trip", hashMap);
                // Cleared after sending, so a later unlock attempt has to pass the proximity check
                // again.
                this.proximityCheckPassed = false;
            } else {
                Bundle reportBundle = BundleFactory.create("positive_id", R.string.Report_alertReportMandatory_showReportButton_title, "negative_id", R.string.Report_alertReportMandatory_noDamageButton_title);
                reportBundle.putInt("message_id", R.string.Report_alertReportMandatory_message);
                reportBundle.putInt("title_id", R.string.Report_alertReportMandatory_title);
                reportBundle.putBoolean("cancelable", false);
                ConfirmDialogFragment reportDialog = new ConfirmDialogFragment();
                reportDialog.setArguments(reportBundle);
                reportDialog.setTargetFragment(this, 0);
                // Same dialog as the end flow, but shown through the fragment. Its positive button
                // opens the report screen, and its negative button records that there is no
                // damage.
                DialogHelper.showDialog(this, reportDialog, "damage_report");
            }
        } else {
            Bundle bundle;
            String message;
            // The mandatory variant puts OK on the negative button, and onNegative has no case for
            // this tag, so it can only be dismissed. The optional variant offers yes and no, and
            // yes reaches onPositive, which sets proximityCheckPassed.
            if (BuildConfigurationUtils.getConfiguration().getFeatures().getProximityCheck().getMandatory()) {
                if (MelrivioSdkManager.Locator_Mgr.isGpsEnabled().booleanValue()) {
                    message = getString(R.string.TXT_PROXIMITY_MANDATORY_NOT_IN_RANGE, UiUtils.getStringByKey(getContext(), "TXT_PROXIMITY_MAXIMUM_DISTANCE"), getString(R.string.TXT_PROXIMITY_MAXIMUM_DISTANCE_UNIT));
                } else {
                    message = getString(R.string.TXT_PROXIMITY_MANDATORY_NO_GPS);
                }
                bundle = BundleFactory.create("positive_id", R.string.TXT_GENERAL_EMPTY, "negative_id", R.string.TXT_GENERAL_OK);
                bundle.putString("message", message);
            } else {
                if (MelrivioSdkManager.Locator_Mgr.isGpsEnabled().booleanValue()) {
                    message = getString(R.string.TXT_PROXIMITY_OPTIONAL_NOT_IN_RANGE, UiUtils.getStringByKey(getContext(), "TXT_PROXIMITY_MAXIMUM_DISTANCE"), getString(R.string.TXT_PROXIMITY_MAXIMUM_DISTANCE_UNIT));
                } else {
                    message = getString(R.string.TXT_PROXIMITY_OPTIONAL_NO_GPS);
                }
                bundle = BundleFactory.create("positive_id", R.string.TXT_GENERAL_YES, "negative_id", R.string.TXT_GENERAL_NO);
                bundle.putString("message", message);
            }
            bundle.putInt("title_id", R.string.TXT_PROXIMITY_TITLE);
            bundle.putBoolean("cancelable", false);
            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
            confirmDialogFragment.setArguments(bundle);
            confirmDialogFragment.setTargetFragment(this, 0);
            DialogHelper.showDialog(this, confirmDialogFragment, "proximity_check_dlg");
        }
    }

    /**
     * Views are bound first, because every later step uses them. An empty or missing vehicle
     * leaves the layout's default content. Otherwise the card is filled, the address and distance
     * lookups start, and the pricing request goes out last when a pricing id exists.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        VlgJourneyVehicle vlgJourneyVehicle = journeyVehicle;
        if (vlgJourneyVehicle == null || vlgJourneyVehicle.isEmpty()) {
            return;
        }
        vehiclePlateText.setText(journeyVehicle.getPlate());
        vehicleModelText.setText(journeyVehicle.getModel().getName());
        // The name field also shows the plate.
        vehicleNameText.setText(journeyVehicle.getPlate());
        updateAddress();
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getAutonomyInsteadOfEnergyLevel()) {
            // The energy level's integer part is multiplied by 1000 and formatted as a distance.
            // For example, a level of 42 becomes 42000.0 passed to DistanceFormatter. Otherwise
            // the same 42 is shown as "42%".
            double autonomy = Double.valueOf(journeyVehicle.getEnergyLevel().intValue()) * 1000.0d;
            String format = DistanceFormatter.format(autonomy, autonomy);
            vehicleEnergyValueText.setText(format);
        } else {
            vehicleEnergyValueText.setText(TextUtils.concat(String.valueOf(journeyVehicle.getEnergyLevel()), "%"));
        }
        // The icon URL is a format template filled with the bottom-sheet car path segment.
        String iconUrl = String.format(journeyVehicle.getIconUrl(), RemoteIconsPathUtils.getBottomSheetCar(getContext()));
        // Integer.MIN_VALUE for both dimensions is Glide's Target.SIZE_ORIGINAL, so the bitmap
        // loads at its original size. A placeholder shows until it arrives.
        com.bumptech.glide.RequestBuilder<Bitmap> carRequest = Glide.with(getContext()).asBitmap().apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_car_top_view));
        carRequest.load(iconUrl);
        carRequest.into(vehicleIcon);
        // Any energy type not matched by a case falls back to the fuel icon.
        switch (journeyVehicle.getModel().getEnergyType()) {
            case ELECTRIC:
                vehicleEnergyTypeIcon.setImageResource(R.drawable.ic_flash);
                break;
            case FUEL:
                vehicleEnergyTypeIcon.setImageResource(R.drawable.ic_fuel_small);
                break;
            case HYBRID:
                vehicleEnergyTypeIcon.setImageResource(R.drawable.ic_hybrid);
                break;
            default:
                vehicleEnergyTypeIcon.setImageResource(R.drawable.ic_fuel_small);
                break;
        }
        // Each vehicle option adds one inflated row, with its remote icon and name, to the
        // container below the fixed content.
        for (VlgVehicleOption vlgVehicleOption : journeyVehicle.getOptions()) {
            String optionIconUrl = String.format(vlgVehicleOption.getIconUrl(), RemoteIconsPathUtils.getFilterOptionSmall(getContext()));
            View lineView = getLayoutInflater().inflate(R.layout.bottom_sheet_line_info, null);
            AppCompatImageView imageView = (AppCompatImageView) lineView.findViewById(R.id.line_info_icon);
            com.bumptech.glide.RequestBuilder<Bitmap> optionRequest = Glide.with(getContext()).asBitmap().apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .apply(RequestOptions.placeholderOf(R.drawable.default_placeholder));
            optionRequest.load(optionIconUrl);
            optionRequest.into(imageView);
            ((AppCompatTextView) lineView.findViewById(R.id.line_info_text)).setText(vlgVehicleOption.getName());
            linearLayoutContainer.addView(lineView);
        }
        // The shared button layouts get their labels and icons here. The unlock and unlock-loading
        // views show the same text and icon.
        updateDistance();
        ((TextView) ViewFinder.find(cancelBookingBtn, android.R.id.button1)).setText(R.string.TXT_BOOKINGSCREEN_CANCEL);
        ((ImageView) ViewFinder.find(cancelBookingBtn, android.R.id.icon)).setImageResource(R.drawable.ic_close);
        ((TextView) ViewFinder.find(startTripBtn, android.R.id.button1)).setText(R.string.TXT_BOOKINGSCREEN_UNLOCK);
        ((ImageView) ViewFinder.find(startTripBtn, android.R.id.icon)).setImageResource(R.drawable.ic_lock_open);
        ((TextView) ViewFinder.find(startTripLoading, android.R.id.button1)).setText(R.string.TXT_BOOKINGSCREEN_UNLOCK);
        ((ImageView) ViewFinder.find(startTripLoading, android.R.id.icon)).setImageResource(R.drawable.ic_lock_open);
        ((TextView) ViewFinder.find(endTripBtn, android.R.id.button1)).setText(R.string.TXT_BOOKINGSCREEN_ENDTRIP);
        ((ImageView) ViewFinder.find(endTripBtn, android.R.id.icon)).setImageResource(R.drawable.ic_stop_white);
        ((TextView) ViewFinder.find(pauseTripBtn, android.R.id.button1)).setText(R.string.TXT_BOOKINGSCREEN_PAUSE);
        ((ImageView) ViewFinder.find(pauseTripBtn, android.R.id.icon)).setImageResource(R.drawable.ic_pause_white);
        ((TextView) ViewFinder.find(resumeTripBtn, android.R.id.button1)).setText(R.string.TXT_BOOKINGSCREEN_RESUME);
        ((ImageView) ViewFinder.find(resumeTripBtn, android.R.id.icon)).setImageResource(R.drawable.ic_play_arrow);
        VlgPricingInfo vehiclePricingInfo = journeyVehicle.getPricingInfo();
        // Without pricing info or a pricing id, no request is made and the price views keep their
        // layout state.
        if (vehiclePricingInfo == null || vehiclePricingInfo.getPricingId() == null) {
            return;
        }
        String pricingId = vehiclePricingInfo.getPricingId();
        MelrivioSdkManager.Api_Mgr.getPricingById(vehiclePricingInfo.getPricingId(), new PricingPresenter(this, pricingId, vehiclePricingInfo));
    }

    /**
     * Routes the negative button by tag. Only the service, damage report and end confirmation
     * dialogs resume or reset a flow.
     */
    @Override
    public final void onNegative(Bundle bundle, String tag) {
        Objects.requireNonNull(tag);
        if (tag.equals("per_trip_service")) {
            // Declining the service continues with the options list that was cleared when the
            // dialog opened.
            startOrEndTrip();
        } else if (tag.equals("damage_report")) {
            Diagnostics.Entry[] entries = Diagnostics.entries;
            Double d = null;
            AnalyticsTracker.track("damage_report", "dr_no_damages_sent_from_mandatory_alert", null);
            Double d2 = null;
            // If reading the last location throws, both coordinates stay null and the report is
            // still requested.
            try {
                Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                d2 = Double.valueOf(lastLocation.getLatitude());
                d = Double.valueOf(lastLocation.getLongitude());
            } catch (Exception e) {
            }
            // The timeline comes from this fragment's own arguments, not from the intent extras
            // built in onPositive.
            ReportService.getInstance().getOrCreateReport(journey.getId(), journeyVehicle.getId(), getArguments().getBoolean("feature_is_in_trip") ? VlgReport.TimeLineEnum.DURING_TRIP : VlgReport.TimeLineEnum.BEFORE_TRIP, d2, d, new ApiCallback() {
                @Override
                public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                    BottomSheetTripFragment bottomSheetTripFragment = BottomSheetTripFragment.this;
                    int i = BottomSheetTripFragment.defaultValue;
                    // A failed report request still reruns the flow. The report is not marked as
                    // submitted, so the report dialog appears again.
                    bottomSheetTripFragment.startOrEndTrip();
                }

                @Override
                public void onSuccess(Object result) {
                    // Marking the report as submitted lets the rerun pass the mandatory report
                    // gate and go on to unlock or end.
                    DamageReportState.setReportSubmitted(true);
                    BottomSheetTripFragment bottomSheetTripFragment = BottomSheetTripFragment.this;
                    int i = BottomSheetTripFragment.defaultValue;
                    bottomSheetTripFragment.startOrEndTrip();
                }
            });
        } else if (tag.equals("stop_trip_dlg")) {
            // Declining the end confirmation stops the spinner and clears the flag, so the next
            // tap asks again.
            hideSpinner(endTripBtn);
            endTripConfirmShown = false;
        }
    }

    @Override
    public final int getPeekHeight() {
        // The collapsed sheet height comes from the trip_bottom_sheet_height dimension.
        return getResources().getDimensionPixelSize(R.dimen.trip_bottom_sheet_height);
    }

    /**
     * Neutral answers do nothing for any dialog tag.
     */
    @Override
    public void onNeutral(Bundle bundle, String tag) {
    }

    @Override
    public final int getLayoutId() {
        // The layout that onViewCreated binds with ButterKnife.
        return R.layout.bottom_sheet_trip;
    }
}
