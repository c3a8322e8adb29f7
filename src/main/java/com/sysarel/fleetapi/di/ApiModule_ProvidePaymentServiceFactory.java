/*
 * Supplies a PaymentService by passing a Retrofit instance, taken from its Provider at each get(),
 * to ApiModule.providePaymentService. The static create builds the factory from a module and a
 * provider.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.PaymentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePaymentServiceFactory implements Factory<PaymentService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePaymentServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentService get() {
    // No result is kept, so each get() repeats the Retrofit lookup and the module call.
    return providePaymentService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePaymentServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePaymentServiceFactory(module, retrofitProvider);
  }

  /**
   * Fails fast with a NullPointerException and the message below if the module returns null.
   */
  public static PaymentService providePaymentService(ApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.providePaymentService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
