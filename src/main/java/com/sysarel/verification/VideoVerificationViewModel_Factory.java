/*
 * Dagger factory that builds VideoVerificationViewModel from a FleetAPI provider. create wraps the
 * provider, and get asks the provider for a FleetAPI and passes it to newInstance.
 */
package com.sysarel.verification;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() makes a new VideoVerificationViewModel; the FleetAPI it gets is shared only if its
 * provider is scoped.
 */
public final class VideoVerificationViewModel_Factory implements Factory<VideoVerificationViewModel> {
  private final Provider<FleetAPI> fleetAPIProvider;

  public VideoVerificationViewModel_Factory(Provider<FleetAPI> fleetAPIProvider) {
    this.fleetAPIProvider = fleetAPIProvider;
  }

  @Override
  public VideoVerificationViewModel get() {
    return newInstance(fleetAPIProvider.get());
  }

  public static VideoVerificationViewModel_Factory create(Provider<FleetAPI> fleetAPIProvider) {
    return new VideoVerificationViewModel_Factory(fleetAPIProvider);
  }

  /**
   * Builds the view model directly with the given FleetAPI, with no provider involved.
   */
  public static VideoVerificationViewModel newInstance(FleetAPI fleetAPI) {
    return new VideoVerificationViewModel(fleetAPI);
  }
}
