/*
 * Supplies a UserService by passing a Retrofit instance from its Provider to
 * ApiModule.provideUserService whenever get() runs. The static create wraps a module and a
 * provider in a new factory.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    // The Retrofit is read only now, and no result is kept between calls.
    return provideUserService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideUserServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module raises a NullPointerException carrying the message below.
   */
  public static UserService provideUserService(ApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.provideUserService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
