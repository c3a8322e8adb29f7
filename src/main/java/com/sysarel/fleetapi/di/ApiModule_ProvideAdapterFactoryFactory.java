/*
 * Supplies the Retrofit CallAdapter.Factory by delegating to ApiModule.provideAdapterFactory and
 * refusing a null result.
 */
package com.sysarel.fleetapi.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class ApiModule_ProvideAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final ApiModule module;

  public ApiModule_ProvideAdapterFactoryFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    return provideAdapterFactory(module);
  }

  public static ApiModule_ProvideAdapterFactoryFactory create(ApiModule module) {
    return new ApiModule_ProvideAdapterFactoryFactory(module);
  }

  public static CallAdapter.Factory provideAdapterFactory(ApiModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so consumers never receive a missing adapter factory.
    return Preconditions.checkNotNull(instance.provideAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
