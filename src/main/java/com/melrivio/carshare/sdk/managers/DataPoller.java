/*
 * Keeps a single shared poller that, on a fixed-rate single-thread schedule, calls the SDK's API
 * methods chosen by a set of boolean flags. The state listener registered in init sets those flags
 * and the polling period for each app state, while setMapStatus, setActive and activeZoneDetails
 * feed in map and UI state. The static scheduler and schedulerFuture are shared, and a non-null
 * future means a poll task is scheduled. Since startScheduler does nothing while a future exists,
 * every change of period or restart goes through stopScheduler first and then startScheduler.
 */
package com.melrivio.carshare.sdk.managers;

import android.content.Context;
import android.location.Location;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgStation;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

/**
 * Calls specific APIEndpoints based on information known by the SDK using pooling mecanism.
 */
public class DataPoller{
    /**
     * The one instance used by the SDK. The executor has one thread, so fixed-rate runs of
     * pollTask never overlap; a slow run only delays the next one.
     */
    public static final DataPoller INSTANCE = new DataPoller();
    public static final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    /**
     * Non-null exactly while a poll task is scheduled; startScheduler and stopScheduler use this
     * as their guard.
     */
    public static ScheduledFuture<?> schedulerFuture;

    /**
     * These stay 0 until init reads them from resources. scheduleAtFixedRate rejects a period of 0
     * or less, so init must run before any start.
     */
    public static Long poolingDurationMs = 0L;
    public static Long poolingBookedDurationMs = 0L;
    public static Long internetRetryDurationMs = 0L;
    public boolean active = false;
    /**
     * Set false by AUTHENTICATION_ERROR and set true again when a new active credential is
     * emitted.
     */
    public boolean credentialsValid = true;
    /**
     * The map fields are written by setMapStatus and read on each poll. emptyStations is written
     * by setEmptyStationsParam.
     */
    public String currentZoneId = null;
    public boolean mapHidden = true;
    /**
     * Only copied into parkingRequested at the next state change, so setting it has no effect on
     * polling until then.
     */
    public boolean zoneDetailsActive = false;
    public boolean emptyStations = false;
    public boolean bookingMap = false;

    /**
     * The time interval between two synchronizations
     */
    public Long schedulePeriodMs = 0L;

    /**
     * If the current journey should be called
     */
    public boolean journeyActive = false;
    /**
     * If VEHICLE should be called
     */
    public boolean vehiclesRequested = false;
    /**
     * If PARKING should be called
     */
    public boolean parkingRequested = false;
    /**
     * If STATIONS should be called
     */
    public boolean stationsRequested = false;

    /**
     * Task to be run by the java.util.concurrent.Future scheduler
     */
    public final Runnable pollTask = new Runnable(){
        @Override
        public void run() {
            // Both flags are checked on every tick. When either is false the scheduler keeps
            // firing but each run does nothing.
            if(credentialsValid && active) {
                sequence();
            }
        }

        /**
         * Makes sequence of APIs calls to be done.
         */
        private void sequence() {

            MelrivioSdkManager.States_Mgr.getLastStatus().name();

            // lat and lng stay null when no location is available, and are passed to the API calls
            // as null.
            Double lat = null;
            Double lng = null;
            if(MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                lat = location.getLatitude();
                lng = location.getLongitude();
            }

            // The current journey and its vehicle details are both requested on every tick while a
            // journey may exist. The vehicle call always passes null coordinates.
            if(journeyActive){
                MelrivioSdkManager.Api_Mgr.getCurrentJourney(lat, lng,
                    new ApiCallback<VlgJourney>() {
                        public void onFailure(VlgErrorsEnum exception){}
                        public void onSuccess(VlgJourney journey){}
                });
                MelrivioSdkManager.Api_Mgr.getJourneyVehicleDetails(null, null,
                        new ApiCallback<VlgJourneyVehicle>() {
                    public void onFailure(VlgErrorsEnum exception){}
                    public void onSuccess(VlgJourneyVehicle journeyVehicle){}
                });
            }

            // Vehicles need the map shown and a zone chosen. A null zone skips the call even when
            // the flag is set.
            if(vehiclesRequested && !mapHidden && currentZoneId != null) {
                MelrivioSdkManager.Api_Mgr.getAvailableVehicles(currentZoneId, lat, lng,
                    new ApiCallback<List<VlgVehicle>>() {
                        public void onFailure(VlgErrorsEnum exception){}
                        public void onSuccess(List<VlgVehicle> vichleEntities){}
                });
            }
            // Parking needs a zone but not a visible map. emptyStations is forwarded as a request
            // parameter.
            if(parkingRequested && currentZoneId != null){
                MelrivioSdkManager.Api_Mgr.getHomeZonesDetails(currentZoneId, emptyStations,
                        new ApiCallback<List<VlgParking>>() {
                    public void onFailure(VlgErrorsEnum exception){}
                    public void onSuccess(List<VlgParking> parkingEntities){}
                });
            }
            // Stations are not tied to a zone, so this call needs only the flag.
            if(stationsRequested){
                MelrivioSdkManager.Api_Mgr.getAllStations(new ApiCallback<List<VlgStation>>() {
                    public void onFailure(VlgErrorsEnum exception){}
                    public void onSuccess(List<VlgStation> stationEntities){}
                });
            }
        }
    };

    /**
     * Returns the unique instance of the class
     */
    public static DataPoller getInstance() {
        return INSTANCE;
    }

    /**
     * Enables polling of the home zone details
     */
    public void activeZoneDetails() {
        zoneDetailsActive = true;
    }

    /**
     * Init poller with durations and listeners
     */
    public void init(Context context){
        // Resource integers are boxed to Long so updatePeriod can compare them with equals.
        poolingDurationMs = Long.valueOf(context.getResources().getInteger(R.integer.pooling_duration_ms));
        poolingBookedDurationMs = Long.valueOf(context.getResources().getInteger(R.integer.pooling_booked_duration_ms));
        internetRetryDurationMs = Long.valueOf(context.getResources().getInteger(R.integer.internet_retry_duration_ms));
        // The normal period is the starting period until a state change picks another one.
        schedulePeriodMs = poolingDurationMs;

        // Maps each state to a set of flags and a period. For example, ON_BOOK with bookingMap
        // true gives journey on, vehicles on, stations off and the booked period. updatePeriod
        // then restarts the scheduler only if that period differs from the current one. States not
        // listed in the switch leave everything unchanged.
        MelrivioSdkManager.States_Mgr.listenStateUpdate(new Consumer<StatesMgr.StateEnum>() {
            public void accept(StatesMgr.StateEnum state) {
                switch (state){
                    case GUEST:
                        journeyActive = false;
                        // Schedule-booking apps poll stations instead of live vehicles.
                        if(MelrivioSdkManager.isScheduleBookingApp) {
                            vehiclesRequested = false;
                            stationsRequested = true;
                        }
                        else {
                            vehiclesRequested = true;
                            stationsRequested = false;
                        }
                        parkingRequested = zoneDetailsActive;
                        updatePeriod(DataPoller.this, poolingDurationMs);
                        break;
                    case CONNECTED:
                        journeyActive = true;
                        if(MelrivioSdkManager.isScheduleBookingApp) {
                            vehiclesRequested = false;
                            stationsRequested = true;
                        }
                        else {
                            vehiclesRequested = true;
                            stationsRequested = false;
                        }
                        parkingRequested = zoneDetailsActive;
                        updatePeriod(DataPoller.this, poolingDurationMs);
                        break;
                    case ON_BOOK:
                    case IN_TRIP:
                        journeyActive = true;
                        vehiclesRequested = bookingMap;
                        stationsRequested = false;
                        parkingRequested = zoneDetailsActive;
                        // Booked states poll at their own period, and vehicles only while the
                        // booking map is in use.
                        updatePeriod(DataPoller.this, poolingBookedDurationMs);
                        break;
                    case ON_STOP_OVER:
                        journeyActive = true;
                        vehiclesRequested = false;
                        stationsRequested = false;
                        parkingRequested = zoneDetailsActive;
                        updatePeriod(DataPoller.this, poolingBookedDurationMs);
                        break;
                    // On network error only the journey is polled, at the retry period.
                    case NETWORK_ERROR:
                        journeyActive = true;
                        vehiclesRequested = false;
                        parkingRequested = false;
                        stationsRequested = false;
                        updatePeriod(DataPoller.this, internetRetryDurationMs);
                        break;
                    case AUTHENTICATION_ERROR:
                        // The scheduler is not stopped here, and ticks are skipped until the
                        // credential listener clears the flag.
                        credentialsValid = false;
                        break;
                }
            }
        });

        MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(new Consumer<VlgCredentials>() {
            @Override
            public void accept(VlgCredentials vlgCredentials) {
                // A new credential clears the auth block and restarts the scheduler, so the first
                // poll comes 200 ms later.
                credentialsValid = true;
                stopScheduler();
                startScheduler();
            }
        });
    }

    /**
     * Enables or disables polling; enabling restarts the scheduler
     */
    public void setActive(boolean active){
        // Disabling does not cancel the scheduler; pollTask just skips its work.
        this.active = active;
        if(this.active) {
            stopScheduler();
            startScheduler();
        }
    }

    public void setEmptyStationsParam(boolean isTrip) {
        this.emptyStations = isTrip;
    }

    /**
     * map id & zone the map is showing
     */
    public void setMapStatus(String zoneId, boolean gone, boolean booking) {
        this.currentZoneId = zoneId;
        this.mapHidden = gone;
        this.bookingMap = booking;
        // During a booking or trip the vehicle flag follows the booking map at once, instead of
        // waiting for the next state change.
        if(MelrivioSdkManager.States_Mgr.getLastStatus() == StatesMgr.StateEnum.ON_BOOK || MelrivioSdkManager.States_Mgr.getLastStatus() == StatesMgr.StateEnum.IN_TRIP){
            vehiclesRequested = booking;
        }
        // Restarts when the map is visible or in booking mode. Hiding a non-booking map leaves the
        // schedule running.
        if(!gone || booking) {
            stopScheduler();
            startScheduler();
        }
    }

    /**
     * Start scheduler at fixed rate.
     * if already started does nothing else starts it once
     */
    public void startScheduler(){
        // Returns early if already scheduled, so a new schedulePeriodMs takes effect only after
        // stopScheduler.
        if(schedulerFuture != null)
            return;
        // The first run comes after 200 ms, then one every schedulePeriodMs.
        schedulerFuture = scheduler.scheduleAtFixedRate(pollTask, 200, schedulePeriodMs, TimeUnit.MILLISECONDS);
    }
    /**
     * Stop scheduler.
     */
    public void stopScheduler(){
        if(schedulerFuture == null)
            return;

        // cancel(true) also interrupts a poll that is running on the executor thread.
        schedulerFuture.cancel(true);
        schedulerFuture = null;
    }

    /**
     * Change poller period if new period is different of current period, then makes sure the scheduler runs
     */
    public static void updatePeriod(DataPoller dataPoller, Long newSchedulePeriodMs) {
        // Compares by value. Going from poolingDurationMs to poolingBookedDurationMs reschedules,
        // while an equal period only makes sure the scheduler is started.
        if(!dataPoller.schedulePeriodMs.equals(newSchedulePeriodMs)) {
            dataPoller.schedulePeriodMs = newSchedulePeriodMs;
            dataPoller.stopScheduler();
            dataPoller.startScheduler();
        }else dataPoller.startScheduler();
    }
}
