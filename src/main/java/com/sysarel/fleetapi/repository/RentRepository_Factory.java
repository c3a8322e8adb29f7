/*
 * Builds RentRepository objects for Dagger from a RentService provider, resolving the service at
 * each get rather than when the factory is made.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.RentService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentRepository_Factory implements Factory<RentRepository> {
  private final Provider<RentService> serviceProvider;

  public RentRepository_Factory(Provider<RentService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RentRepository get() {
    // Returns a fresh repository per call via newInstance.
    return newInstance(serviceProvider.get());
  }

  public static RentRepository_Factory create(Provider<RentService> serviceProvider) {
    return new RentRepository_Factory(serviceProvider);
  }

  public static RentRepository newInstance(RentService service) {
    return new RentRepository(service);
  }
}
