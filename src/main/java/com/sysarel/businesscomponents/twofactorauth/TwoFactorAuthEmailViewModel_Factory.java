/*
 * Dagger factory for TwoFactorAuthEmailViewModel. The FleetAPI provider given at creation is
 * queried on every get, and the API it yields goes through newInstance into the constructor.
 */
package com.sysarel.businesscomponents.twofactorauth;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() makes a new TwoFactorAuthEmailViewModel over the API the provider gives.
 */
public final class TwoFactorAuthEmailViewModel_Factory implements Factory<TwoFactorAuthEmailViewModel> {
  private final Provider<FleetAPI> apiProvider;

  public TwoFactorAuthEmailViewModel_Factory(Provider<FleetAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TwoFactorAuthEmailViewModel get() {
    // Each call makes a new view model; whether they share an API instance is up to the provider's
    // binding.
    return newInstance(apiProvider.get());
  }

  public static TwoFactorAuthEmailViewModel_Factory create(Provider<FleetAPI> apiProvider) {
    return new TwoFactorAuthEmailViewModel_Factory(apiProvider);
  }

  public static TwoFactorAuthEmailViewModel newInstance(FleetAPI api) {
    return new TwoFactorAuthEmailViewModel(api);
  }
}
