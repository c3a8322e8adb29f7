package app.model;

import app.vehicle.VehicleBase;

import com.sysarel.fleetapi.model.FleetAddon;

import java.util.List;
import java.util.Map;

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

    public List<FleetAddon> fleetAddons;

    public Map<String, Boolean> questionnaireForm;
}
