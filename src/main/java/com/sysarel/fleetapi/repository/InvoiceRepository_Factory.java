/*
 * Wraps a Provider of InvoiceService so Dagger can produce InvoiceRepository objects; get pulls
 * the service and delegates construction to newInstance.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.InvoiceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoiceRepository_Factory implements Factory<InvoiceRepository> {
  private final Provider<InvoiceService> invoiceServiceProvider;

  public InvoiceRepository_Factory(Provider<InvoiceService> invoiceServiceProvider) {
    this.invoiceServiceProvider = invoiceServiceProvider;
  }

  @Override
  public InvoiceRepository get() {
    // The provider's result goes straight into the constructor, so each call yields a distinct
    // repository.
    return newInstance(invoiceServiceProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static InvoiceRepository_Factory create(Provider<InvoiceService> invoiceServiceProvider) {
    return new InvoiceRepository_Factory(invoiceServiceProvider);
  }

  public static InvoiceRepository newInstance(InvoiceService invoiceService) {
    return new InvoiceRepository(invoiceService);
  }
}
