/*
 * Supplies an OkHttpClient by handing a TokenRefreshAuthenticator to
 * ApiModule.provideOkHttpClient. The authenticator is fetched from its Provider only when get()
 * runs. The static provideOkHttpClient serves callers that already hold an authenticator and need
 * no Provider.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.api.TokenRefreshAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<TokenRefreshAuthenticator> authenticatorProvider;

  public ApiModule_ProvideOkHttpClientFactory(
      ApiModule module, Provider<TokenRefreshAuthenticator> authenticatorProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here, so every call fetches the authenticator again and asks the module
    // for another client.
    return provideOkHttpClient(module, authenticatorProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(
      ApiModule module, Provider<TokenRefreshAuthenticator> authenticatorProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(module, authenticatorProvider);
  }

  /**
   * A null from the module turns into a NullPointerException carrying the message below, so no
   * null client reaches the caller.
   */
  public static OkHttpClient provideOkHttpClient(
      ApiModule module, TokenRefreshAuthenticator authenticator) {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(authenticator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
