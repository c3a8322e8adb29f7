/*
 * Provides DamageReportService by handing a Retrofit instance, obtained from its provider on
 * demand, to the matching ApiModule method.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.DamageReportService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideDamageReportServiceFactory implements Factory<DamageReportService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideDamageReportServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DamageReportService get() {
    // The provider is consulted on each call, so whether the same Retrofit is reused depends on
    // that provider's scope.
    return provideDamageReportService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideDamageReportServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDamageReportServiceFactory(module, retrofitProvider);
  }

  public static DamageReportService provideDamageReportService(ApiModule instance,
      Retrofit retrofit) {
    // Takes the static path used by both get and direct callers; a null service from the module
    // triggers a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideDamageReportService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
