/*
 * Provides the Gson-based Retrofit converter factory from ApiModule, with a null guard on the
 * result.
 */
package com.sysarel.fleetapi.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideConverterFactory implements Factory<GsonConverterFactory> {
  private final ApiModule module;

  public ApiModule_ProvideConverterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return provideConverter(module);
  }

  public static ApiModule_ProvideConverterFactory create(ApiModule module) {
    return new ApiModule_ProvideConverterFactory(module);
  }

  public static GsonConverterFactory provideConverter(ApiModule instance) {
    // A null result from provideConverter raises a NullPointerException with this message instead
    // of being handed on.
    return Preconditions.checkNotNull(instance.provideConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
