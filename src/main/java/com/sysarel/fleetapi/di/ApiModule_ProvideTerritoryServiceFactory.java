/*
 * Supplies a TerritoryService by handing a Retrofit instance, read from its Provider at each
 * get(), to ApiModule.provideTerritoryService. The static provideTerritoryService lets callers
 * that already have a Retrofit skip the Provider.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.TerritoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideTerritoryServiceFactory implements Factory<TerritoryService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideTerritoryServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TerritoryService get() {
    // Nothing is cached, so each call repeats the Retrofit lookup and the module call.
    return provideTerritoryService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideTerritoryServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideTerritoryServiceFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException with the message below instead of returning a null service.
   */
  public static TerritoryService provideTerritoryService(ApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.provideTerritoryService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
