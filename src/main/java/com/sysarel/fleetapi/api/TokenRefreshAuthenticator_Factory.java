/*
 * Creates TokenRefreshAuthenticator objects that receive the AuthRepository lazily instead of as a
 * ready instance.
 */
package com.sysarel.fleetapi.api;

import com.sysarel.fleetapi.repository.AuthRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRefreshAuthenticator_Factory implements Factory<TokenRefreshAuthenticator> {
  private final Provider<AuthRepository> repositoryProvider;

  public TokenRefreshAuthenticator_Factory(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TokenRefreshAuthenticator get() {
    // DoubleCheck.lazy defers the repository lookup until the Lazy is first read and caches that
    // result; each call here makes a new wrapper, so separate authenticators do not share it.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static TokenRefreshAuthenticator_Factory create(
      Provider<AuthRepository> repositoryProvider) {
    return new TokenRefreshAuthenticator_Factory(repositoryProvider);
  }

  public static TokenRefreshAuthenticator newInstance(Lazy<AuthRepository> repository) {
    return new TokenRefreshAuthenticator(repository);
  }
}
