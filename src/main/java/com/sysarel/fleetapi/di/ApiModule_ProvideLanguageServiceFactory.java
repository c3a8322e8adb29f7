/*
 * Supplies LanguageService by passing the provider's Retrofit instance into ApiModule and checking
 * the returned value for null.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.LanguageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideLanguageServiceFactory implements Factory<LanguageService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideLanguageServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LanguageService get() {
    // Retrofit is resolved only when get is called, keeping construction of this factory free of
    // side effects.
    return provideLanguageService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideLanguageServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideLanguageServiceFactory(module, retrofitProvider);
  }

  public static LanguageService provideLanguageService(ApiModule instance, Retrofit retrofit) {
    // Callers may use this static method directly with their own module and Retrofit; it still
    // throws on a null service.
    return Preconditions.checkNotNull(instance.provideLanguageService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
