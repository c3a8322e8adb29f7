/*
 * A plain holder whose constructor fills three of the four slots from its string arguments.
 */
package app.core;

/**
 * The rental a damage report is about (DamageReportFragment.bookingDetails): the slot names are
 * those the screen uses. store = booking (journey) id, graph = vehicle id, values = user id,
 * callback = the trip's VlgReport once it is loaded (null until then).
 */
public class BookingDetails {
    public Object store;
    public Object graph;
    public Object values;
    public Object callback;

    public BookingDetails(String bookingId, String vehicleId, String userId) {
        this.store = bookingId;
        this.graph = vehicleId;
        // callback is not set here, so it stays null until a caller assigns it.
        this.values = userId;
    }
}
