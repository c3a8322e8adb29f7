/*
 * Supplies VehicleRemoteDataSource objects. get resolves a VehicleService from its provider and
 * wraps it through newInstance, giving a fresh data source on each call.
 */
package com.sysarel.fleetapi.repository.vehicle;

import com.sysarel.fleetapi.service.VehicleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRemoteDataSource_Factory implements Factory<VehicleRemoteDataSource> {
  private final Provider<VehicleService> serviceProvider;

  public VehicleRemoteDataSource_Factory(Provider<VehicleService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VehicleRemoteDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static VehicleRemoteDataSource_Factory create(Provider<VehicleService> serviceProvider) {
    return new VehicleRemoteDataSource_Factory(serviceProvider);
  }

  /**
   * This method is static, so code that already holds a VehicleService can build the data source
   * without going through a provider.
   */
  public static VehicleRemoteDataSource newInstance(VehicleService service) {
    return new VehicleRemoteDataSource(service);
  }
}
