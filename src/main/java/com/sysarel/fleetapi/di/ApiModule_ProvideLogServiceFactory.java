/*
 * Yields LogService from ApiModule using the Retrofit instance supplied by its provider, with a
 * null check on the outcome.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.LogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideLogServiceFactory implements Factory<LogService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideLogServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogService get() {
    // Retrofit comes from the provider at call time; the factory holds only the handle, never the
    // instance.
    return provideLogService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideLogServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideLogServiceFactory(module, retrofitProvider);
  }

  public static LogService provideLogService(ApiModule instance, Retrofit retrofit) {
    // A null LogService from the module is turned into a NullPointerException here instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideLogService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
