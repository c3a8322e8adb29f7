/*
 * Supplies PromotionCodeRepository objects through Dagger's Factory interface by resolving a
 * PromotionCodeService from its provider on each get and handing it to the repository.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.PromotionCodeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionCodeRepository_Factory implements Factory<PromotionCodeRepository> {
  /**
   * Only the provider is kept; the service itself is looked up lazily per get.
   */
  private final Provider<PromotionCodeService> serviceProvider;

  public PromotionCodeRepository_Factory(Provider<PromotionCodeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PromotionCodeRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static PromotionCodeRepository_Factory create(
      Provider<PromotionCodeService> serviceProvider) {
    return new PromotionCodeRepository_Factory(serviceProvider);
  }

  /**
   * Builds directly from a given service, skipping the provider.
   */
  public static PromotionCodeRepository newInstance(PromotionCodeService service) {
    return new PromotionCodeRepository(service);
  }
}
