/*
 * Produces a PayfortService from PayfortModule.providePayfortService, which is given a Retrofit
 * resolved from retrofitProvider. A null result from the module raises a NullPointerException with
 * the given message.
 */
package com.sysarel.paymentapi.di.payfort;

import com.sysarel.paymentapi.service.PayfortService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PayfortModule_ProvidePayfortServiceFactory implements Factory<PayfortService> {
  private final PayfortModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PayfortModule_ProvidePayfortServiceFactory(PayfortModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PayfortService get() {
    // The Retrofit is fetched on every get. When that provider is cached, as in
    // DaggerPayfortComponent, every service is built from the same Retrofit.
    return providePayfortService(module, retrofitProvider.get());
  }

  public static PayfortModule_ProvidePayfortServiceFactory create(PayfortModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PayfortModule_ProvidePayfortServiceFactory(module, retrofitProvider);
  }

  public static PayfortService providePayfortService(PayfortModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providePayfortService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
