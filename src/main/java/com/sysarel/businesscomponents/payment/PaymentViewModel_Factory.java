/*
 * Dagger factory that keeps a FleetAPI provider and asks it on every get(), so whether view models
 * share an API depends on that provider; a DoubleCheck-wrapped one, for example, returns the same
 * instance each time.
 */
package com.sysarel.businesscomponents.payment;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() makes a new PaymentViewModel over the API the provider gives.
 */
public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<FleetAPI> apiProvider;

  public PaymentViewModel_Factory(Provider<FleetAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PaymentViewModel get() {
    return newInstance(apiProvider.get());
  }

  public static PaymentViewModel_Factory create(Provider<FleetAPI> apiProvider) {
    return new PaymentViewModel_Factory(apiProvider);
  }

  public static PaymentViewModel newInstance(FleetAPI api) {
    return new PaymentViewModel(api);
  }
}
