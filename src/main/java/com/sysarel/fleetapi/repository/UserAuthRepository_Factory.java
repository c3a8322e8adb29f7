/*
 * Produces UserAuthRepository objects from two providers, one for UserService and one for
 * AuthService; each get resolves both and passes them to the repository constructor in that order.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.AuthService;
import com.sysarel.fleetapi.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAuthRepository_Factory implements Factory<UserAuthRepository> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  public UserAuthRepository_Factory(Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public UserAuthRepository get() {
    // The user service is fetched before the auth service, since Java evaluates arguments left to
    // right; a new repository is returned on each call.
    return newInstance(userServiceProvider.get(), authServiceProvider.get());
  }

  public static UserAuthRepository_Factory create(Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider) {
    return new UserAuthRepository_Factory(userServiceProvider, authServiceProvider);
  }

  /**
   * Argument order must match the constructor: user service first, then auth service.
   */
  public static UserAuthRepository newInstance(UserService userService, AuthService authService) {
    return new UserAuthRepository(userService, authService);
  }
}
