/*
 * Mutable state of the trip being scheduled, shared by reference among the pager's pages. Latitude
 * and longitude stay 0.0 until setTrip fills them.
 */
package app.core;

import org.joda.time.DateTime;

/**
 * The trip being scheduled in the bottom sheet's pager, shared by its pages: the chosen place
 * (address and position), the search radius and the start time chosen on the date page.
 */
public class ScheduleTripState {
    public String address;
    public double latitude;
    public double longitude;
    /** metres around the place in which a vehicle is looked for */
    public int radius;
    /** null until the date page is confirmed */
    public DateTime date;
}
