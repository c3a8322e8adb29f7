/*
 * Creates LocationService through ApiModule, supplying a Retrofit instance pulled from the
 * provider when get is invoked.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideLocationServiceFactory implements Factory<LocationService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideLocationServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationService get() {
    // Because the provider is read inside get, repeated calls may or may not share one Retrofit
    // depending on the provider.
    return provideLocationService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideLocationServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideLocationServiceFactory(module, retrofitProvider);
  }

  public static LocationService provideLocationService(ApiModule instance, Retrofit retrofit) {
    // checkNotNull guarantees a non-null LocationService or a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(instance.provideLocationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
