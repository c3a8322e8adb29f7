/*
 * Supplies a VehicleService by handing a Retrofit instance, taken from its Provider at each get(),
 * to ApiModule.provideVehicleService. The static provideVehicleService serves callers that already
 * hold a Retrofit.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.VehicleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideVehicleServiceFactory implements Factory<VehicleService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideVehicleServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VehicleService get() {
    // This factory stores no service, so repeated calls repeat both the lookup and the module
    // call.
    return provideVehicleService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideVehicleServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideVehicleServiceFactory(module, retrofitProvider);
  }

  /**
   * Fails with a NullPointerException and the message below when the module returns null.
   */
  public static VehicleService provideVehicleService(ApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.provideVehicleService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
