/*
 * Provides NotificationService by delegating to ApiModule with a Retrofit instance resolved
 * through the stored provider, and rejects null.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.service.NotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideNotificationServiceFactory implements Factory<NotificationService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideNotificationServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationService get() {
    // The provider is asked for Retrofit on every get, so no instance is fixed when this factory
    // is built.
    return provideNotificationService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideNotificationServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideNotificationServiceFactory(module, retrofitProvider);
  }

  public static NotificationService provideNotificationService(ApiModule instance,
      Retrofit retrofit) {
    // Works for both get and direct static calls; whenever the module returns null, a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.provideNotificationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
