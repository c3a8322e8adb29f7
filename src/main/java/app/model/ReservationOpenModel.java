/*
 * Collects the user's choices for opening a vehicle in public, mutable fields that callers fill
 * one by one.
 */
package app.model;

import app.vehicle.VehicleBase;

import com.sysarel.fleetapi.model.FleetAddon;

import java.util.Map;
import java.util.Set;

/**
 * What the user chose before opening a vehicle: the vehicle, the billing address, the add-ons
 * booked and the answers of the pre-rental questionnaire (question key to answer).
 */
public class ReservationOpenModel {

    public VehicleBase vehicleBase;

    /**
     * The chosen billing address; null while none is chosen.
     */
    public Integer billingAddressId;

    /**
     * The add-ons the user chose to book; null while none is chosen.
     */
    public Set<FleetAddon> fleetAddons;

    public Map<String, Boolean> questionnaireForm;

    /**
     * Keeps the given set itself, not a copy, so later changes to that set show through here.
     */
    public void setFleetAddons(Set<FleetAddon> fleetAddons) {
        this.fleetAddons = fleetAddons;
    }
}
