/*
 * Creates TerritoryRepository objects for Dagger: the stored TerritoryService provider is queried
 * on each get, and the result is passed to the repository constructor via newInstance.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.TerritoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TerritoryRepository_Factory implements Factory<TerritoryRepository> {
  private final Provider<TerritoryService> serviceProvider;

  public TerritoryRepository_Factory(Provider<TerritoryService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TerritoryRepository get() {
    // No instance is cached, so repeated calls yield separate repositories.
    return newInstance(serviceProvider.get());
  }

  public static TerritoryRepository_Factory create(Provider<TerritoryService> serviceProvider) {
    return new TerritoryRepository_Factory(serviceProvider);
  }

  public static TerritoryRepository newInstance(TerritoryService service) {
    return new TerritoryRepository(service);
  }
}
