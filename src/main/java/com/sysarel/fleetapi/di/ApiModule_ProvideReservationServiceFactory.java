/*
 * Supplies a ReservationService by handing a Retrofit instance, read from its Provider at each
 * get(), to ApiModule.provideReservationService. The static provideReservationService serves
 * callers that already hold a Retrofit.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.ReservationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideReservationServiceFactory
    implements Factory<ReservationService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideReservationServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReservationService get() {
    // The Retrofit is fetched only now, not at construction, and nothing is cached between calls.
    return provideReservationService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideReservationServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideReservationServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module is turned into a NullPointerException carrying the message below,
   * rather than being returned.
   */
  public static ReservationService provideReservationService(ApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.provideReservationService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
