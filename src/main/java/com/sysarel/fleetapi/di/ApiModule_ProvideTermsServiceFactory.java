/*
 * Supplies a TermsService by passing a Retrofit instance from its Provider to
 * ApiModule.provideTermsService each time get() is called. The static create builds the factory
 * from a module and a provider.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.TermsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideTermsServiceFactory implements Factory<TermsService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideTermsServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TermsService get() {
    // Holds no instance, so every call fetches Retrofit again and asks the module again.
    return provideTermsService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideTermsServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideTermsServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message below.
   */
  public static TermsService provideTermsService(ApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.provideTermsService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
