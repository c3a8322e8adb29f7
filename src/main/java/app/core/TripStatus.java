/*
 * Static flag, written through setStarting and readable directly from the public field.
 */
package app.core;

/** Whether a trip start sent to the car is still waiting for its answer. */
public final class TripStatus {

    public static boolean starting;

    private TripStatus() {
    }

    public static void setStarting(boolean isStarting) {
        starting = isStarting;
    }
}
