/*
 * Supplies a VehicleTypeService by passing a Retrofit instance from its Provider to
 * ApiModule.provideVehicleTypeService each time get() is called. The static create builds the
 * factory from a module and a provider.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.VehicleTypeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideVehicleTypeServiceFactory
    implements Factory<VehicleTypeService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideVehicleTypeServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VehicleTypeService get() {
    // Each call reads the Retrofit provider again; nothing is cached in this factory.
    return provideVehicleTypeService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideVehicleTypeServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideVehicleTypeServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module turns into a NullPointerException with the message below, so callers
   * never receive null.
   */
  public static VehicleTypeService provideVehicleTypeService(ApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.provideVehicleTypeService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
