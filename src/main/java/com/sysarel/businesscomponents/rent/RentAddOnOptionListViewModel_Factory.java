/*
 * Dagger factory for RentAddOnOptionListViewModel. It keeps a FleetAPI provider from create or the
 * constructor and hands each API it yields to newInstance, which runs the view model's
 * constructor.
 */
package com.sysarel.businesscomponents.rent;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() makes a new RentAddOnOptionListViewModel over the API the provider gives.
 */
public final class RentAddOnOptionListViewModel_Factory implements Factory<RentAddOnOptionListViewModel> {
  private final Provider<FleetAPI> apiProvider;

  public RentAddOnOptionListViewModel_Factory(Provider<FleetAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RentAddOnOptionListViewModel get() {
    // A fresh provider lookup happens on each get, so one API per view model is not guaranteed by
    // this class.
    return newInstance(apiProvider.get());
  }

  public static RentAddOnOptionListViewModel_Factory create(Provider<FleetAPI> apiProvider) {
    return new RentAddOnOptionListViewModel_Factory(apiProvider);
  }

  public static RentAddOnOptionListViewModel newInstance(FleetAPI api) {
    return new RentAddOnOptionListViewModel(api);
  }
}
