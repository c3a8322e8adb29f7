/*
 * Offline screen for a user with a booking, who operates the booked vehicle over Bluetooth. It
 * shows the vehicle's model, plate and picture, then maps the Bluetooth status and the journey
 * status onto one action button that connects, unlocks, pauses or resumes. onActionClick picks the
 * action and sends journey requests through the shared journeyActionCallback. connectionCallback
 * and dialogListener handle connection results and the enable-Bluetooth and GPS dialogs.
 * Subscriptions live only between onResume and onPause, and state resets, status messages and the
 * action start run as tasks posted to the main looper.
 */
package com.melrivio.carshare.offline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.bumptech.glide.RequestBuilder;
import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.dialog.CustomDialog;
import com.melrivio.carshare.dialog.TripChecklistDialog;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import app.core.ActionStartTask;
import app.core.BleStateResetTask;
import app.core.BleStatusMessageTask;
import app.core.BleStatusTimeoutTask;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.core.ConfirmDialogFragment;
import app.core.DialogHelper;
import app.core.DispatchTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.core.JourneyActionCallback;
import app.core.TaskDispatcher2;
import io.reactivex.disposables.Disposable;

public class OfflineWithBookingFragment extends Fragment {

    public static final int DEFAULT_FLAGS = 0;

    // Members
    public VlgJourney journey;
    /**
     * Both are read from the journey manager in onCreateView; journey also supplies the BLE device
     * data that connectBle uses.
     */
    public VlgJourneyVehicle journeyVehicle;

    // Subscriptions
    public Disposable bluetoothStatusSubscription;
    /**
     * Set in onResume and disposed together in onPause, so each resume creates fresh
     * subscriptions.
     */
    public Disposable journeyUpdateSubscription;

    // UI
    @BindView(R.id.iv_ble_car)
    public AppCompatImageView vehiclePicture;
    @BindView(R.id.tv_ble_car_model)
    public AppCompatTextView vehicleModel;
    @BindView(R.id.tv_ble_car_plate)
    public AppCompatTextView vehiclePlate;
    @BindView(R.id.iv_ble_action)
    public AppCompatImageView bleActionBtn;
    @BindView(R.id.pb_ble_action_progress)
    public ProgressBar bleActionProgress;
    @BindView(R.id.tv_ble_action)
    public AppCompatTextView bleActionText;
    @BindView(R.id.tv_ble_info_message)
    public AppCompatTextView bleInfoText;

    // State
    public boolean bluetoothEnableRequested = false;
    /**
     * While true, updateBleButton returns at once, so a connection success or failure message on
     * screen is not overwritten; showBleStatusMessage sets it.
     */
    public boolean connectionResultShown = false;

    // Callbacks
    public final ConfirmDialogFragment.ButtonListener dialogListener = new ConfirmDialogFragment.ButtonListener() {
        // Routes dialog buttons by tag: a positive bluetooth_dlg asks the manager to enable
        // Bluetooth and records the request in bluetoothEnableRequested, and a positive gps_dlg
        // opens the system location settings. Unknown tags do nothing.
        @Override
        public void onPositive(Bundle args, String tag) {
            switch (tag) {
                case "bluetooth_dlg": {
                    MelrivioSdkManager.Bluetooth_Mgr.enableBluetooth();
                    bluetoothEnableRequested = true;
                    break;
                }

                case "gps_dlg": {
                    Intent enableGPS = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    startActivity(enableGPS);
                    break;
                }
            }
        }

        @Override
        public void onNegative(Bundle args, String tag) {
            // Declining Bluetooth resets the action button state; declining GPS disables
            // Bluetooth.
            switch (tag) {
                case "bluetooth_dlg": {
                    resetBleState();
                    break;
                }

                case "gps_dlg": {
                    MelrivioSdkManager.Bluetooth_Mgr.disableBluetooth();
                    break;
                }
            }
        }

        @Override
        public void onNeutral(Bundle args, String tag) {

        }
    };

    /**
     * One object is shared by all three journey requests. onActionClick writes status before each
     * request, and onFailure switches on that status to word the error for the action that failed.
     * Both outcomes do nothing when the fragment is no longer added; otherwise they reset the BLE
     * state.
     */
    public final JourneyActionCallback journeyActionCallback = new JourneyActionCallback() {

        @Override
        public void onFailure(VlgErrorsEnum error) {
            if (!isAdded()) {
                return;
            }
            resetBleState();

            String title;
            String message;
            switch (status) {
                case ON_BOOK: {
                    String action = getString(R.string.Offline_ble_action_unlock);
                    title = getString(R.string.Offline_ble_error_title, action);
                    message = getString(R.string.Offline_ble_error_unknown);
                    showErrorDialog(OfflineWithBookingFragment.this, title, message);
                    break;
                }

                // A failed pause shows the trip checklist dialog instead of the plain error
                // dialog, and that dialog cannot be cancelled.
                case IN_TRIP: {
                    String action = getString(R.string.Offline_ble_action_pause);
                    title = getString(R.string.Offline_ble_error_title, action);
                    message = getString(R.string.Trip_pause_failure_checklist);

                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("message", message);
                    bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
                    bundle.putInt("icon_id", 2131230954);
                    bundle.putBoolean("cancelable", false);
                    TripChecklistDialog df = new TripChecklistDialog();
                    df.setArguments(bundle);
                    DialogHelper.show(getActivity(), df, "bluetooth_error_dlg");
                    break;
                }

                case ON_STOP_OVER: {
                    String action = getString(R.string.Offline_ble_action_resume);
                    title = getString(R.string.Offline_ble_error_title, action);
                    message = getString(R.string.Offline_ble_error_unknown);
                    showErrorDialog(OfflineWithBookingFragment.this, title, message);
                    break;
                }

                default: {
                    title = getString(R.string.TXT_GENERAL_POPUPERRORTITLE);
                    message = getString(R.string.Offline_ble_error_unknown);
                    showErrorDialog(OfflineWithBookingFragment.this, title, message);
                    break;
                }
            }
        }

        @Override
        public void onSuccess(Void arg) {
            if (isAdded()) {
                resetBleState();
            }
        }

    };

    /**
     * Each connection result posts a status message, which blocks button updates while it is
     * shown; error CODE_2007 also opens the GPS dialog.
     */
    public final BluetoothMgr.BluetoothConnectionCallback connectionCallback = new BluetoothMgr.BluetoothConnectionCallback() {
        @Override
        public void connectionFailure(VlgErrorsEnum error) {
            if (!isAdded()) {
                return;
            }
            showBleStatusMessage(OfflineWithBookingFragment.this, R.drawable.bt_connexion_off, R.string.Offline_ble_connection_failed);

            if (error.equals(VlgErrorsEnum.CODE_2007)) {
                OfflineWithBookingFragment.this.showGPSError();
            }
        }

        @Override
        public void connectionSuccess() {
            if (!isAdded()) {
                return;
            }
            showBleStatusMessage(OfflineWithBookingFragment.this, R.drawable.bt_connexion_on, R.string.Offline_ble_connection_success);
        }
    };

    /**
     * OK/Cancel dialog tagged gps_dlg that cannot be cancelled, wired to dialogListener so that OK
     * opens location settings and Cancel disables Bluetooth; onResume dismisses it once GPS is on.
     */
    private void showGPSError() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.Bluetooth_gps_enable_dialog_title));
        bundle.putString("message", getString(R.string.Bluetooth_gps_enable_dialog_message));
        bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
        bundle.putInt("negative_id", R.string.TXT_GENERAL_CANCEL);
        bundle.putInt("icon_id", 2131230954);
        bundle.putBoolean("cancelable", false);
        CustomDialog df = new CustomDialog();
        df.setArguments(bundle);
        df.listener = dialogListener;
        DialogHelper.show(getActivity(), df, "gps_dlg");
    }

    /**
     * Static helper that takes the fragment explicitly. It sets connectionResultShown before
     * posting the message task, so updateBleButton leaves the message alone, and it posts
     * BleStatusTimeoutTask 3000 ms later on the main looper.
     */
    public static void showBleStatusMessage(OfflineWithBookingFragment owner, int iconId, int messageId) {
        owner.connectionResultShown = true;
        new Handler(Looper.getMainLooper()).post(new BleStatusMessageTask(owner, iconId, messageId));

        new Handler(Looper.getMainLooper()).postDelayed(new BleStatusTimeoutTask(owner), 3000);
    }

    /**
     * Plain OK dialog with no listener, shown under the tag bluetooth_error_dlg, which the
     * checklist dialog also uses.
     */
    public static void showErrorDialog(OfflineWithBookingFragment owner, String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
        CustomDialog df = new CustomDialog();
        df.setArguments(bundle);
        DialogHelper.show(owner.getActivity(), df, "bluetooth_error_dlg");
    }

    /**
     * Dispatches on the Bluetooth status. When ready, it runs the journey action for the current
     * trip status; when not enabled, it asks to enable Bluetooth; when disconnected, it starts a
     * connection; any other status resets the state. ActionStartTask is posted first, so it runs
     * on a later turn of the main loop.
     */
    @OnClick(R.id.iv_ble_action)
    public void onActionClick() {
        new Handler(Looper.getMainLooper()).post(new ActionStartTask(this));

        // Bluetooth state
        switch (MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus()) {
            case CONNECTED_AND_READY: {
                // Trip state
                switch (MelrivioSdkManager.Journey_Mgr.getJourney().getStatus()) {
                    case ON_BOOK: {
                        // Example: on a booked journey, status becomes ON_BOOK and
                        // requestStartTrip runs; a failure then reports the unlock action.
                        JourneyActionCallback cb = journeyActionCallback;
                        cb.status = VlgJourney.JourneyStatus.ON_BOOK;
                        MelrivioSdkManager.Bluetooth_Mgr.requestStartTrip(cb);
                        break;
                    }
                    case IN_TRIP: {
                        JourneyActionCallback cb = journeyActionCallback;
                        cb.status = VlgJourney.JourneyStatus.IN_TRIP;
                        MelrivioSdkManager.Bluetooth_Mgr.requestPauseTrip(cb);
                        break;
                    }
                    case ON_STOP_OVER: {
                        JourneyActionCallback cb = journeyActionCallback;
                        cb.status = VlgJourney.JourneyStatus.ON_STOP_OVER;
                        MelrivioSdkManager.Bluetooth_Mgr.requestResumeTrip(cb);
                        break;
                    }
                    // Journey statuses with no action only reset the button.
                    default: {
                        // No action
                        resetBleState();
                        break;
                    }
                }
                break;
            }

            // The dialog texts go in as resource ids here, unlike the string-based dialogs
            // elsewhere; dialogListener handles its buttons under the bluetooth_dlg tag.
            case NOT_ENABLED: {
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", R.string.Offline_ble_popup_title);
                bundle.putInt("message_id", R.string.Offline_ble_popup_message);
                bundle.putInt("positive_id", R.string.TXT_GENERAL_ENABLE);
                bundle.putInt("negative_id", R.string.TXT_GENERAL_CANCEL);
                bundle.putInt("icon_id", R.drawable.ic_bluetooth_error);
                CustomDialog df = new CustomDialog();
                df.setArguments(bundle);
                df.listener = dialogListener;
                DialogHelper.show(getActivity(), df, "bluetooth_dlg");
                break;
            }

            case DISCONNECTED: {
                connectBle();
                break;
            }

            default: {
                resetBleState();
                break;
            }
        }
    }

    /**
     * Binding must run before any view field is used. Vehicle details are filled in only when the
     * journey vehicle is not empty; after that, the button reflects the current status.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offline_with_booking_fragment, container, false);
        ButterKnife.bind(this, view);

        // BLE button
        bleActionBtn.setActivated(true);

        // Start information block
        journey = MelrivioSdkManager.Journey_Mgr.getJourney();
        journeyVehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
        if (!journeyVehicle.isEmpty()) {
            // Vehicle model
            vehicleModel.setText(journeyVehicle.getModel().getName());

            // Vehicle plate
            vehiclePlate.setText(journeyVehicle.getPlate());

            // Vehicle picture
            String iconName = String.format(journeyVehicle.getIconUrl(), RemoteIconsPathUtils.getBottomSheetCar(getContext()));
            // The icon URL is a format template filled with the bottom-sheet car path. overrideOf
            // with Integer.MIN_VALUE is Glide's original-size value, so the image loads unscaled,
            // and the placeholder shows until it arrives.
            RequestBuilder request = Glide.with(getContext()).asDrawable().apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .apply(RequestOptions.placeholderOf(R.drawable.custom_img_placeholder));
            request.load(iconName);
            ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(vehiclePicture);
        }
        updateBleButton();
        // When Bluetooth is not ready, a click is simulated: Bluetooth off opens the enable
        // dialog, and a disconnected state starts a connection.
        if (MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus() != BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY) {
            // Automatically try to connect
            onActionClick();
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches onResume: after a pause, no status or journey updates reach this fragment until
        // it resumes again.
        CommonUtil.dispose(bluetoothStatusSubscription, journeyUpdateSubscription);
        resetBleState();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Bluetooth state
        bluetoothStatusSubscription = MelrivioSdkManager.Bluetooth_Mgr.listenForBluetoothStatus(new TaskDispatcher2(this));

        // Trip state
        journeyUpdateSubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(new DispatchTask(this));

        // Close the GPS dialog once GPS is on
        if (MelrivioSdkManager.Locator_Mgr.isGpsEnabled() && DialogHelper.isShowing(getActivity(), "gps_dlg")) {
            // After a return from the location settings with GPS now on, the GPS dialog that is
            // still open is closed.
            DialogHelper.dismiss(getActivity(), "gps_dlg");
        }
    }

    // === UTILS

    public final void connectBle() {
        // If the journey has no BLE data, no connection is attempted and the button is left as it
        // is.
        if (journey.isBleEmpty()) {
            return;
        }
        // Connects with the journey's device name, session key and token; the result arrives on
        // connectionCallback.
        MelrivioSdkManager.Bluetooth_Mgr.performConnection(
                journey.getBleDeviceName(),
                journey.getBleSessionKey(),
                journey.getBleToken(),
                30000,
                connectionCallback);
    }

    public final void updateBleButton() {
        if (connectionResultShown) {
            // A success/failure message is visible
            return;
        }
        // The enable-Bluetooth dialog is closed as soon as Bluetooth has left NOT_ENABLED.
        if (DialogHelper.isShowing(getActivity(), "bluetooth_dlg") && !MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus().equals(BluetoothMgr.BluetoothStatus.NOT_ENABLED)) {
            DialogHelper.dismiss(getActivity(), "bluetooth_dlg");
        }

        // DISCONNECTED and NOT_ENABLED both offer Connect; CONNECTING, CONNECTED and SCANNING show
        // connecting text; only CONNECTED_AND_READY offers a journey action. Any other Bluetooth
        // or journey status leaves the views unchanged.
        switch (MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus()) {
            case DISCONNECTED:
            case NOT_ENABLED: {
                // Button
                bleActionBtn.setVisibility(View.VISIBLE);
                bleActionBtn.setImageResource(2131230997);
                bleActionText.setText(R.string.Offline_ble_action_connect);
                // Information
                bleInfoText.setText(R.string.Offline_ble_info_ble);
                break;
            }

            case CONNECTING:
            case CONNECTED:
            case SCANNING: {
                // Button
                bleActionBtn.setVisibility(View.VISIBLE);
                bleActionBtn.setImageResource(2131230997);
                bleActionText.setText(R.string.Offline_ble_action_connecting);
                // Information
                bleInfoText.setText(R.string.Offline_ble_info_connecting);
                break;
            }

            case CONNECTED_AND_READY: {
                switch (MelrivioSdkManager.Journey_Mgr.getJourney().getStatus()) {
                    case ON_BOOK: {
                        // Action icon
                        bleActionBtn.setVisibility(View.VISIBLE);
                        bleActionBtn.setImageResource(R.drawable.bt_unlock);

                        // Button text
                        bleActionText.setText(R.string.Offline_ble_action_unlock);

                        // Information
                        bleInfoText.setText(R.string.Offline_ble_info_unlock);
                        break;
                    }
                    case IN_TRIP: {
                        // Pausing the trip is only possible if engine is off
                        if (MelrivioSdkManager.Journey_Mgr.getJourney().getCanPauseTrip()) {
                            // Action icon
                            bleActionBtn.setVisibility(View.VISIBLE);
                            bleActionBtn.setImageResource(R.drawable.bt_journey_pause);
                            // Button text
                            bleActionText.setText(R.string.Offline_ble_action_pause);
                            // Information
                            bleInfoText.setText(R.string.Offline_ble_info_pause);
                        } else {
                            // With the engine on, the button is hidden, but INVISIBLE keeps its
                            // layout space, and the info line shows the engine-on text.
                            bleActionBtn.setVisibility(View.INVISIBLE);
                            bleActionText.setText("");
                            bleInfoText.setText(R.string.Offline_ble_info_engineOn);
                        }
                        break;
                    }
                    case ON_STOP_OVER: {
                        // Action icon
                        bleActionBtn.setVisibility(View.VISIBLE);
                        bleActionBtn.setImageResource(R.drawable.bt_journey_resume);
                        // Button text
                        bleActionText.setText(R.string.Offline_ble_action_resume);
                        // Information
                        bleInfoText.setText(R.string.Offline_ble_info_resume);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Posts BleStateResetTask to the main looper, so the reset runs later on the main thread, even
     * when called from a callback or from onPause.
     */
    public final void resetBleState() {
        new Handler(Looper.getMainLooper()).post(new BleStateResetTask(this));
    }

}
