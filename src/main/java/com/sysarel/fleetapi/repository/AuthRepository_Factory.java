/*
 * Lets Dagger or a caller make an AuthRepository either from a Provider, through create and get,
 * or straight from a service, through newInstance. get asks serviceProvider for a service every
 * time, so whether repositories share one AuthService depends on that provider's scope.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.AuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AuthRepository on each get(); the factory keeps just the provider, so instance
 * reuse is decided by its caller.
 */
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AuthService> serviceProvider;

  public AuthRepository_Factory(Provider<AuthService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AuthRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static AuthRepository_Factory create(Provider<AuthService> serviceProvider) {
    return new AuthRepository_Factory(serviceProvider);
  }

  public static AuthRepository newInstance(AuthService service) {
    return new AuthRepository(service);
  }
}
