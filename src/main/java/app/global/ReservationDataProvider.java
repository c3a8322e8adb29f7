package app.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.CarSharingApplication;
import app.R;
import app.api.ApiAdapter;
import app.communication.requests.ReservationRequest;
import app.communication.responses.CarReservationHandlingResponse;
import app.communication.responses.ReservationResponse;
import app.injection.ApplicationModule;
import app.model.Reservation;
import app.model.UserAccount;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;
import app.vehicle.dto.VehicleDTO;

import com.sysarel.customcomponents.extension.ViewKt;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Provides data management of all running reservations.
 * TODO change to companion object, decouple from bus
 * TODO reservation container, update interval that updates vehicle when reservation abandoned and moment of expiring
 */
public class ReservationDataProvider
{
    private static final String SHARED_PREFS_TRIP_RUNNING = "reservation.trip.isrunning";
    private static final String SHARED_PREFS_RESERVATION_RUNNING = "reservation.reservation.isrunning";
    /**
     * Written when the flag changes but never read back in the constructor, so the cancelled flag
     * always starts false.
     */
    private static final String SHARED_PREFS_RESERVATION_CANCELLED = "reservation.reservation.iscancelled";

    @Inject
    protected AnalyticsWrapper analytics;
    @Inject
    protected TrackingManager trackingManager;

    private EventBus _eventBus;
    private IndexedModelContainer<Reservation> _reservationContainer;
    private Reservation _activeReservation;
    private ApiAdapter api;
    private Context context;
    private SharedPreferences sharedPreferences;
    private boolean isTripRunning;
    private boolean isReservationRunning;
    private boolean isReservationCancelled;

    private BehaviorSubject<Boolean> reservationStatusChangeObserver;

    public static class ReservationDataUpdateEvent
    {

    }

    public static class ReservationActiveUpdateEvent
    {
        private Reservation _activeReservation;

        public ReservationActiveUpdateEvent(Reservation reservation)
        {
            _activeReservation = reservation;
        }

        public Reservation activeReservation()
        {
            return _activeReservation;
        }
    }

    public ReservationDataProvider(EventBus eventBus, Context context, ApiAdapter api, SharedPreferences sharedPreferences)
    {
        _reservationContainer = new IndexedModelContainer<>();
        _activeReservation = null;

        reservationStatusChangeObserver = BehaviorSubject.create();

        _eventBus = eventBus;
        // Registers this provider for the Subscribe handlers below; it is never unregistered here.
        _eventBus.register(this);

        this.api = api;
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        // Restores the flags from preferences so a restart keeps the running state.
        this.isReservationRunning = sharedPreferences.getBoolean(SHARED_PREFS_RESERVATION_RUNNING, false);
        this.isTripRunning = sharedPreferences.getBoolean(SHARED_PREFS_TRIP_RUNNING, false);
    }

    //region Public methods

    public Reservation getReservation(Integer reservationId)
    {
        return _reservationContainer.getForIndex(reservationId);
    }

    public List<Reservation> getReservationListHistory()
    {
        // Works on a copy so the container itself is not changed by the removals.
        List<Reservation> listCopy = new ArrayList<>(_reservationContainer.modelList());
        for (Iterator<Reservation> iterator = listCopy.iterator(); iterator.hasNext(); )
        {
            if (isReservationActive(iterator.next()))
            {
                iterator.remove();
            }
        }
        return listCopy;
    }

    public Reservation getActiveReservation()
    {
        if (_activeReservation != null)
        {
            // Clears the reservation once its end time has passed.
            if (!isReservationActive(_activeReservation))
            {
                setActiveReservation(null);
            }

            UserAccount user = CarSharingApplication.userDataProvider().getCurrentUser();
            if (user != null && user.getReservationId() != null)
            {
                // Ids are compared as numbers here only if both sides unbox the same way; any
                // mismatch with the user's reservation id clears the active one.
                if (_activeReservation == null || user.getReservationId() != _activeReservation.getId())
                {
                    setActiveReservation(null);
                }
            }
            else
            {
                // With no user or no reservation id on the user, nothing may be active.
                setActiveReservation(null);
            }
        }
        return _activeReservation;
    }

    private void setActiveReservation(Reservation activeReservation)
    {
        //TODO get reservation by id
        //TODO notify UserDataProvider about the changes!? yes, we should!
        UserAccount user = CarSharingApplication.userDataProvider().getCurrentUser();
        //if user is not logged in yet, that the reservation cannot be active!
        if (user == null)
            activeReservation = null;

        // Reference comparison: setting the same object again persists and posts nothing.
        if (_activeReservation != activeReservation)
        {
            _activeReservation = activeReservation;

            if (user != null)
            {
                if (activeReservation != null)
                    user.setReservationId(activeReservation.getId());
                else
                    user.setReservationId((long) 0);
            }

            //persist changes to disk!
            if (_activeReservation != null)
                Reservation.persist(context, _activeReservation);
            else
                Reservation.delete(context);

            _eventBus.post(new ReservationActiveUpdateEvent(_activeReservation));
        }
    }

    /**
     * Checks whether a reservation is still active and may be used.
     *
     * @param reservation   Reservation to be checked.
     * @return  True if reservation hasn't expired, false otherwise.
     */
    public boolean isReservationActive(Reservation reservation)
    {
        if (reservation == null)
            return false;

        //reservation can run indefinitely, there is no end time
        if (reservation.getSynchronizedEndTime() == null)
            return true;

        // The end time must be at or after now; a reservation ending exactly now still counts as
        // active.
        Date currentTime = new Date(System.currentTimeMillis());

        // -1 == before; 0 == same time; 1 == after
        return reservation.getSynchronizedEndTime().compareTo(currentTime) >= NO_TIME_DIFFERENCE;
    }

    public boolean hasActiveReservation()
    {
        return _activeReservation != null;
    }

    /**
     * Shows an expired reservation info snackbar with a message and a continue button.
     *
     * @param startSnackbarHolder   The snackbar container, e.g. an open activity view.
     */
    public void showReservationExpiredSnackbar(View startSnackbarHolder)
    {
        ViewKt.showSnackBar(
                startSnackbarHolder,
                startSnackbarHolder.getContext().getString(R.string.alert_reservation_expired_message),
                startSnackbarHolder.getContext().getString(R.string.alert_reservation_expired_button_continue)
        );
    }

    /**
     * The reservation is running, meaning the car belonging to the currently active
     * reservation is reserved. It has not yet been opened, the reservation time
     * has not yet expired, and the reservation hasn't been cancelled.
     * @param reservationRunning    True if a reservation is running, false otherwise.
     */
    public void setReservationRunning(boolean reservationRunning) {
        if (this.isReservationRunning != reservationRunning) {
            // Observers and preferences see only real changes; setting the same value again emits
            // nothing.
            reservationStatusChangeObserver.onNext(reservationRunning);
            sharedPreferences.edit().putBoolean(SHARED_PREFS_RESERVATION_RUNNING, reservationRunning).apply();
        }
        this.isReservationRunning = reservationRunning;
    }

    /**
     * Is there a trip currently running? TRUE if the ignition of the car
     * has been started and the car hasn't "ended" the trip.
     *
     * @param tripRunning   True if the ignition is turned on, false otherwise (default).
     */
    public void setTripRunning(boolean tripRunning) {
        if (this.isTripRunning != tripRunning)
        {
            sharedPreferences.edit().putBoolean(SHARED_PREFS_TRIP_RUNNING, tripRunning).apply();
        }
        this.isTripRunning = tripRunning;
    }

    public boolean isTripRunning() {
        return isTripRunning;
    }

    /**
     * Marks whether the current reservation has been cancelled.
     *
     * @param reservationCancelled True if the reservation has been cancelled, false otherwise (default).
     */
    public void setReservationCancelled(boolean reservationCancelled) {
        if (this.isReservationCancelled != reservationCancelled) {
            sharedPreferences.edit().putBoolean(SHARED_PREFS_RESERVATION_CANCELLED, reservationCancelled).apply();
        }

        this.isReservationCancelled = reservationCancelled;
    }

    public boolean isReservationCancelled() {
        return isReservationCancelled;
    }

    public BehaviorSubject<Boolean> getReservationStatusChangeObserver() {
        return reservationStatusChangeObserver;
    }

    //endregion

    //region Firing and receiving of events

    private void receiveReservationData(List<Reservation> receivedReservationList)
    {
        // If several received reservations are active, the last one in the list wins; with none
        // active, the current active reservation is left alone.
        Reservation active = null;
        for (Reservation received : receivedReservationList)
        {
            //save any received reservation
            _reservationContainer.saveEntry(received);

            //find last active reservation in list
            if (isReservationActive(received))
            {
                active = received;
            }
            else
            {
                // inactive reservation -> free its vehicle
                api.getVehicle(received.getCarId(), (vehicle) -> {
                    if (vehicle != null)
                    {
                        vehicle.setReservationState(VehicleDTO.ReservationState.RESERVATION_STATE_FREE);
                        api.save(vehicle);
                    }
                });
            }
        }

        if (active != null)
        {
            setActiveReservation(active);
        }

        _eventBus.post(new ReservationDataUpdateEvent());
    }

    @Subscribe
    public void onReservationResponse(ReservationResponse reservationResponse)
    {
        if (reservationResponse.didSucceed())
        {
            receiveReservationData(reservationResponse.reservationList);
        }
    }

    @Subscribe
    public void onReservationHandlingResponse(CarReservationHandlingResponse carReservationHandlingResponse)
    {
        // Injects lazily because the constructor does not inject the analytics and tracking
        // fields.
        if (trackingManager == null)
            ApplicationModule.getComponent().inject(this);

        if (carReservationHandlingResponse.didSucceed())
        {
            // An empty reservation list gives a null reservation and a vehicle lookup for car id
            // 0.
            Reservation reservation =  carReservationHandlingResponse.reservationList.size() > 0 ? carReservationHandlingResponse.reservationList.get(0) : null;
            api.getVehicle(reservation != null ? reservation.getCarId() : 0L , vehicle -> {

                switch (carReservationHandlingResponse.requestType)
                {
                    case CancelReservation:
                        if (reservation == null) {
                            analytics.trackRide(null, false);
                        } else {
                            analytics.trackRide(Long.valueOf(reservation.getId()), false);
                        }
                        trackingManager.trackRideEnded(reservation);
                        if (vehicle != null)
                        {
                            vehicle.setReservationState(VehicleDTO.ReservationState.RESERVATION_STATE_FREE);
                            api.save(vehicle);
                        }
                        setActiveReservation(null);
                        setTripRunning(false);
                        setReservationCancelled(true);
                        setReservationRunning(false);
                        break;
                    case CreateReservation:
                        if (vehicle != null)
                        {
                            vehicle.setReservationState(VehicleDTO.ReservationState.RESERVATION_STATE_RESERVED);
                            api.save(vehicle);
                        }
                        setTripRunning(false);
                        setReservationCancelled(false);
                        setReservationRunning(true);
                        break;
                    case OpenCar:
                        if (reservation == null) {
                            analytics.trackRide();
                        } else {
                            analytics.trackRide(Long.valueOf(reservation.getId()));
                        }
                        trackingManager.trackRideStarted();
                        if (vehicle != null)
                        {
                            vehicle.setReservationState(VehicleDTO.ReservationState.RESERVATION_STATE_OPENED);
                            api.save(vehicle);
                        }

                        //once started, a trip is running only until endTime is set (once parking mode is turned on).
                        setTripRunning(true);
                        setReservationCancelled(false);
                        setReservationRunning(false);
                        break;
                    case UpdateReservation:
                        //edge case: if endTime is already set without any usage time, nothing is running anymore
                        if (reservation != null && reservation.getUsageTimeSeconds() == 0 && reservation.getEndTime() != null)
                        {
                            setTripRunning(false);
                            setReservationCancelled(false);
                            setReservationRunning(false);
                        }
                        break;
                    default:
                        break;
                }
            });
            //TODO can be moved to the vehicle callback for a slightly cleaner update stream
            receiveReservationData(carReservationHandlingResponse.reservationList);
        }
    }

    @Subscribe
    public void onUserDataUpdated(UserDataProvider.UserDataUpdateEvent updateEvent)
    {
        //if a reservation exists for the user -> load reservation and set active
        if (updateEvent.user() != null &&
                updateEvent.user().getReservationId() != null &&
                updateEvent.user().getReservationId() != 0)
        {
            // A missing local reservation is requested from the server; the response comes back
            // through onReservationResponse.
            Reservation user_reservation = getReservation(updateEvent.user().getReservationId());
            if (user_reservation == null)
            {
                //create reservation request
                //TODO proxy might need listen to all network events to provide a better and more centralized error and progress handling
                new ReservationRequest().requestReservation(updateEvent.user().getReservationId());
            }
            else
            {
                //set reservation active
                setActiveReservation(user_reservation);
            }
        }
        else
        {
            setActiveReservation(null);
        }
    }

    @Subscribe
    public void onUserLogOut(UserDataProvider.UserLogOutEvent logOutEvent)
    {
        setActiveReservation(null);
    }

    private static final int NO_TIME_DIFFERENCE = 0;

    //endregion
}
