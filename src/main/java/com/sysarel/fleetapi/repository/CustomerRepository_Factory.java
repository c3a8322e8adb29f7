/*
 * Builds CustomerRepository instances for Dagger: the factory holds a provider of CustomerService
 * and, on each get, pulls a service from it and hands it to the repository constructor.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.CustomerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerRepository_Factory implements Factory<CustomerRepository> {
  private final Provider<CustomerService> customerServiceProvider;

  public CustomerRepository_Factory(Provider<CustomerService> customerServiceProvider) {
    this.customerServiceProvider = customerServiceProvider;
  }

  @Override
  public CustomerRepository get() {
    // Each call asks the provider afresh and returns a new repository, so no instance is cached
    // here.
    return newInstance(customerServiceProvider.get());
  }

  public static CustomerRepository_Factory create(Provider<CustomerService> customerServiceProvider) {
    return new CustomerRepository_Factory(customerServiceProvider);
  }

  public static CustomerRepository newInstance(CustomerService customerService) {
    return new CustomerRepository(customerService);
  }
}
