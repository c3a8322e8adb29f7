/*
 * Builds VehicleController instances for dependency injection from a FleetAPI provider and a
 * provider of a persistence controller for VehicleTypeDTO values. get() draws one value from each
 * provider per call and passes both to newInstance, which calls the constructor; create only wraps
 * the two providers.
 */
package app.controller.vehicle;

import app.vehicle.dto.VehicleTypeDTO;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleController_Factory implements Factory<VehicleController> {
  private final Provider<FleetAPI> fleetAPIProvider;

  private final Provider<PersistenceController<VehicleTypeDTO>> vehicleTypesPersistenceControllerProvider;

  public VehicleController_Factory(Provider<FleetAPI> fleetAPIProvider,
      Provider<PersistenceController<VehicleTypeDTO>> vehicleTypesPersistenceControllerProvider) {
    this.fleetAPIProvider = fleetAPIProvider;
    this.vehicleTypesPersistenceControllerProvider = vehicleTypesPersistenceControllerProvider;
  }

  @Override
  public VehicleController get() {
    // Nothing is cached here: each get() returns a new controller built from whatever the
    // providers return at that moment.
    return newInstance(fleetAPIProvider.get(), vehicleTypesPersistenceControllerProvider.get());
  }

  public static VehicleController_Factory create(Provider<FleetAPI> fleetAPIProvider,
      Provider<PersistenceController<VehicleTypeDTO>> vehicleTypesPersistenceControllerProvider) {
    return new VehicleController_Factory(fleetAPIProvider, vehicleTypesPersistenceControllerProvider);
  }

  public static VehicleController newInstance(FleetAPI fleetAPI,
      PersistenceController<VehicleTypeDTO> vehicleTypesPersistenceController) {
    return new VehicleController(fleetAPI, vehicleTypesPersistenceController);
  }
}
