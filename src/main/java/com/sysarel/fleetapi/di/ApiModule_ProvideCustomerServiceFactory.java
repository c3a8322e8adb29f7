/*
 * Builds CustomerService through ApiModule, passing the Retrofit instance taken from the injected
 * provider at the moment get runs.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.CustomerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCustomerServiceFactory implements Factory<CustomerService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCustomerServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerService get() {
    // Resolving the provider inside get means no Retrofit instance is needed until a
    // CustomerService is actually requested.
    return provideCustomerService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideCustomerServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCustomerServiceFactory(module, retrofitProvider);
  }

  public static CustomerService provideCustomerService(ApiModule instance, Retrofit retrofit) {
    // checkNotNull converts a null module result into a NullPointerException, so any object
    // returned here is non-null.
    return Preconditions.checkNotNull(instance.provideCustomerService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
