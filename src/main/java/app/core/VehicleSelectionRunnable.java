/*
 * A Runnable that carries a vehicle id. When run, it passes the id to the screen controller's
 * selectVehicle, so posting it defers the selection.
 */
package app.core;

/** Selects the vehicle chosen in the vehicles list once the list has started closing. */
public final class VehicleSelectionRunnable implements Runnable {
    public final String vehicleId;

    public VehicleSelectionRunnable(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public void run() {
        ScreenController.INSTANCE.selectVehicle(this.vehicleId);
    }
}
