/*
 * An RxJava predicate for the map's vehicle stream. It rejects null vehicles and any vehicle
 * missing a coordinate. When parking features are on, it also rejects vehicles that the parking
 * manager places in a parking.
 */
package app.core;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;

import io.reactivex.functions.Predicate;

/**
 * Which available vehicles the map draws as free vehicles: all of them, except, with the parking
 * features on, those standing in a parking (the parking's sheet lists them) and those without a
 * position.
 */
public class VehicleFilter implements Predicate<VlgVehicle> {
    public final boolean parkingFeatures;

    public VehicleFilter(boolean parkingFeatures) {
        this.parkingFeatures = parkingFeatures;
    }

    @Override
    public boolean test(VlgVehicle vehicle) {
        // The position check applies whether or not parking features are on.
        if (vehicle == null || vehicle.getLat() == null || vehicle.getLon() == null) {
            return false;
        }
        // With parkingFeatures false, the short-circuit skips the parking lookup entirely.
        return !parkingFeatures || MelrivioSdkManager.Parkings_Mgr.getParkingFromVehicleId(vehicle.getId()) == null;
    }
}
