/*
 * Supplies a PromotionCodeService by handing a Retrofit instance to
 * ApiModule.providePromotionCodeService. The Retrofit is read from its Provider only inside get().
 * The static providePromotionCodeService serves code that already has a Retrofit.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.PromotionCodeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePromotionCodeServiceFactory
    implements Factory<PromotionCodeService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePromotionCodeServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromotionCodeService get() {
    // Each call reads the provider again; this factory holds no instance of its own.
    return providePromotionCodeService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePromotionCodeServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePromotionCodeServiceFactory(module, retrofitProvider);
  }

  /**
   * The module's result is checked, and null raises a NullPointerException with the message below.
   */
  public static PromotionCodeService providePromotionCodeService(
      ApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.providePromotionCodeService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
