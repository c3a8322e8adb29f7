/*
 * Exposes PayfortModule.provideConverter as a Dagger Factory of GsonConverterFactory. get
 * delegates to the static method, which throws a NullPointerException with the given message if
 * the module returns null.
 */
package com.sysarel.paymentapi.di.payfort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class PayfortModule_ProvideConverterFactory implements Factory<GsonConverterFactory> {
  private final PayfortModule module;

  public PayfortModule_ProvideConverterFactory(PayfortModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    // The module is called on every get. DaggerPayfortComponent caches the result through
    // DoubleCheck.
    return provideConverter(module);
  }

  public static PayfortModule_ProvideConverterFactory create(PayfortModule module) {
    return new PayfortModule_ProvideConverterFactory(module);
  }

  public static GsonConverterFactory provideConverter(PayfortModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
