/*
 * Sends app analytics events to Adjust. Each public track method reads an event token from string
 * resources and does nothing when that token is empty. Otherwise it builds an AdjustEvent,
 * attaches callback parameters taken from the injected user, location and reservation providers,
 * and hands the event to trackEvent, which adds the device identifier and sends it. Several
 * interface methods have empty bodies, so those events are never sent to Adjust.
 * AdjustLifecycleCallbacks holds no state; it only forwards activity resume and pause to the
 * Adjust SDK.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.R;
import app.global.LocationDataProvider;
import app.global.ReservationDataProvider;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.model.Reservation;
import app.model.UserAccount;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

public class AdjustTracker implements TrackerInterface {

    /**
     * Callback parameter keys attached to Adjust events.
     */
    private static class Param {
        private static final String CUSTOMER_ID = "customerId";
        private static final String CUSTOMER_REFERENCE = "customer_reference";
        private static final String CAR_ID = "carId";
        private static final String DEEPLINK = "deeplink";
        private static final String DEVICE_LATITUDE = "device_latitude";
        private static final String DEVICE_LONGITUDE = "device_longitude";
    }

// ============================================================================================== //
// properties
// ============================================================================================== //

    @Inject
    protected UserDataProvider userDataProvider;

    /**
     * Read by every track method to look up its event token resource, and by trackEvent to obtain
     * the device identifier.
     */
    @Inject
    protected Context context;

    @Inject
    protected LocationDataProvider locationDataProvider;

    @Inject
    protected ReservationDataProvider reservationDataProvider;

    private Reservation reservation;

// ============================================================================================== //
// methods
// ============================================================================================== //

// Constructors

    AdjustTracker() {
        // This has to stay the first step. All four injected fields are null until it returns, and
        // every track method dereferences at least one of them.
        ApplicationModule.getComponent().inject(this);
    }

// Interface Methods

    @Override
    public void trackAppStarted() {

        AdjustEvent adjustEvent;
        // The resource value is used as the Adjust event token. An empty value switches this event
        // off: no provider is queried and nothing is sent.
        String tracking = context.getResources().getString(R.string.track_app_started);

        if (!tracking.isEmpty()) {

            // Position and user are each optional. A null position drops both coordinates and a
            // null user drops both customer parameters, but the event is still sent. For example,
            // a null user with a known position sends only device_latitude, device_longitude and
            // the device identifier.
            LatLng position = locationDataProvider.getUserPosition();
            UserAccount userAccount = userDataProvider.getCurrentUser();

            adjustEvent = new AdjustEvent(tracking);

            if (position != null) {
                // Coordinates are sent as the text of the Java double, so 52.52 becomes "52.52".
                String latitude = String.valueOf(position.latitude);
                String longitude = String.valueOf(position.longitude);

                adjustEvent.addCallbackParameter(Param.DEVICE_LONGITUDE, longitude);
                adjustEvent.addCallbackParameter(Param.DEVICE_LATITUDE, latitude);
            }

            if (userAccount != null) {
                adjustEvent.addCallbackParameter(Param.CUSTOMER_ID, String.valueOf(userAccount.getUserId()));
                adjustEvent.addCallbackParameter(Param.CUSTOMER_REFERENCE, String.valueOf(userAccount.getUserReference()));
            }

            trackEvent(adjustEvent);
        }
    }

    @Override
    public void trackAppResumed() {

        AdjustEvent adjustEvent;
        // Uses the same parameter set as trackAppStarted under a separate token resource, so the
        // two events can be switched on or off independently.
        String tracking = context.getResources().getString(R.string.track_app_resumed);

        if (!tracking.isEmpty()) {

            LatLng position = locationDataProvider.getUserPosition();
            UserAccount userAccount = userDataProvider.getCurrentUser();

            adjustEvent = new AdjustEvent(tracking);

            if (position != null) {
                String latitude = String.valueOf(position.latitude);
                String longitude = String.valueOf(position.longitude);

                adjustEvent.addCallbackParameter(Param.DEVICE_LONGITUDE, longitude);
                adjustEvent.addCallbackParameter(Param.DEVICE_LATITUDE, latitude);
            }

            if (userAccount != null) {
                adjustEvent.addCallbackParameter(Param.CUSTOMER_ID, String.valueOf(userAccount.getUserId()));
                adjustEvent.addCallbackParameter(Param.CUSTOMER_REFERENCE, String.valueOf(userAccount.getUserReference()));
            }

            trackEvent(adjustEvent);
        }
    }

    @Override
    public void trackNotificationReadMore(String notificationId) {
//        not being used
    }

    @Override
    public void trackNotificationDismissed(String notificationId) {
//        not being used
    }

    @Override
    public void trackDeepLinkOpened(String deepLinkUrlString) {

        // The deep link string is attached unchanged as the deeplink parameter. No user or
        // location data is read for this event.
        String tracking = context.getResources().getString(R.string.track_deeplink_opened);

        if (!tracking.isEmpty()) {
            AdjustEvent adjustEvent = new AdjustEvent(tracking);
            adjustEvent.addCallbackParameter(Param.DEEPLINK, deepLinkUrlString);
            trackEvent(adjustEvent);
        }
    }

    @Override
    public void trackLogin() {

        AdjustEvent adjustEvent;
        String tracking = context.getResources().getString(R.string.track_login);
        UserAccount userAccount;

        if (!tracking.isEmpty()) {

            // The user is read at the moment of the call. The customer id and reference therefore
            // reflect whatever the user provider returns then.
            userAccount = userDataProvider.getCurrentUser();
            adjustEvent = new AdjustEvent(tracking);

            if (userAccount != null) {
                adjustEvent.addCallbackParameter(Param.CUSTOMER_ID, String.valueOf(userAccount.getUserId()));
                adjustEvent.addCallbackParameter(Param.CUSTOMER_REFERENCE, String.valueOf(userAccount.getUserReference()));
            }

            trackEvent(adjustEvent);
        }
    }

    @Override
    public void trackLogout() {

        String tracking = context.getResources().getString(R.string.track_logout);
        UserAccount userAccount;
        AdjustEvent event;

        if (!tracking.isEmpty()) {

            // Unlike login, only the customer id is attached. If the provider already returns
            // null, the event goes out without it.
            userAccount = userDataProvider.getCurrentUser();
            event = new AdjustEvent(tracking);

            if (userAccount != null) {
                event.addCallbackParameter(Param.CUSTOMER_ID, String.valueOf(userAccount.getUserId()));
            }

            trackEvent(event);
        }
    }

    @Override
    public void trackStartRegistration() {

        AdjustEvent adjustEvent;
        String tracking = context.getResources().getString(R.string.track_start_registration);

        if (!tracking.isEmpty()) {

            adjustEvent = new AdjustEvent(tracking);
            // No user data is read here. Only the location, when known, is attached.
            LatLng position = locationDataProvider.getUserPosition();

            if (position != null) {
                String latitude = String.valueOf(position.latitude);
                String longitude = String.valueOf(position.longitude);

                adjustEvent.addCallbackParameter(Param.DEVICE_LONGITUDE, longitude);
                adjustEvent.addCallbackParameter(Param.DEVICE_LATITUDE, latitude);
            }

            trackEvent(adjustEvent);
        }
    }

    @Override
    public void trackEndRegistration() {

        AdjustEvent adjustEvent;
        String tracking = context.getResources().getString(R.string.track_end_registration);
        UserAccount userAccount;

        if (!tracking.isEmpty()) {

            adjustEvent = new AdjustEvent(tracking);

            LatLng position = locationDataProvider.getUserPosition();
            // End of registration adds location and, when a user is present, the customer id, but
            // not the customer reference.
            userAccount = userDataProvider.getCurrentUser();

            if (position != null) {
                String latitude = String.valueOf(position.latitude);
                String longitude = String.valueOf(position.longitude);

                adjustEvent.addCallbackParameter(Param.DEVICE_LONGITUDE, longitude);
                adjustEvent.addCallbackParameter(Param.DEVICE_LATITUDE, latitude);
            }

            if (userAccount != null) {
                adjustEvent.addCallbackParameter(Param.CUSTOMER_ID, String.valueOf(userAccount.getUserId()));
            }


            trackEvent(adjustEvent);
        }
    }

    @Override
    public void trackRideStarted() {

        AdjustEvent adjustEvent;
        String tracking = context.getResources().getString(R.string.track_ride_started);
        UserAccount userAccount;
        Reservation reservation;

        if (!tracking.isEmpty()) {

            userAccount = userDataProvider.getCurrentUser();
            // The reservation comes from the provider's active reservation, not from an argument.
            // When there is none, the event is sent without car id and order id.
            reservation = reservationDataProvider.getActiveReservation();

            adjustEvent = new AdjustEvent(tracking);

            if (userAccount != null) {
                adjustEvent.addCallbackParameter(Param.CUSTOMER_ID, String.valueOf(userAccount.getUserId()));
            }

            if (reservation != null) {
                adjustEvent.addCallbackParameter(Param.CAR_ID, String.valueOf(reservation.getCarId()));
                // The order id is the reservation id as text. trackRideEnded sets it the same way
                // from its argument.
                adjustEvent.setOrderId(String.valueOf(reservation.getId()));
            }

            trackEvent(adjustEvent);
        }
    }

    @Override
    public void trackRideEnded(Reservation reservation) {

        AdjustEvent adjustEvent;
        String tracking = context.getResources().getString(R.string.track_ride_ended);
        UserAccount userAccount;

        if (!tracking.isEmpty()) {

            userAccount = userDataProvider.getCurrentUser();
            adjustEvent = new AdjustEvent(tracking);

            if (userAccount != null) {
                adjustEvent.addCallbackParameter(Param.CUSTOMER_ID, String.valueOf(userAccount.getUserId()));
            }

            if (reservation != null) {
                adjustEvent.addCallbackParameter(Param.CAR_ID, String.valueOf(reservation.getCarId()));
                adjustEvent.addCallbackParameter(Param.CAR_ID, String.valueOf(reservation.getCarId()));
                // Only the ride-ended event carries revenue: the reservation's cost in its own
                // currency code. For example, a cost of 12.5 with code "EUR" is reported as 12.5
                // EUR.
                adjustEvent.setRevenue(reservation.getCost(), reservation.getCurrencyCode());
                adjustEvent.setOrderId(String.valueOf(reservation.getId()));
            }

            trackEvent(adjustEvent);
        }
    }

    @Override
    public void trackCustomReservationDuration(long seconds) {
//        not being used
    }

    @Override
    public void trackPermissionGPSGranted() {

        // Apart from the device identifier that trackEvent adds, no parameters are attached.
        String tracking = context.getResources().getString(R.string.track_permission_gps_granted);

        if (!tracking.isEmpty()) {
            AdjustEvent adjustEvent = new AdjustEvent(tracking);
            trackEvent(adjustEvent);
        }
    }

    @Override
    public void trackPermissionGPSDenied() {

        String tracking = context.getResources().getString(R.string.track_permission_gps_denied);

        if (!tracking.isEmpty()) {
            AdjustEvent adjustEvent = new AdjustEvent(tracking);
            trackEvent(adjustEvent);
        }
    }

    @Override
    public void trackUiRegistrationPaymentMethodSkipped() {
//        not being used
    }

    @Override
    public void trackUiAfterRentalPictureTaken() {
//        not being used
    }

    @Override
    public void trackUiAfterRentalPictureSkipped() {
//        not being used
    }

    @Override
    public void trackUiShareWithFriends() {

        // As with the GPS events, the only parameter is the device identifier added by trackEvent.
        String tracking = context.getResources().getString(R.string.track_ui_share_with_friends);

        if (!tracking.isEmpty()) {
            AdjustEvent adjustEvent = new AdjustEvent(tracking);
            trackEvent(adjustEvent);
        }
    }

    @Override
    public void trackUiQuickOpenButton() {
//        not being used
    }

    @Override
    public void trackUiRelocateButton() {
//        not being used
    }

    @Override
    public void trackUiReservationButton() {
//        not being used
    }

    @Override
    public void trackUiMenuEntrySelected(String entry) {
        //        not being used
    }

    @Override
    public void trackUiScreen(TraceableScreen.ScreenIdentifier screenIdentifier) {
//        not being used
    }

    @Override
    public void trackUiContactSupport(String method) {
//        not being used
    }

// Private Methods

    /**
     * Sends an {@link AdjustEvent} instance with the device's
     * {@link app.tracking.TrackingManager.TrackingDeviceIdentifier} attached as callback parameter.
     *
     * @param adjustEvent {@link AdjustEvent} event to send
     */
    private void trackEvent(AdjustEvent adjustEvent) {
        // Every event sent by this class passes through here, so each one carries the device
        // identifier. The identifier's type becomes the parameter key and its value the parameter
        // value, so the key name depends on what TrackingManager returns. It is looked up again
        // for each event.
        app.tracking.TrackingManager.TrackingDeviceIdentifier transmitterId = app.tracking.TrackingManager.getDeviceIdentifier(this.context);
        adjustEvent.addCallbackParameter(transmitterId.type, transmitterId.value);
        // All callback parameters, order id and revenue must be set before this call.
        Adjust.trackEvent(adjustEvent);
    }

// ============================================================================================== //
// inner classes
// ============================================================================================== //

    /**
     * Lifecycle Callback Methods for Adjust, to be registered at
     * {@link Application#registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks)}.
     */
    public static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        /**
         * The class holds no state, so a single instance can be registered for the whole
         * application.
         */
        public AdjustLifecycleCallbacks() {
            super();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Adjust's session tracking relies on onResume and onPause being reported for each
            // activity. Registering this class once covers every activity, so individual
            // activities do not have to make these calls.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Must stay paired with onResume above, so that each reported resume has a matching
            // pause.
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // NO USE
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // NO USE
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // NO USE
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
            // NO USE
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // NO USE
        }
    }
}
