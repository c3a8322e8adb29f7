/*
 * Holds the state of one vehicle card and the choices that decide its cards. It reads the user's
 * current reservation to pick the starting controller, builds the check sequences from resource
 * switches, and keeps the models filled while reserving, before opening and after opening. A
 * main-thread timer, run between startRecurrentUpdates and stopRecurrentUpdates, posts a time
 * event each second and reloads the reservation every thirtieth tick. A subscription made in the
 * constructor turns every user update into a model-changed event until release is called.
 */
package app.cardview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.AppEvent;
import app.R;
import app.api.ApiAdapter;
import app.calrenor.CalreNorManager;
import app.communication.requests.ReservationRequest;
import app.controller.vehicle.VehicleController;
import app.global.CurrentUserViewModel;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.model.BillingAddress;
import app.model.Questionnaire;
import app.model.Reservation;
import app.model.ReservationCreateModel;
import app.model.ReservationOpenModel;
import app.model.UserAccount;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;
import app.vehicle.VehicleBase;
import app.vehicle.VehicleTypeBase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysarel.fleetapi.model.Damage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The data behind one vehicle card: the vehicle, the user's reservation of it, what the user
 * chooses on the way (reservation duration, billing address, pre-open questions, helmets) and
 * which card controllers come in which order.
 */
public class CardViewModel {

    /**
     * How often the reservation's remaining time is told while updates run.
     */
    private static final long TIME_TICK_MS = 1000;

    /**
     * Every this many ticks the reservation is read again from the backend.
     */
    private static final int RESERVATION_REFRESH_TICKS = 30;

    /**
     * Keys of the two pre-open questions, written into the questionnaire JSON.
     */
    private static final String QUESTION_DRIVE_LICENCE = "isDriversLicenceWithUser";
    private static final String QUESTION_VEHICLE_CLEAN = "isVehicleClean";

    @Inject protected EventBus bus;
    @Inject protected ApiAdapter api;
    @Inject protected Context context;
    @Inject protected CurrentUserViewModel currentUserViewModel;
    @Inject protected UserDataProvider userProvider;
    @Inject protected CalreNorManager hudManager;
    @Inject protected TextProvider textProvider;
    @Inject protected TrackingManager trackingManager;
    @Inject protected AnalyticsWrapper analytics;
    @Inject protected VehicleController vehicleController;

    /**
     * The vehicle as passed in; getVehicleBase may answer with the reserved vehicle instead.
     */
    private final VehicleBase vehicleBase;
    /**
     * Both request models share the card's vehicle, set in the constructor.
     */
    private final ReservationCreateModel createReservationModel = new ReservationCreateModel();
    private final ReservationOpenModel beforeOpenCarModel = new ReservationOpenModel();
    private final AfterOpenCarModel afterOpenCarModel = new AfterOpenCarModel();
    /**
     * Built on first use and then kept, so the answers survive later calls.
     */
    private Questionnaire beforeOpenCarQuestions;

    /**
     * Runs the ticks on the main thread, the same thread user updates are observed on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Checked by each tick, so a tick that still runs after stopRecurrentUpdates does not post
     * itself again.
     */
    private boolean recurrentUpdates = false;
    /**
     * Counts ticks since the last start; only its remainder by the refresh interval matters.
     */
    private int ticks = 0;
    private Disposable userUpdates;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recurrentUpdates) {
                return;
            }
            ticks++;
            Reservation reservation = getCurrentReservation();
            // With 1000 ms ticks and 30 ticks per refresh, the reservation is reloaded on ticks
            // 30, 60 and so on, about every 30 seconds, and only while the user has a reservation
            // of this vehicle.
            if (reservation != null && ticks % RESERVATION_REFRESH_TICKS == 0) {
                new ReservationRequest().requestReservation((int) reservation.getId());
            }
            // Posted every tick, with or without a reservation.
            new EventReservationTimeChanged(CardViewModel.this).post();
            // Rescheduled after the work, so ticks are spaced a second plus the time the tick
            // took.
            handler.postDelayed(this, TIME_TICK_MS);
        }
    };

    public CardViewModel(VehicleBase vehicleBase) {
        // Injection comes first because the subscription below needs currentUserViewModel.
        ApplicationModule.getComponent().inject(this);
        this.vehicleBase = vehicleBase;
        createReservationModel.vehicleBase = vehicleBase;
        beforeOpenCarModel.vehicleBase = vehicleBase;

        // A change of the user or of the reservation may call for another card (reserved,
        // opened, free again). The card only reacts to events of its current model.
        userUpdates = currentUserViewModel.getOnUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(update -> new EventModelChanged(this, false).post(), Timber::e);
    }

    /**
     * The card's vehicle; while the user's reservation is of it, as fetched for that reservation (the vehicle
     * tapped on the map was still free then).
     */
    public VehicleBase getVehicleBase() {
        VehicleBase reserved = currentUserViewModel.getCurrentVehicle();
        // For example, with map vehicle 7 and reserved vehicle 7 this returns the reservation's
        // vehicle; with reserved vehicle 9 or none, the map's.
        return reserved != null && vehicleBase != null && reserved.getVehicleId() == vehicleBase.getVehicleId() ? reserved : vehicleBase;
    }

    public VehicleTypeBase getVehicleTypeBase() {
        // Looked up by type id; null when the card has no vehicle.
        return vehicleBase == null ? null : api.getVehicleType(vehicleBase.getTypeId());
    }

    /**
     * The user's active reservation when it is one of this vehicle; null otherwise.
     */
    public Reservation getCurrentReservation() {
        Reservation reservation = currentUserViewModel.getCurrentReservation();
        // Any reservation of another vehicle counts as none for this card.
        if (reservation == null || vehicleBase == null || reservation.getCarId() != vehicleBase.getVehicleId()) {
            return null;
        }
        return reservation;
    }

    /**
     * The card to start with: opened vehicle, reserved vehicle, or a free one.
     */
    public Class<? extends CardViewControllerBase> getAutoDetectedController() {
        Reservation reservation = getCurrentReservation();
        if (reservation != null) {
            // A recorded successful open call means the vehicle is open; a reservation without one
            // is only reserved.
            return reservation.getOpenCallSuccessfulTime() != null
                    ? CardViewControllerCarOpen.class
                    : CardViewControllerCarReserved.class;
        }
        // No reservation of this vehicle: the resource switch picks the compact or the full free
        // card.
        return context.getResources().getBoolean(R.bool.config_card_compact_enabled)
                ? CardViewControllerCarFreeCompact.class
                : CardViewControllerCarFree.class;
    }

    /**
     * Shown before a reservation is requested.
     */
    public List<Class<? extends CardViewControllerBase>> getControllerSequenceCreateReservation() {
        List<Class<? extends CardViewControllerBase>> sequence = new ArrayList<>();
        // Returns an empty sequence when the switch is off.
        if (context.getResources().getBoolean(R.bool.config_reservation_duration_enabled)) {
            sequence.add(CardViewControllerReservationDuration.class);
        }
        return sequence;
    }

    /**
     * Shown before the vehicle is opened.
     */
    public List<Class<? extends CardViewControllerBase>> getControllerSequenceInitiateOpenCar() {
        List<Class<? extends CardViewControllerBase>> sequence = new ArrayList<>();
        // Always exactly one step, the compact open check.
        sequence.add(CardViewControllerCompactOpenCarCheck.class);
        return sequence;
    }

    /**
     * Shown once after the vehicle has been opened.
     */
    public List<Class<? extends CardViewControllerBase>> getControllerSequenceAfterOpenCar() {
        List<Class<? extends CardViewControllerBase>> sequence = new ArrayList<>();
        // Empty when the helmet check is switched off.
        if (context.getResources().getBoolean(R.bool.config_helmet_check_enabled)) {
            sequence.add(CardViewControllerHelmetCheck.class);
        }
        return sequence;
    }

    public ReservationCreateModel getCreateReservationModel() {
        return createReservationModel;
    }

    /**
     * The questionnaire's answers are the model's form, so they go along when the vehicle opens.
     */
    public ReservationOpenModel getBeforeOpenCarModel() {
        // Reassigned on every call, so the returned model carries the questionnaire's current
        // answers.
        beforeOpenCarModel.questionnaireForm = getBeforeOpenCarQuestions().getForm();
        return beforeOpenCarModel;
    }

    /**
     * The questions asked before opening: the driving licence is with the user, the vehicle is
     * clean.
     */
    public Questionnaire getBeforeOpenCarQuestions() {
        // Texts are resolved once, when the questionnaire is first built.
        if (beforeOpenCarQuestions == null) {
            JsonArray questions = new JsonArray();
            questions.add(question(QUESTION_DRIVE_LICENCE, R.string.card_open_check_question_drive_licence));
            questions.add(question(QUESTION_VEHICLE_CLEAN, R.string.card_open_check_question_vehicle_clean));
            JsonObject json = new JsonObject();
            json.add("questions", questions);
            beforeOpenCarQuestions = Questionnaire.fromJSON(json);
        }
        return beforeOpenCarQuestions;
    }

    private JsonObject question(String key, int text) {
        JsonObject question = new JsonObject();
        question.addProperty("key", key);
        // Each question starts answered false, with true as its correct answer.
        question.addProperty("defaultAnswer", false);
        question.addProperty("correctAnswer", true);
        question.addProperty("questionText", textProvider.getStr(text));
        return question;
    }

    public AfterOpenCarModel getAfterOpenCarModel() {
        return afterOpenCarModel;
    }

    /**
     * The descriptions of the vehicle's known damages.
     */
    public List<String> getDamageList() {
        List<String> damages = new ArrayList<>();
        if (vehicleBase != null) {
            // Damages without a description are skipped, so the list can be shorter than the
            // vehicle's damages.
            for (Damage damage : vehicleBase.getDamages()) {
                if (damage.getDamageDescription() != null) {
                    damages.add(damage.getDamageDescription());
                }
            }
        }
        return damages;
    }

    public List<BillingAddress> getBillingAddressList() {
        UserAccount user = userProvider.getCurrentUser();
        // No user or no addresses gives an empty, unmodifiable list.
        return user == null || user.getAddresses() == null ? Collections.emptyList() : user.getAddresses();
    }

    /**
     * Tells the remaining time every second and reads the reservation again now and then, until
     * stopRecurrentUpdates.
     */
    public void startRecurrentUpdates() {
        // A repeated start is ignored, so at most one tick chain runs; the first tick comes a
        // second after starting.
        if (!recurrentUpdates) {
            recurrentUpdates = true;
            ticks = 0;
            handler.postDelayed(tick, TIME_TICK_MS);
        }
    }

    public void stopRecurrentUpdates() {
        recurrentUpdates = false;
        // Also drops a tick already queued.
        handler.removeCallbacks(tick);
    }

    /**
     * The card is done with this model: it no longer follows the user's updates.
     */
    public void release() {
        // Does not stop the recurrent updates, which need stopRecurrentUpdates of their own.
        userUpdates.dispose();
    }

    /**
     * What the checks after opening found.
     */
    public static class AfterOpenCarModel {
        public int helmetCount;
    }

    public static class EventModelChanged extends AppEvent {
        public final CardViewModel model;
        /**
         * False for the events caused by user updates.
         */
        public final boolean forceUpdate;

        public EventModelChanged(CardViewModel model, boolean forceUpdate) {
            this.model = model;
            this.forceUpdate = forceUpdate;
        }
    }

    public static class EventReservationTimeChanged extends AppEvent {
        /**
         * Posted each tick while updates run.
         */
        public final CardViewModel model;

        public EventReservationTimeChanged(CardViewModel model) {
            this.model = model;
        }
    }
}
