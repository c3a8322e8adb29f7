/*
 * Supplies VehicleTypeRemoteDataSource objects for Dagger. get pulls a VehicleTypeService from the
 * held provider and passes it to newInstance, so each call returns a new data source.
 */
package com.sysarel.fleetapi.repository.vehicletype;

import com.sysarel.fleetapi.service.VehicleTypeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleTypeRemoteDataSource_Factory implements Factory<VehicleTypeRemoteDataSource> {
  private final Provider<VehicleTypeService> serviceProvider;

  public VehicleTypeRemoteDataSource_Factory(Provider<VehicleTypeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VehicleTypeRemoteDataSource get() {
    // The service provider is asked again on every call, so sharing of the service depends on how
    // that provider was wrapped.
    return newInstance(serviceProvider.get());
  }

  public static VehicleTypeRemoteDataSource_Factory create(
      Provider<VehicleTypeService> serviceProvider) {
    return new VehicleTypeRemoteDataSource_Factory(serviceProvider);
  }

  public static VehicleTypeRemoteDataSource newInstance(VehicleTypeService service) {
    return new VehicleTypeRemoteDataSource(service);
  }
}
