/*
 * Exposes PayfortModule.provideAdapterFactory as a Dagger Factory of Retrofit CallAdapter.Factory.
 * get delegates to the static method, which throws a NullPointerException with the given message
 * if the module returns null.
 */
package com.sysarel.paymentapi.di.payfort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class PayfortModule_ProvideAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final PayfortModule module;

  public PayfortModule_ProvideAdapterFactoryFactory(PayfortModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    // The module method runs on every call. DaggerPayfortComponent adds caching through
    // DoubleCheck.
    return provideAdapterFactory(module);
  }

  public static PayfortModule_ProvideAdapterFactoryFactory create(PayfortModule module) {
    return new PayfortModule_ProvideAdapterFactoryFactory(module);
  }

  public static CallAdapter.Factory provideAdapterFactory(PayfortModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
