/*
 * Stateless check, shared through INSTANCE, of whether an integer is a known tracking
 * authorization status code.
 */
package app.core;

import com.google.android.gms.internal.measurement.c1;

public final class TrackingStatusValidator implements TrackingStatusSource {

    public static final TrackingStatusSource INSTANCE = new TrackingStatusValidator();

    @Override
    public final boolean isKnownStatus(final int status) {
        c1 statusText;
        if (status == 0) {
            statusText = c1.AT_TRACKING_MANAGER_AUTHORIZATION_STATUS_UNKNOWN;
        } else if (status == 1) {
            statusText = c1.AT_TRACKING_MANAGER_AUTHORIZATION_STATUS_RESTRICTED;
        } else if (status == 2) {
            statusText = c1.AT_TRACKING_MANAGER_AUTHORIZATION_STATUS_DENIED;
        } else if (status == 3) {
            statusText = c1.AT_TRACKING_MANAGER_AUTHORIZATION_STATUS_AUTHORIZED;
        } else if (status == 4) {
            statusText = c1.AT_TRACKING_MANAGER_AUTHORIZATION_STATUS_NOT_DETERMINED;
        } else {
            statusText = status == 5 ?
                    c1.AT_TRACKING_MANAGER_AUTHORIZATION_STATUS_NOT_CONFIGURED :
                    null;
        }
        return statusText != null;
    }
}
