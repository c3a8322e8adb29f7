/*
 * A view model that reads the current user and active reservation from the injected providers and
 * caches the reservation's vehicle. It listens on the EventBus. On user data updates it compares
 * the user id with the last active one, drops the cached vehicle and posts an active-user event
 * when the id changed, and always emits on the update stream. On reservation updates it fetches
 * the vehicle first and only then emits. Ended rentals whose vehicle was opened show the
 * conclusion panel and start the after-rental camera.
 */
package app.global;

import android.content.Context;

import app.ActivityAccessor;
import app.AppEvent;
import app.api.ApiAdapter;
import app.communication.requests.CarReservationHandlingRequest;
import app.communication.responses.CarReservationHandlingResponse;
import app.controller.vehicle.VehicleController;
import app.features.AfterRentalPictureFeature;
import app.injection.ApplicationModule;
import app.model.Reservation;
import app.model.UserAccount;
import app.panelview.PanelControllerReservationConclusion;
import app.panelview.PanelFragment;
import app.tracking.AnalyticsWrapper;
import app.vehicle.VehicleBase;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The signed-in user and what they are renting right now, for the screens: the user, the active
 * reservation and its vehicle. Posts EventActiveUserChanged when another user (or nobody) becomes
 * the active user, and emits on getOnUpdate whenever the user or the reservation changed.
 */
public class CurrentUserViewModel {

    /**
     * Posted when the active user changed: signed in, signed out or replaced.
     */
    public static class EventActiveUserChanged extends AppEvent {
        /**
         * The model that posted this event.
         */
        public final CurrentUserViewModel model;

        public EventActiveUserChanged(CurrentUserViewModel model) {
            this.model = model;
        }
    }

    /**
     * Receives the vehicle of the active reservation, or null when there is none or it could
     * not be fetched.
     */
    public interface VehicleCallback {
        void onVehicle(VehicleBase vehicle);
    }

    /**
     * All injected fields are filled by the constructor's inject call and are null before it.
     */
    @Inject protected UserDataProvider userDataProvider;
    @Inject protected ReservationDataProvider reservationDataProvider;
    @Inject protected AfterRentalPictureFeature afterRentalPictureFeature;
    @Inject protected Context context;
    @Inject protected ApiAdapter api;
    @Inject protected EventBus bus;
    @Inject protected VehicleController vehicleController;
    @Inject protected FleetRemoteConfig fleetConfig;
    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected LocationDataProvider locationDataProvider;
    @Inject protected AnalyticsWrapper analytics;

    /**
     * A hot subject: subscribers receive only emissions made after they subscribe, never the
     * current state.
     */
    private final PublishSubject<CurrentUserViewModel> onUpdate = PublishSubject.create();

    /**
     * Id of the user last announced as active; null for nobody.
     */
    private Integer activeUserId;

    /**
     * The vehicle of the active reservation as last fetched; null until fetched or without one.
     */
    private VehicleBase currentVehicle;

    public CurrentUserViewModel() {
        // Injection must come first, because the following lines use userDataProvider and bus.
        ApplicationModule.getComponent().inject(this);
        UserAccount user = getCurrentUser();
        // Seeded from the current user, so a first update for the same user is not reported as a
        // change.
        activeUserId = user != null ? user.getUserId() : null;
        // Registering last means no event handler runs before the fields are set.
        bus.register(this);
    }

    public UserAccount getCurrentUser() {
        return userDataProvider.getCurrentUser();
    }

    public Reservation getCurrentReservation() {
        return reservationDataProvider.getActiveReservation();
    }

    /**
     * An active reservation whose vehicle is fetched: an update read later (on the main thread)
     * never finds the reservation without its vehicle.
     */
    public boolean hasActiveReservation() {
        // Both parts must hold. A reservation whose vehicle has not been fetched yet gives false.
        return getCurrentReservation() != null && currentVehicle != null;
    }

    /**
     * The active reservation's vehicle as last fetched, or null.
     */
    public VehicleBase getCurrentVehicle() {
        return hasActiveReservation() ? currentVehicle : null;
    }

    /**
     * Fetches the active reservation's vehicle and hands it to the callback (null without an
     * active reservation or when the fetch fails).
     */
    public void getCurrentVehicle(VehicleCallback callback) {
        Reservation reservation = getCurrentReservation();
        if (reservation == null) {
            // Clearing the cache makes hasActiveReservation false while there is no reservation.
            currentVehicle = null;
            callback.onVehicle(null);
            return;
        }
        // No scheduler is set here, so the callbacks run on whatever thread the vehicle observable
        // emits on.
        vehicleController.getVehicleById(reservation.getCarId()).subscribe(vehicle -> {
            currentVehicle = vehicle;
            callback.onVehicle(vehicle);
        }, error -> {
            // On failure only the callback gets null. The cached vehicle keeps its earlier value.
            Timber.e(error);
            callback.onVehicle(null);
        });
    }

    /**
     * A signed-in user whose account is active.
     */
    public boolean isUserAuthorized() {
        UserAccount user = getCurrentUser();
        // With no user, the answer is false. Otherwise the account's active flag decides.
        return user != null && user.isAccountActive();
    }

    public boolean isUserBlocked() {
        UserAccount user = getCurrentUser();
        return user != null && user.isBlocked();
    }

    /**
     * Emits this model after every change of the user or of the active reservation.
     */
    public Observable<CurrentUserViewModel> getOnUpdate() {
        return onUpdate;
    }

    /**
     * Runs on the posting thread (EventBus's default mode), unlike onReservationHandled, which is
     * delivered on the main thread.
     */
    @Subscribe
    public void onUserDataUpdated(UserDataProvider.UserDataUpdateEvent event) {
        UserAccount user = getCurrentUser();
        Integer userId = user != null ? user.getUserId() : null;
        // The ids are compared by value. null to null is no change, null to 7 or 7 to null is a
        // change, and 7 to 7 is no change.
        boolean changed = userId == null ? activeUserId != null : !userId.equals(activeUserId);
        activeUserId = userId;
        if (changed) {
            // The cached vehicle belonged to the previous user, so it is dropped before the change
            // is announced.
            currentVehicle = null;
            new EventActiveUserChanged(this).post();
        }
        // Emitted on every user data update, whether the user changed or not.
        onUpdate.onNext(this);
    }

    /**
     * A rental that ended (its vehicle had been opened; a reservation cancelled before opening has
     * no rental to sum up) is summed up in the conclusion panel, and the after-rental picture of the
     * parked vehicle is asked for over it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReservationHandled(CarReservationHandlingResponse response) {
        // All four conditions must hold: the request succeeded, it was a cancel, the list is not
        // empty, and the first reservation has an open-call time, which marks a rental that had
        // actually started.
        if (response.didSucceed() && response.requestType == CarReservationHandlingRequest.CarReservationHandlingType.CancelReservation
                && !response.reservationList.isEmpty() && response.reservationList.get(0).getOriginalOpenCallSuccessfulTime() != null) {
            // The (int) cast keeps only the low 32 bits of the reservation id for the panel.
            new PanelFragment.EventShow(new PanelControllerReservationConclusion((int) response.reservationList.get(0).getId())).post();
            // The camera is opened for the same first reservation.
            afterRentalPictureFeature.openCamera(response.reservationList.get(0).getId());
        }
    }

    /**
     * Runs on the posting thread. A non-null reservation triggers an asynchronous fetch, so the
     * update can go out later and on another thread.
     */
    @Subscribe
    public void onActiveReservationUpdated(ReservationDataProvider.ReservationActiveUpdateEvent event) {
        // Without a reservation there is nothing to fetch, so the update goes out at once.
        if (event.activeReservation() == null) {
            currentVehicle = null;
            onUpdate.onNext(this);
        } else {
            // The vehicle is fetched before the update goes out, so getCurrentVehicle() has it.
            getCurrentVehicle(vehicle -> onUpdate.onNext(this));
        }
    }
}
