/*
 * Response holding the server's reservations; the list has no initial value, so it stays null
 * until something fills it.
 */
package app.communication.responses;

import app.model.Reservation;

import java.util.List;

/**
 * Reservations the server answered with (one reservation or the history list).
 */
public class ReservationResponse extends BaseResponse {

    public List<Reservation> reservationList;
}
