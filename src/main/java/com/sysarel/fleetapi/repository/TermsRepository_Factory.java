/*
 * Turns a TermsService provider into a Factory of TermsRepository; get resolves the service and
 * newInstance performs the actual construction.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.TermsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsRepository_Factory implements Factory<TermsRepository> {
  private final Provider<TermsService> serviceProvider;

  public TermsRepository_Factory(Provider<TermsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TermsRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static TermsRepository_Factory create(Provider<TermsService> serviceProvider) {
    return new TermsRepository_Factory(serviceProvider);
  }

  /**
   * Static, so it can be called without a factory when a TermsService is already available.
   */
  public static TermsRepository newInstance(TermsService service) {
    return new TermsRepository(service);
  }
}
