/*
 * Predicate matching vehicles whose plate equals the given one, ignoring case.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;

import java.util.function.Predicate;

/**
 * Whether a vehicle carries the given plate, case ignored.
 */
public final class PlateMatchPredicate implements Predicate<VlgVehicle> {
    public final String plate;

    public PlateMatchPredicate(String plate) {
        this.plate = plate;
    }

    @Override
    public boolean test(VlgVehicle vehicle) {
        // A vehicle with no plate never matches, and a null search plate matches nothing either,
        // since equalsIgnoreCase(null) is false.
        return vehicle.getPlate() != null && vehicle.getPlate().equalsIgnoreCase(plate);
    }
}
