/*
 * Carries the inputs for creating a reservation in public fields; nothing here enforces the
 * required vehicle or checks the duration.
 */
package app.model;

import app.vehicle.VehicleBase;

/**
 * What a new reservation is made of: the vehicle (required) and the wished duration in seconds
 * (null or not positive leaves it to the server).
 */
public class ReservationCreateModel {

    public VehicleBase vehicleBase;

    public Long reservationDurationSeconds;
}
