/*
 * Dagger factory for TwoFactorAuthSmsViewModel. It holds a FleetAPI provider, and get fetches an
 * API from it and builds the view model through newInstance.
 */
package com.sysarel.businesscomponents.twofactorauth;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() makes a new TwoFactorAuthSmsViewModel over the API the provider gives.
 */
public final class TwoFactorAuthSmsViewModel_Factory implements Factory<TwoFactorAuthSmsViewModel> {
  private final Provider<FleetAPI> apiProvider;

  public TwoFactorAuthSmsViewModel_Factory(Provider<FleetAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TwoFactorAuthSmsViewModel get() {
    // A new view model per call; the API instance comes from whatever scope the provider has.
    return newInstance(apiProvider.get());
  }

  public static TwoFactorAuthSmsViewModel_Factory create(Provider<FleetAPI> apiProvider) {
    return new TwoFactorAuthSmsViewModel_Factory(apiProvider);
  }

  public static TwoFactorAuthSmsViewModel newInstance(FleetAPI api) {
    return new TwoFactorAuthSmsViewModel(api);
  }
}
