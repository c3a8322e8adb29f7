/*
 * Supplies UserRepository objects to Dagger by resolving a UserService from its provider on each
 * get and constructing the repository with it.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserService> serviceProvider;

  public UserRepository_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static UserRepository_Factory create(Provider<UserService> serviceProvider) {
    return new UserRepository_Factory(serviceProvider);
  }

  /**
   * Direct construction path used by get; callers holding a UserService can use it without a
   * provider.
   */
  public static UserRepository newInstance(UserService service) {
    return new UserRepository(service);
  }
}
