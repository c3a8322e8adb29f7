/*
 * Supplies a VideoVerificationService by handing a Retrofit instance, read from its Provider at
 * each get(), to ApiModule.provideVideoVerificationService. The static
 * provideVideoVerificationService serves code that already has a Retrofit.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.VideoVerificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideVideoVerificationServiceFactory
    implements Factory<VideoVerificationService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideVideoVerificationServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoVerificationService get() {
    // No instance is held here, so every call fetches Retrofit again and asks the module for
    // another service.
    return provideVideoVerificationService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideVideoVerificationServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideVideoVerificationServiceFactory(module, retrofitProvider);
  }

  /**
   * Only the module's result is checked: a null becomes a NullPointerException carrying the
   * message below, and the Retrofit argument is passed on unchecked.
   */
  public static VideoVerificationService provideVideoVerificationService(
      ApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.provideVideoVerificationService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
