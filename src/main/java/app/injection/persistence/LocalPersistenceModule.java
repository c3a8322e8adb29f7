/*
 * Binds the vehicle-type persistence controller as the implementation of the generic persistence
 * interface.
 */
package app.injection.persistence;

import app.controller.vehicle.PersistenceController;
import app.controller.vehicle.VehicleTypesPersistenceController;
import app.vehicle.dto.VehicleTypeDTO;

import dagger.Binds;
import dagger.Module;

import javax.inject.Singleton;

/**
 * Local storage of the app: the vehicle types are kept in the shared preferences. An abstract
 * module, so the component builder takes no instance of it.
 */
@Module
public abstract class LocalPersistenceModule {

    @Binds
    @Singleton
    abstract PersistenceController<VehicleTypeDTO> bindVehicleTypesPersistenceController(VehicleTypesPersistenceController controller);
}
