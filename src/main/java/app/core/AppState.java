/*
 * Reads the SDK manager's schedule-booking flag. Boolean.TRUE.equals makes a null flag count as
 * false instead of throwing on unboxing.
 */
package app.core;

import com.melrivio.carshare.sdk.MelrivioSdkManager;

/**
 * Whether the app runs as a station-based, schedule-booking app: stations are polled instead of
 * free vehicles, parkings come with their empty stations, and the booked vehicle is drawn only
 * outside a booking.
 */
public final class AppState {
    private AppState() {
    }

    public static boolean isActive() {
        return Boolean.TRUE.equals(MelrivioSdkManager.isScheduleBookingApp);
    }
}
