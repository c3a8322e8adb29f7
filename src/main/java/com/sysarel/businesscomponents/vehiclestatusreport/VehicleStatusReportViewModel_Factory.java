/*
 * Dagger factory for VehicleStatusReportViewModel. Its one field is a FleetAPI provider, get
 * fetches an API from it per call, and newInstance turns that API into a new view model.
 */
package com.sysarel.businesscomponents.vehiclestatusreport;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() makes a new VehicleStatusReportViewModel over the API the provider gives.
 */
public final class VehicleStatusReportViewModel_Factory implements Factory<VehicleStatusReportViewModel> {
  private final Provider<FleetAPI> apiProvider;

  public VehicleStatusReportViewModel_Factory(Provider<FleetAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VehicleStatusReportViewModel get() {
    // A fresh view model every time; whether the API is shared is decided by the provider's
    // binding.
    return newInstance(apiProvider.get());
  }

  public static VehicleStatusReportViewModel_Factory create(Provider<FleetAPI> apiProvider) {
    return new VehicleStatusReportViewModel_Factory(apiProvider);
  }

  public static VehicleStatusReportViewModel newInstance(FleetAPI api) {
    return new VehicleStatusReportViewModel(api);
  }
}
