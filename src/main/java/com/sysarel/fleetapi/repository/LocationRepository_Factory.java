/*
 * Adapts a LocationService provider into a Factory of LocationRepository: construction stores only
 * the provider, and each get resolves a service and builds a repository from it.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<LocationService> serviceProvider;

  public LocationRepository_Factory(Provider<LocationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LocationRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static LocationRepository_Factory create(Provider<LocationService> serviceProvider) {
    return new LocationRepository_Factory(serviceProvider);
  }

  /**
   * Used by get, and callable directly when a LocationService is already at hand.
   */
  public static LocationRepository newInstance(LocationService service) {
    return new LocationRepository(service);
  }
}
