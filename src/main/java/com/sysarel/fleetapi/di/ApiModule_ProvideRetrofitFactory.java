/*
 * Builds a Retrofit instance from four inputs: a base URL string, an OkHttpClient, a call adapter
 * factory and a Gson converter factory. Each input comes from its own Provider and is passed to
 * ApiModule.provideRetrofit. No input is read when the factory is constructed; all four are read
 * each time get() runs. The static provideRetrofit serves callers that already hold the four
 * values.
 */
package com.sysarel.fleetapi.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  /**
   * Typed only as String, so which string serves as the base URL is decided by whatever provider
   * is passed in at creation.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> adapterFactoryProvider;

  private final Provider<GsonConverterFactory> jsonConverterFactoryProvider;

  public ApiModule_ProvideRetrofitFactory(
      ApiModule module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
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
    // Arguments are fetched in the order URL, client, adapter factory, converter factory. Every
    // Provider is asked again on each call, so an unscoped provider gives a new input for each
    // Retrofit built here.
    return provideRetrofit(
        module,
        baseUrlProvider.get(),
        okHttpClientProvider.get(),
        adapterFactoryProvider.get(),
        jsonConverterFactoryProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(
      ApiModule module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> adapterFactoryProvider,
      Provider<GsonConverterFactory> jsonConverterFactoryProvider) {
    // Arguments are passed through in the same order as the constructor parameters; swapping two
    // Provider arguments of the same type would still compile.
    return new ApiModule_ProvideRetrofitFactory(
        module, baseUrlProvider, okHttpClientProvider, adapterFactoryProvider, jsonConverterFactoryProvider);
  }

  /**
   * Only the module's result is checked: a null Retrofit raises a NullPointerException with the
   * message below. The four arguments are not checked here.
   */
  public static Retrofit provideRetrofit(
      ApiModule module,
      String baseUrl,
      OkHttpClient okHttpClient,
      CallAdapter.Factory adapterFactory,
      GsonConverterFactory jsonConverterFactory) {
    return Preconditions.checkNotNull(
        module.provideRetrofit(baseUrl, okHttpClient, adapterFactory, jsonConverterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
