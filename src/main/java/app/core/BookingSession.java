/*
 * A single static flag shared by the whole process; setActive writes any value, and reset always
 * writes false.
 */
package app.core;

/** Whether a booking request of the vehicle sheet is under way. */
public final class BookingSession {

    public static boolean active;

    private BookingSession() {
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    /** Back to no booking under way, after a refused request. */
    public static void reset() {
        active = false;
    }
}
