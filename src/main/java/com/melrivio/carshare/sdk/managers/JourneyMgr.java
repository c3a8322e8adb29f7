/*
 * Keeps the current journey and its vehicle in memory, in two subjects that replay the latest
 * value, and in Realm, where an empty value deletes the stored record. init loads the stored
 * records at startup. updateJourney and updateJourneyVehicle accept incoming values only when they
 * are not older than what is held. onVuboxStatus, driven by the Bluetooth subscriptions from
 * startJourneyManager, writes journey state from the box directly. lastActiveDate ties the two
 * together: the vehicle's date is copied into journeys, so the date check in updateJourney
 * compares against vehicle timing. An empty incoming journey can instead show an end-of-trip
 * dialog on the listening activity.
 */
package com.melrivio.carshare.sdk.managers;

import android.os.Bundle;

import com.blueduck.app.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.ble.model.VlgVuboxStatus;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.dialog.CustomDialog;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import io.realm.Realm;

import app.core.DialogHelper;
import io.reactivex.functions.Consumer;
import app.core.DeleteTransaction;
import app.core.Diagnostics;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.core.JourneyMgrListener;
import io.reactivex.subjects.BehaviorSubject;
import app.core.RealmUtils;
import app.core.RlmJourney;
import app.core.JourneyVehicleRecord;
import app.core.SaveTransaction;

import org.joda.time.DateTime;

public class JourneyMgr {

    public final BehaviorSubject<VlgJourney> journeySubject;
    public final BehaviorSubject<VlgJourneyVehicle> vehicleSubject;
    /**
     * Both subscriptions are set by startJourneyManager and disposed by stopJourneyManager.
     */
    public Disposable vuboxSubscription;
    public Disposable bluetoothSubscription;

    public VlgJourney journey;
    public VlgJourneyVehicle journeyVehicle;
    /**
     * The last-active date of the latest vehicle accepted by updateJourneyVehicle, copied onto
     * each non-empty journey passed to updateJourney. It may become null if an accepted vehicle
     * has no date.
     */
    public DateTime lastActiveDate;
    /**
     * Cast to MainActivity when updateJourney shows the end-trip dialog, so on that path it must
     * be that activity.
     */
    public JourneyMgrListener listener;
    /**
     * Armed by enableAutoEndTripPopup; the next empty journey passed to updateJourney with a
     * listener set consumes it.
     */
    public boolean autoEndTripPopupEnabled = false;

    public JourneyMgr() {
        journeySubject = BehaviorSubject.create();
        vehicleSubject = BehaviorSubject.create();
        vuboxSubscription = null;
        bluetoothSubscription = null;
        journey = new VlgJourney();
        journeyVehicle = new VlgJourneyVehicle();
        // Starts at epoch 0 so that any real date is later.
        lastActiveDate = new DateTime(0);
    }

    public static final JourneyMgr instance = new JourneyMgr();

    public static JourneyMgr getInstance() {
        return instance;
    }

    /**
     * Pushes exactly one journey and one vehicle into the subjects, either rebuilt from the first
     * stored record or empty.
     */
    public void init() {
        RlmJourney rlmJourneyJourney = RealmUtils.findFirst(RlmJourney.class);
        if(rlmJourneyJourney == null) {
            journey = new VlgJourney();
        } else {
            journey = new VlgJourney(rlmJourneyJourney);
        }
        journeySubject.onNext(journey);

        JourneyVehicleRecord rlmJourneyVehicle = RealmUtils.findFirst(JourneyVehicleRecord.class);
        if(rlmJourneyVehicle == null) {
            journeyVehicle = new VlgJourneyVehicle();
        } else {
            journeyVehicle = new VlgJourneyVehicle(rlmJourneyVehicle);
        }
        vehicleSubject.onNext(journeyVehicle);
    }

    /**
     * Publishes before persisting, so subscribers already have the new value if the Realm write
     * throws. An empty journey deletes the RlmJourney records; any other journey is copied into an
     * RlmJourney and saved.
     */
    public final void saveJourney(VlgJourney vlgJourneyTrip) {
        journey = vlgJourneyTrip;
        journeySubject.onNext(journey);
        if(journey.isEmpty()){
            Realm realm = Realm.getDefaultInstance();
            try {
                // Each write opens its own default Realm and closes it in finally, so no instance
                // stays open even when the transaction throws.
                realm.executeTransaction(new DeleteTransaction(RlmJourney.class));
            } finally {
                realm.close();
            }
        }else{
            journey.getBleDataSource().booleanValue();
            Diagnostics.Tree[] trees = Diagnostics.trees;
            RlmJourney rlmJourney = new RlmJourney(journey);
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(new SaveTransaction(RlmJourney.class, rlmJourney));
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Follows the same publish-then-persist steps as saveJourney, on the vehicle record.
     */
    public final void saveJourneyVehicle(VlgJourneyVehicle vlgJourneyVehicle) {
        journeyVehicle = vlgJourneyVehicle;
        vehicleSubject.onNext(journeyVehicle);
        if(journeyVehicle.isEmpty()){
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(new DeleteTransaction(JourneyVehicleRecord.class));
            } finally {
                realm.close();
            }
        }else{
            JourneyVehicleRecord rlmJourney = new JourneyVehicleRecord(journeyVehicle);
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(new SaveTransaction(JourneyVehicleRecord.class, rlmJourney));
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Goes through updateJourney, so an armed end-trip popup is shown and consumed, and on that
     * path the empty journey is not saved.
     */
    public void clearJourney() {
        updateJourney(new VlgJourney());
    }

    public void clearJourneyVehicle() {
        updateJourneyVehicle(new VlgJourneyVehicle());
    }

    /**
     * With a held journey, an empty incoming one, the popup armed and a listener set, it shows the
     * dialog only if the feature is on and the user is authenticated, then disarms the popup
     * either way. On every other call it takes the date path below.
     */
    public void updateJourney(VlgJourney vlgJourneyTrip) {
        if (journey != null && vlgJourneyTrip.isEmpty() && autoEndTripPopupEnabled && listener != null) {
            MainActivity activity = (MainActivity) listener;
            if (BuildConfigurationUtils.getConfiguration().getFeatures().isAutomaticStationEndTripPopupEnabled() && MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {

                Bundle bundle = new Bundle();
                bundle.putInt("title_id", R.string.Trip_endTrip_successPopUp_title);
                bundle.putInt("message_id", R.string.Trip_endTrip_successPopUp_message);
                bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
                bundle.putInt("icon_id", R.drawable.icon_home_alerte_endtrip_success);

                CustomDialog dialog = new CustomDialog();
                dialog.setArguments(bundle);
                DialogHelper.showDialog(activity, dialog, "end_trip_confirm");
            }
            autoEndTripPopupEnabled = false;
        } else {
            // Stamping with lastActiveDate means the check below compares the latest vehicle date
            // with the held journey's date. Example: last accepted vehicle at 10:00, held journey
            // at 10:05 from onVuboxStatus; the incoming journey gets 10:00, is before 10:05, and
            // is dropped.
            if(!vlgJourneyTrip.isEmpty()) vlgJourneyTrip.setLastActiveDate(lastActiveDate);
            // An equal date passes, as do an empty held or incoming journey and an incoming
            // journey with no date.
            if (journey.isEmpty() || vlgJourneyTrip.isEmpty() || vlgJourneyTrip.getLastActiveDate() == null || !vlgJourneyTrip.getLastActiveDate().isBefore(journey.getLastActiveDate())) {
                // Marks the journey as not coming from the box; onVuboxStatus sets the flag to
                // true.
                vlgJourneyTrip.setBleDataSource(false);
                saveJourney(vlgJourneyTrip);
            }
        }
    }

    public void disableAutoEndTripPopup() {
        autoEndTripPopupEnabled = false;
    }

    /**
     * Applies the same date rule to the vehicles. An accepted vehicle's date becomes
     * lastActiveDate and is also written into a non-empty held journey, which is saved again
     * before the vehicle is saved.
     */
    public void updateJourneyVehicle(VlgJourneyVehicle vlgJourneyVehicle) {
        if (journeyVehicle.isEmpty() || vlgJourneyVehicle.isEmpty() || vlgJourneyVehicle.getLastActiveDate() == null || !vlgJourneyVehicle.getLastActiveDate().isBefore(journeyVehicle.getLastActiveDate())) {
            lastActiveDate = vlgJourneyVehicle.getLastActiveDate();
            if(!journey.isEmpty()) {
                journey.setLastActiveDate(lastActiveDate);
                saveJourney(journey);
            }
            saveJourneyVehicle(vlgJourneyVehicle);
        }
    }

    public void enableAutoEndTripPopup() {
        autoEndTripPopupEnabled = true;
    }

    public VlgJourney getJourney() {
        return journey;
    }

    public VlgJourneyVehicle getJourneyVehicle() {
        return journeyVehicle;
    }

    public void setJourneyMgrListener(JourneyMgrListener listener) {
        this.listener = listener;
    }

    /**
     * Delivers on the main thread. The subject replays the current journey on subscription, and
     * distinctUntilChanged drops a value equal to the one before it. An error on the subject is
     * not handled by this subscriber.
     */
    public Disposable listenJourneyUpdate(Consumer<VlgJourney> consumer) {
        return journeySubject.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public Disposable listenJourneyVehicleUpdate(Consumer<VlgJourneyVehicle> consumer) {
        return vehicleSubject.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Each call makes new subscriptions and overwrites the fields, so pair each call with
     * stopJourneyManager. A Bluetooth status change reprocesses the box's current status.
     */
    public void startJourneyManager() {
        vuboxSubscription = MelrivioSdkManager.Bluetooth_Mgr.listenForVuboxStatus(new Consumer<VlgVuboxStatus>() {
            @Override
            public void accept(VlgVuboxStatus status) {
                onVuboxStatus(JourneyMgr.this, status);
            }
        });

        bluetoothSubscription = MelrivioSdkManager.Bluetooth_Mgr.listenForBluetoothStatus(new Consumer<BluetoothMgr.BluetoothStatus>() {
            @Override
            public void accept(BluetoothMgr.BluetoothStatus bluetoothStatus) {
                VlgVuboxStatus currentStatus = MelrivioSdkManager.Bluetooth_Mgr.getCurrentVuboxStatus();
                onVuboxStatus(JourneyMgr.this, currentStatus);
            }
        });
    }

    public void stopJourneyManager() {
        CommonUtil.dispose(vuboxSubscription, bluetoothSubscription);
    }

    /**
     * Acts only on a status received while linked to a box. It edits clones, so the held journey
     * and vehicle change only through saveJourney and saveJourneyVehicle. Each status stamps both
     * with the same current time and skips the date checks of the update methods.
     */
    public static void onVuboxStatus(JourneyMgr mgr, VlgVuboxStatus status){
        if (status != null && MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox()) {
            DateTime updatedTime = new DateTime();
            VlgJourney vlgJourneyTrip = mgr.journey.clone();
            // Box states not listed here change only the engine, date and source fields set below.
            // The waiting state leaves canCancelBooking as it was.
            switch (status.getStatus()) {
                case STATE_WAITING_CLIENT:
                    vlgJourneyTrip.setCanStartTrip(true);
                    vlgJourneyTrip.setCanPauseTrip(false);
                    vlgJourneyTrip.setCanResumeTrip(false);
                    vlgJourneyTrip.setCanEndTrip(false);
                    vlgJourneyTrip.setStatus(VlgJourney.JourneyStatus.ON_BOOK);
                    break;
                case STATE_TRIP_PREPARE:
                case STATE_TRIP_FINALIZE:
                case STATE_TRIP_EXECUTE:
                case STATE_UPLOAD_TRIP:
                    vlgJourneyTrip.setCanStartTrip(false);
                    vlgJourneyTrip.setCanPauseTrip(true);
                    vlgJourneyTrip.setCanResumeTrip(false);
                    vlgJourneyTrip.setCanEndTrip(true);
                    vlgJourneyTrip.setCanCancelBooking(false);
                    vlgJourneyTrip.setStatus(VlgJourney.JourneyStatus.IN_TRIP);
                    break;
                case STATE_WAITING_CLIENT_AFTER_PAUSE:
                    vlgJourneyTrip.setCanStartTrip(false);
                    vlgJourneyTrip.setCanPauseTrip(false);
                    vlgJourneyTrip.setCanResumeTrip(true);
                    vlgJourneyTrip.setCanEndTrip(false);
                    vlgJourneyTrip.setCanCancelBooking(false);
                    vlgJourneyTrip.setStatus(VlgJourney.JourneyStatus.ON_STOP_OVER);
                    break;
            }

            vlgJourneyTrip.setEngineOn(status.isApcOn());
            vlgJourneyTrip.setLastActiveDate(updatedTime);
            vlgJourneyTrip.setBleDataSource(true);
            mgr.saveJourney(vlgJourneyTrip);

            VlgJourneyVehicle journeyVehicle = mgr.journeyVehicle.clone();
            journeyVehicle.setLastActiveDate(updatedTime);
            mgr.saveJourneyVehicle(journeyVehicle);
        }
    }
}
