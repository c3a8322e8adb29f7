/*
 * Sends app events to Flurry under fixed event names, with string-to-string parameter maps. The
 * constructor first injects the context and data providers, then starts the Flurry agent with an
 * API key from resources. Every track method fills a fresh HashMap with the data it uses and
 * passes it to logEvent, which adds the device identifier and logs the event. App start, resume,
 * login and deep link events also set the Flurry user id through setSessionUser. The only instance
 * state is currentScreen, which suppresses repeated screen-view events for the same screen.
 */
package app.tracking;

import android.content.Context;

import app.R;
import app.global.LocationDataProvider;
import app.global.ReservationDataProvider;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.model.Reservation;
import app.model.UserAccount;
import app.util.HashUtil;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.maps.model.LatLng;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class FlurryTracker implements TrackerInterface {

// ============================================================================================== //
// properties
// ============================================================================================== //

    @Inject
    protected Context context;

    @Inject
    protected UserDataProvider userDataProvider;

    @Inject
    protected LocationDataProvider locationDataProvider;

    @Inject
    protected ReservationDataProvider reservationDataProvider;

    /**
     * Name of the last screen logged by trackUiScreen. It is null until the first screen event and
     * is never reset, so it lasts as long as this tracker.
     */
    private String currentScreen = null;

// ============================================================================================== //
// methods
// ============================================================================================== //

// Constructors

    public FlurryTracker() {

        // Must run before the builder below, because build reads this.context, which is null until
        // injection.
        ApplicationModule.getComponent().inject(this);

        // withLogEnabled(true) turns on the Flurry SDK's own logging.
        final FlurryAgent.Builder flurryBuilder = new FlurryAgent.Builder()
                .withLogEnabled(true);

        // Starts the Flurry agent with the API key read from string resources.
        flurryBuilder.build(this.context, this.context.getResources().getString(R.string.flurry_api_key));
    }

// Interface Methods

    @Override
    public void trackAppStarted() {

        // User and position are both optional, and a missing one only leaves its keys out. For
        // example, a null position with a known user logs "user id" plus the device identifier.
        UserAccount userAccount = this.userDataProvider.getCurrentUser();
        LatLng position = this.locationDataProvider.getUserPosition();
        Map<String, String> parameters = new HashMap<>();

        if (userAccount != null) {
            parameters.put(Param.USER_ID, String.valueOf(userAccount.getUserId()));
        }

        if (position != null) {
            parameters.put(Param.LAT, String.valueOf(position.latitude));
            parameters.put(Param.LONG, String.valueOf(position.longitude));
        }

        // Sets the Flurry user id before logging, so this event is tied to it. A null user leaves
        // any earlier id in place.
        setSessionUser(userAccount);
        logEvent(Event.APP_STARTED, parameters);
    }

    @Override
    public void trackAppResumed() {

        UserAccount userAccount = this.userDataProvider.getCurrentUser();
        LatLng position = this.locationDataProvider.getUserPosition();
        Map<String, String> parameters = new HashMap<>();

        if (userAccount != null) {
            parameters.put(Param.USER_ID, String.valueOf(userAccount.getUserId()));
        }

        if (position != null) {
            parameters.put(Param.LAT, String.valueOf(position.latitude));
            parameters.put(Param.LONG, String.valueOf(position.longitude));
        }

        // Same parameters and session-user step as trackAppStarted, under the resumed event name.
        setSessionUser(userAccount);
        logEvent(Event.APP_RESUMED, parameters);
    }

    @Override
    public void trackNotificationReadMore(String notificationId) {

        Map<String, String> parameters = new HashMap<>();

        // A null notification id leaves the map holding only the device identifier, instead of a
        // null value.
        if (notificationId != null) {
            parameters.put(Param.NOTIFICATION_ID, notificationId);
        }

        logEvent(Event.NOTIFICATION_READ_MORE, parameters);
    }

    @Override
    public void trackNotificationDismissed(String notificationId) {

        Map<String, String> parameters = new HashMap<>();

        if (notificationId != null) {
            parameters.put(Param.NOTIFICATION_ID, notificationId);
        }

        logEvent(Event.NOTIFICATION_DISMISSED, parameters);
    }

    @Override
    public void trackDeepLinkOpened(String deepLinkUrlString) {

        Map<String, String> parameters = new HashMap<>();
        UserAccount userAccount = this.userDataProvider.getCurrentUser();

        setSessionUser(userAccount);

        // The URL is stored even when null, since HashMap accepts null values.
        parameters.put(Param.URL, deepLinkUrlString);
        logEvent(Event.DEEP_LINK_OPENED, parameters);
    }

    @Override
    public void trackLogin() {

        UserAccount userAccount = this.userDataProvider.getCurrentUser();
        Map<String, String> parameters = new HashMap<>();

        if (userAccount != null) {
            parameters.put(Param.USER_ID, String.valueOf(userAccount.getUserId()));
        }

        // Login refreshes the Flurry user id from the current user before the event is logged.
        setSessionUser(userAccount);
        logEvent(Event.LOGIN, parameters);
    }

    @Override
    public void trackLogout() {

        UserAccount userAccount = this.userDataProvider.getCurrentUser();
        Map<String, String> parameters = new HashMap<>();

        if (userAccount != null) {
            parameters.put(Param.USER_ID, String.valueOf(userAccount.getUserId()));
        }

        // Logout does not call setSessionUser, so the Flurry user id set earlier stays in place
        // afterwards.
        logEvent(Event.LOGOUT, parameters);
    }

    @Override
    public void trackStartRegistration() {

        Map<String, String> parameters = new HashMap<>();
        // The map is empty here, so the device identifier is the event's only parameter.
        logEvent(Event.REGISTRATION_STARTED, parameters);
    }

    @Override
    public void trackEndRegistration() {

        UserAccount userAccount = this.userDataProvider.getCurrentUser();
        Map<String, String> parameters = new HashMap<>();

        if (userAccount != null) {
            parameters.put(Param.USER_ID, String.valueOf(userAccount.getUserId()));
        }

        logEvent(Event.REGISTRATION_ENDED, parameters);
    }

    @Override
    public void trackRideStarted() {

        UserAccount userAccount = this.userDataProvider.getCurrentUser();
        // Ride start reads the active reservation from the provider and logs only its id.
        Reservation reservation = this.reservationDataProvider.getActiveReservation();
        Map<String, String> parameters = new HashMap<>();

        if (userAccount != null) {
            parameters.put(Param.USER_ID, String.valueOf(userAccount.getUserId()));
        }

        if (reservation != null) {
            parameters.put(Param.RESERVATION_ID, String.valueOf(reservation.getId()));
        }

        logEvent(Event.RIDE_STARTED, parameters);
    }

    @Override
    public void trackRideEnded(Reservation reservation) {

        // A non-null reservation whose getOpenCallSuccessfulTime() is null produces no Ride Ended
        // event at all. A null reservation is still logged, with only the user id.
        if (reservation != null && reservation.getOpenCallSuccessfulTime() == null) {
            return;
        }

        UserAccount userAccount = this.userDataProvider.getCurrentUser();
        Map<String, String> parameters = new HashMap<>();

        if (userAccount != null) {
            parameters.put(Param.USER_ID, String.valueOf(userAccount.getUserId()));
        }

        if (reservation != null) {
            parameters.put(Param.RESERVATION_ID, String.valueOf(reservation.getId()));
            // The duration is the reservation's usage time in seconds, as text; 900 becomes "900".
            parameters.put(Param.DURATION, String.valueOf(reservation.getUsageTimeSeconds()));
        }

        logEvent(Event.RIDE_ENDED, parameters);
    }

    @Override
    public void trackCustomReservationDuration(long seconds) {

        UserAccount userAccount = this.userDataProvider.getCurrentUser();
        Map<String, String> parameters = new HashMap<>();

        if (userAccount != null) {
            parameters.put(Param.USER_ID, String.valueOf(userAccount.getUserId()));
        }

        // seconds is logged as given, so 90 is sent as "90".
        parameters.put(Param.DURATION, String.valueOf(seconds));
        logEvent(Event.CUSTOM_RESERVATION_DURATION, parameters);
    }

    @Override
    public void trackPermissionGPSGranted() {

        Map<String, String> parameters = new HashMap<>();
        // Granted and denied share one event name and differ only in this value, "Yes" or "No".
        parameters.put(Param.PERMISSION_GRANTED, "Yes");
        logEvent(Event.GPS_PERMISSION, parameters);
    }

    @Override
    public void trackPermissionGPSDenied() {

        Map<String, String> parameters = new HashMap<>();
        parameters.put(Param.PERMISSION_GRANTED, "No");
        logEvent(Event.GPS_PERMISSION, parameters);
    }

    @Override
    public void trackUiContactSupport(String method) {

        Map<String, String> parameters = new HashMap<>();
        parameters.put(Param.METHOD, method);
        logEvent(Event.SUPPORT_CONTACTED, parameters);
    }

    @Override
    public void trackUiQuickOpenButton() {
        // A new HashMap is passed rather than an immutable empty map, because logEvent adds the
        // device identifier to the map it receives.
        logEvent(Event.QUICK_OPEN_BUTTON_TAPPED, new HashMap<>());
    }

    @Override
    public void trackUiRelocateButton() {
        logEvent(Event.LOCATE_BUTTON_TAPPED, new HashMap<>());
    }

    @Override
    public void trackUiAfterRentalPictureTaken() {
        logEvent(Event.AFTER_RENTAL_PICTURE_TAKEN, new HashMap<>());
    }

    @Override
    public void trackUiAfterRentalPictureSkipped() {
        logEvent(Event.AFTER_RENTAL_PICTURE_SKIPPED, new HashMap<>());
    }

    @Override
    public void trackUiRegistrationPaymentMethodSkipped() {
        logEvent(Event.REGISTRATION_PAYMENT_METHOD_SKIPPED, new HashMap<>());
    }

    @Override
    public void trackUiReservationButton() {
        logEvent(Event.RESERVATION_BUTTON_TAPPED, new HashMap<>());
    }

    @Override
    public void trackUiShareWithFriends() {

        UserAccount userAccount = this.userDataProvider.getCurrentUser();
        Map<String, String> parameters = new HashMap<>();

        if (userAccount != null) {
            parameters.put(Param.USER_ID, String.valueOf(userAccount.getUserId()));
        }

        logEvent(Event.APP_SHARED, parameters);
    }

    @Override
    public void trackUiMenuEntrySelected(String entry) {

        Map<String, String> parameters = new HashMap<>();
        parameters.put(Param.SELECTED_ENTRY, entry);
        logEvent(Event.MENU_SELECTION, parameters);
    }

    @Override
    public void trackUiScreen(TraceableScreen.ScreenIdentifier screenIdentifier) {

        // screenIdentifier must be non-null, since it is dereferenced at once.
        String screenName = screenIdentifier.name;

        // Consecutive calls with the same name log only once. The sequence A, A, B logs A then B.
        // Returning to A after that logs A again, because only the last name is remembered.
        if ((this.currentScreen == null) || !this.currentScreen.equals(screenName)) {

            this.currentScreen = screenName;

            Map<String, String> parameters = new HashMap<>();
            parameters.put(Param.SCREEN_NAME, screenName);
            logEvent(Event.SCREEN_VIEW, parameters);
        }
    }

// Private Methods

    /**
     * Sets the session's user id to a hash of the user's id.
     *
     * @param user {@link UserAccount} the user whose id is used
     */
    private void setSessionUser(UserAccount user) {

        if (user != null) {
            String userId = String.valueOf(user.getUserId());
            try {
                // The id goes through HashUtil.encrypt before being set. If the algorithm is
                // unavailable, the exception is only logged and the Flurry user id is left
                // unchanged.
                FlurryAgent.setUserId(HashUtil.encrypt(this.context, userId));
            } catch (NoSuchAlgorithmException e) {
                Timber.e(e);
            }
        }
    }

    private void logEvent(String name, Map<String, String> parameters) {

        // Every Flurry event passes through here. The identifier's type becomes the key and its
        // value the value, and it is looked up again for each event. The caller's map is modified
        // in place, so it must be mutable.
        TrackingManager.TrackingDeviceIdentifier transmitterId = TrackingManager.getDeviceIdentifier(this.context);
        parameters.put(transmitterId.type, transmitterId.value);
        FlurryAgent.logEvent(name, parameters);
    }

// ============================================================================================== //
// inner classes
// ============================================================================================== //

    /**
     * Parameter keys attached to Flurry events.
     */
    private static class Param {
        private static final String USER_ID = "user id";
        private static final String NOTIFICATION_ID = "notification id";
        private static final String URL = "url";
        private static final String RESERVATION_ID = "reservation id";
        private static final String DURATION = "duration";
        private static final String LAT = "lat";
        private static final String LONG = "lon";
        private static final String PERMISSION_GRANTED = "granted";
        private static final String METHOD = "method";
        private static final String SELECTED_ENTRY = "selected entry";
        private static final String SCREEN_NAME = "screen name";
    }

    /**
     * Event names logged to Flurry.
     */
    private static class Event {
        private static final String APP_STARTED = "App Started";
        private static final String APP_RESUMED = "App Resumed";
        private static final String NOTIFICATION_READ_MORE = "Notification Read More";
        private static final String NOTIFICATION_DISMISSED = "Notification Dismissed";
        private static final String DEEP_LINK_OPENED = "Deep Link Opened";
        private static final String LOGIN = "Login";
        private static final String LOGOUT = "Logout";
        private static final String REGISTRATION_STARTED = "Registration Started";
        private static final String REGISTRATION_ENDED = "Registration Ended";
        private static final String RIDE_STARTED = "Ride Started";
        private static final String RIDE_ENDED = "Ride Ended";
        private static final String CUSTOM_RESERVATION_DURATION = "Custom Reservation Duration";
        private static final String GPS_PERMISSION = "GPS Permission";
        private static final String SUPPORT_CONTACTED = "Support Contacted";
        private static final String QUICK_OPEN_BUTTON_TAPPED = "Quick Open Button tapped";
        private static final String LOCATE_BUTTON_TAPPED = "Locate Button tapped";
        private static final String AFTER_RENTAL_PICTURE_TAKEN = "After Rental Picture taken";
        private static final String AFTER_RENTAL_PICTURE_SKIPPED = "After Rental Picture skipped";
        private static final String REGISTRATION_PAYMENT_METHOD_SKIPPED = "Registration Payment Method skipped";
        private static final String RESERVATION_BUTTON_TAPPED = "Reservation Button tapped";
        private static final String APP_SHARED = "App Shared";
        private static final String MENU_SELECTION = "Menu Selection";
        private static final String SCREEN_VIEW = "Screen View";
    }
}
