/*
 * Dagger factory for TerritoriesViewModel. get takes an API from the stored provider and passes it
 * to newInstance, and create is the static way to build the factory.
 */
package com.sysarel.businesscomponents.territories.vm;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() makes a new TerritoriesViewModel over the API the provider gives.
 */
public final class TerritoriesViewModel_Factory implements Factory<TerritoriesViewModel> {
  private final Provider<FleetAPI> apiProvider;

  public TerritoriesViewModel_Factory(Provider<FleetAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TerritoriesViewModel get() {
    // The provider is consulted anew on each call, so API sharing follows its binding.
    return newInstance(apiProvider.get());
  }

  public static TerritoriesViewModel_Factory create(Provider<FleetAPI> apiProvider) {
    return new TerritoriesViewModel_Factory(apiProvider);
  }

  public static TerritoriesViewModel newInstance(FleetAPI api) {
    return new TerritoriesViewModel(api);
  }
}
