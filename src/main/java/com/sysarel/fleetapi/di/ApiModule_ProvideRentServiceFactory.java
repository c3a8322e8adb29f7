/*
 * Supplies a RentService by passing a Retrofit instance from its Provider to
 * ApiModule.provideRentService whenever get() is called. The static create wraps a module and a
 * provider in a new factory.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.RentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRentServiceFactory implements Factory<RentService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideRentServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RentService get() {
    // No instance is stored here, so repeated calls repeat both the Retrofit lookup and the module
    // call.
    return provideRentService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideRentServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideRentServiceFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null.
   */
  public static RentService provideRentService(ApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.provideRentService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
