/*
 * Supplies DamageReportRepository objects through Dagger's Factory interface, resolving a
 * DamageReportService only when get is called rather than at construction.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.DamageReportService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DamageReportRepository_Factory implements Factory<DamageReportRepository> {
  /**
   * Kept unresolved; the service is fetched from it on every get and never stored.
   */
  private final Provider<DamageReportService> serviceProvider;

  public DamageReportRepository_Factory(Provider<DamageReportService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DamageReportRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static DamageReportRepository_Factory create(
      Provider<DamageReportService> serviceProvider) {
    return new DamageReportRepository_Factory(serviceProvider);
  }

  /**
   * Lets callers build the repository from a ready service without any provider.
   */
  public static DamageReportRepository newInstance(DamageReportService service) {
    return new DamageReportRepository(service);
  }
}
