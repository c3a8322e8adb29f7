/*
 * Dagger factory for PromotionDetailsViewModel. create wraps a FleetAPI provider, get asks that
 * provider for an API and passes it to newInstance, and newInstance calls the constructor.
 */
package com.sysarel.businesscomponents.registration;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() makes a new PromotionDetailsViewModel over the API the provider gives.
 */
public final class PromotionDetailsViewModel_Factory implements Factory<PromotionDetailsViewModel> {
  private final Provider<FleetAPI> apiProvider;

  public PromotionDetailsViewModel_Factory(Provider<FleetAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PromotionDetailsViewModel get() {
    // The provider is asked again on every call, so whether two view models share one API depends
    // on how FleetAPI is bound.
    return newInstance(apiProvider.get());
  }

  public static PromotionDetailsViewModel_Factory create(Provider<FleetAPI> apiProvider) {
    return new PromotionDetailsViewModel_Factory(apiProvider);
  }

  /**
   * Builds straight from an API the caller already holds, with no provider involved.
   */
  public static PromotionDetailsViewModel newInstance(FleetAPI api) {
    return new PromotionDetailsViewModel(api);
  }
}
