/*
 * Sets each dependency field of an ApiAdapterFleetbird from its own Provider, as Dagger's
 * MembersInjector. During injectMembers each provider is read once, in the order the fields are
 * declared, and its value is written directly into the protected field of the same name. The
 * static inject methods let a single field be set on its own. create is a factory that takes the
 * six providers in the same order as the constructor.
 */
package app.api.fleetbird;

import app.controller.vehicle.PersistenceController;
import app.controller.vehicle.VehicleController;
import app.calrenor.CalreNorManager;
import app.vehicle.dto.VehicleTypeDTO;

import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.persistence.dao.VehicleDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiAdapterFleetbird_MembersInjector
    implements MembersInjector<ApiAdapterFleetbird> {
  private final Provider<CalreNorManager> calreNorManagerProvider;

  private final Provider<FleetAPI> fleetApiProvider;

  private final Provider<VehicleController> vehicleControllerProvider;

  private final Provider<PersistenceController<VehicleTypeDTO>>
      vehicleTypePersistenceControllerProvider;

  private final Provider<VehicleDao> vehicleDaoProvider;

  private final Provider<FleetbirdRequests> requestsProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until injectMembers runs.
   */
  public ApiAdapterFleetbird_MembersInjector(
      Provider<CalreNorManager> calreNorManagerProvider,
      Provider<FleetAPI> fleetApiProvider,
      Provider<VehicleController> vehicleControllerProvider,
      Provider<PersistenceController<VehicleTypeDTO>> vehicleTypePersistenceControllerProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<FleetbirdRequests> requestsProvider) {
    this.calreNorManagerProvider = calreNorManagerProvider;
    this.fleetApiProvider = fleetApiProvider;
    this.vehicleControllerProvider = vehicleControllerProvider;
    this.vehicleTypePersistenceControllerProvider = vehicleTypePersistenceControllerProvider;
    this.vehicleDaoProvider = vehicleDaoProvider;
    this.requestsProvider = requestsProvider;
  }

  public static MembersInjector<ApiAdapterFleetbird> create(
      Provider<CalreNorManager> calreNorManagerProvider,
      Provider<FleetAPI> fleetApiProvider,
      Provider<VehicleController> vehicleControllerProvider,
      Provider<PersistenceController<VehicleTypeDTO>> vehicleTypePersistenceControllerProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<FleetbirdRequests> requestsProvider) {
    return new ApiAdapterFleetbird_MembersInjector(
        calreNorManagerProvider,
        fleetApiProvider,
        vehicleControllerProvider,
        vehicleTypePersistenceControllerProvider,
        vehicleDaoProvider,
        requestsProvider);
  }

  /**
   * get() is called on every injection, so whether two adapters share an instance depends on how
   * each provider is scoped.
   */
  @Override
  public void injectMembers(ApiAdapterFleetbird instance) {
    injectCalreNorManager(instance, calreNorManagerProvider.get());
    injectFleetApi(instance, fleetApiProvider.get());
    injectVehicleController(instance, vehicleControllerProvider.get());
    injectVehicleTypePersistenceController(
        instance, vehicleTypePersistenceControllerProvider.get());
    injectVehicleDao(instance, vehicleDaoProvider.get());
    injectRequests(instance, requestsProvider.get());
  }

  /**
   * These static setters write the protected fields directly, which works because this class is in
   * the same package as the adapter.
   */
  public static void injectCalreNorManager(
      ApiAdapterFleetbird instance, CalreNorManager calreNorManager) {
    instance.calreNorManager = calreNorManager;
  }

  public static void injectFleetApi(ApiAdapterFleetbird instance, FleetAPI fleetApi) {
    instance.fleetApi = fleetApi;
  }

  public static void injectVehicleController(
      ApiAdapterFleetbird instance, VehicleController vehicleController) {
    instance.vehicleController = vehicleController;
  }

  public static void injectVehicleTypePersistenceController(
      ApiAdapterFleetbird instance,
      PersistenceController<VehicleTypeDTO> vehicleTypePersistenceController) {
    instance.vehicleTypePersistenceController = vehicleTypePersistenceController;
  }

  public static void injectVehicleDao(ApiAdapterFleetbird instance, VehicleDao vehicleDao) {
    instance.vehicleDao = vehicleDao;
  }

  /**
   * The parameter is typed Object and cast to FleetbirdRequests, so a value of any other type
   * throws ClassCastException.
   */
  public static void injectRequests(ApiAdapterFleetbird instance, Object requests) {
    instance.requests = (FleetbirdRequests) requests;
  }
}
