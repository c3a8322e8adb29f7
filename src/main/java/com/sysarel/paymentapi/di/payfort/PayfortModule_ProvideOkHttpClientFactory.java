/*
 * Exposes PayfortModule.provideOkHttpClient as a Dagger Factory. get delegates to the static
 * method, which throws a NullPointerException with the given message if the module returns null.
 */
package com.sysarel.paymentapi.di.payfort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class PayfortModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final PayfortModule module;

  public PayfortModule_ProvideOkHttpClientFactory(PayfortModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // A new call to the module happens on every get. DaggerPayfortComponent caches the result so
    // one client is shared.
    return provideOkHttpClient(module);
  }

  public static PayfortModule_ProvideOkHttpClientFactory create(PayfortModule module) {
    return new PayfortModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(PayfortModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
