/*
 * Response type carrying the kind of command it answers and the reservations that came back with
 * it.
 */
package app.communication.responses;

import app.communication.requests.CarReservationHandlingRequest;
import app.model.Reservation;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a reservation or car command: which command it was and the reservation the server
 * answered with (first element), if any.
 */
public class CarReservationHandlingResponse extends BaseResponse {

    public CarReservationHandlingRequest.CarReservationHandlingType requestType;

    /**
     * Starts as an empty list rather than null, so readers can iterate it without a null check;
     * the server's reservation, when there is one, is element 0.
     */
    public List<Reservation> reservationList = new ArrayList<>();

    /**
     * Same as didSucceed(); with setSuccess it gives Kotlin callers the success property.
     */
    public boolean getSuccess() {
        return didSucceed();
    }
}
