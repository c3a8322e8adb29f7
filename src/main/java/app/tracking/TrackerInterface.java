/*
 * Declares one callback per tracked app event, covering start and resume, login, registration,
 * rides, notifications, location permission and interface actions, so every tracker implements the
 * same set.
 */
package app.tracking;

import app.model.Reservation;

/**
 * The events every tracker (Adjust, Flurry) receives; TrackingManager fans each call out to the
 * trackers that are switched on.
 */
public interface TrackerInterface {
    void trackAppStarted();

    void trackAppResumed();

    void trackDeepLinkOpened(String url);

    void trackLogin();

    void trackLogout();

    void trackStartRegistration();

    void trackEndRegistration();

    void trackRideStarted();

    /**
     * Unlike trackRideStarted, the end of a ride carries the reservation, so a tracker can read
     * details from it.
     */
    void trackRideEnded(Reservation reservation);

    void trackCustomReservationDuration(long seconds);

    void trackNotificationReadMore(String notificationId);

    void trackNotificationDismissed(String notificationId);

    void trackPermissionGPSGranted();

    void trackPermissionGPSDenied();

    void trackUiContactSupport(String method);

    void trackUiQuickOpenButton();

    void trackUiRelocateButton();

    void trackUiAfterRentalPictureTaken();

    void trackUiAfterRentalPictureSkipped();

    void trackUiRegistrationPaymentMethodSkipped();

    void trackUiReservationButton();

    void trackUiShareWithFriends();

    void trackUiMenuEntrySelected(String id);

    /**
     * Takes the enum rather than a string, so only the screens listed in ScreenIdentifier can be
     * reported.
     */
    void trackUiScreen(TraceableScreen.ScreenIdentifier screenIdentifier);
}
