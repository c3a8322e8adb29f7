/*
 * Creates FleetbirdRequests instances for dependency injection: each get() call pulls a Context
 * and a TokenRefreshAuthenticator from the two providers and passes them to the constructor, so
 * every call builds a new instance.
 */
package app.api.fleetbird;

import android.content.Context;

import com.sysarel.fleetapi.api.TokenRefreshAuthenticator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FleetbirdRequests_Factory implements Factory<FleetbirdRequests> {
  private final Provider<Context> contextProvider;

  private final Provider<TokenRefreshAuthenticator> authenticatorProvider;

  public FleetbirdRequests_Factory(
      Provider<Context> contextProvider,
      Provider<TokenRefreshAuthenticator> authenticatorProvider) {
    this.contextProvider = contextProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public FleetbirdRequests get() {
    return newInstance(contextProvider.get(), authenticatorProvider.get());
  }

  public static FleetbirdRequests_Factory create(
      Provider<Context> contextProvider,
      Provider<TokenRefreshAuthenticator> authenticatorProvider) {
    return new FleetbirdRequests_Factory(contextProvider, authenticatorProvider);
  }

  /**
   * Static entry point that builds an instance straight from values, without providers.
   */
  public static FleetbirdRequests newInstance(Context context,
      TokenRefreshAuthenticator authenticator) {
    return new FleetbirdRequests(context, authenticator);
  }
}
