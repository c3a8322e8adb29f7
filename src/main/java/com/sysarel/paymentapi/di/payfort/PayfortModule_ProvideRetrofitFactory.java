/*
 * Builds a Retrofit instance by resolving four inputs (base URL, OkHttp client, call adapter
 * factory and Gson converter factory) and passing them to PayfortModule.provideRetrofit. get
 * resolves the providers in that order on each call and hands the values to the static
 * provideRetrofit. That method throws a NullPointerException with the given message if the module
 * returns null.
 */
package com.sysarel.paymentapi.di.payfort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PayfortModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final PayfortModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> adapterFactoryProvider;

  /**
   * This field receives the Gson converter provider, which DaggerPayfortComponent passes as the
   * fourth provider argument.
   */
  private final Provider<GsonConverterFactory> jsonConverterFactoryProvider;

  public PayfortModule_ProvideRetrofitFactory(PayfortModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> adapterFactoryProvider,
      Provider<GsonConverterFactory> jsonConverterFactoryProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
    this.jsonConverterFactoryProvider = jsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Each provider is asked on every call, so an uncached provider would yield a new client or
    // URL object for each Retrofit built.
    return provideRetrofit(module, baseUrlProvider.get(), okHttpClientProvider.get(), adapterFactoryProvider.get(), jsonConverterFactoryProvider.get());
  }

  public static PayfortModule_ProvideRetrofitFactory create(PayfortModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> adapterFactoryProvider,
      Provider<GsonConverterFactory> jsonConverterFactoryProvider) {
    // This only stores the given providers. None of them is resolved until get is called, so
    // create can run before those providers are able to supply values.
    return new PayfortModule_ProvideRetrofitFactory(module, baseUrlProvider, okHttpClientProvider, adapterFactoryProvider, jsonConverterFactoryProvider);
  }

  public static Retrofit provideRetrofit(PayfortModule instance, String baseUrl,
      OkHttpClient okHttpClient, CallAdapter.Factory adapterFactory,
      GsonConverterFactory jsonConverterFactory) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(baseUrl, okHttpClient, adapterFactory, jsonConverterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
