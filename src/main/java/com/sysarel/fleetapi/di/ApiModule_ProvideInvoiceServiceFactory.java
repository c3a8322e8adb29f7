/*
 * Produces InvoiceService from ApiModule, resolving Retrofit lazily through its provider and
 * rejecting a null result.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.InvoiceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideInvoiceServiceFactory implements Factory<InvoiceService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideInvoiceServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InvoiceService get() {
    // Each call obtains Retrofit afresh from the provider and delegates to the static method
    // below.
    return provideInvoiceService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideInvoiceServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideInvoiceServiceFactory(module, retrofitProvider);
  }

  public static InvoiceService provideInvoiceService(ApiModule instance, Retrofit retrofit) {
    // A null return from provideInvoiceService becomes a NullPointerException with the fixed
    // message, rather than a silent null.
    return Preconditions.checkNotNull(instance.provideInvoiceService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
