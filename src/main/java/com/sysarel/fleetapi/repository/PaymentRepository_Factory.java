/*
 * Produces PaymentRepository objects on demand: the factory stores a PaymentService provider, and
 * get resolves it and constructs the repository through newInstance.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.PaymentService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
  private final Provider<PaymentService> serviceProvider;

  public PaymentRepository_Factory(Provider<PaymentService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PaymentRepository get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Gives a static way to obtain the factory, with the same result as the public constructor.
   */
  public static PaymentRepository_Factory create(Provider<PaymentService> serviceProvider) {
    return new PaymentRepository_Factory(serviceProvider);
  }

  public static PaymentRepository newInstance(PaymentService service) {
    return new PaymentRepository(service);
  }
}
