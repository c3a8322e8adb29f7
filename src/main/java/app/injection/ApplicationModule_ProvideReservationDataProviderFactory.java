/*
 * Produces a ReservationDataProvider from ApplicationModule out of four dependencies, each reached
 * through its own Provider. get() resolves the Context, ApiAdapter, EventBus and SharedPreferences
 * in that order. It then hands them, with the module, to the static provide method, which calls
 * the module and refuses a null result. The factory holds no built object, so each get() repeats
 * the whole lookup.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiAdapter;
import app.global.ReservationDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link Factory} for {@link ApplicationModule#provideReservationDataProvider(Context, ApiAdapter, EventBus, SharedPreferences)}
 */
public final class ApplicationModule_ProvideReservationDataProviderFactory implements Factory<ReservationDataProvider> {
  private final ApplicationModule module;

  /**
   * Each of these four providers is read once per get(), and none of their values is kept between
   * calls.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApiAdapter> apiAdapterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores the module and the four providers as given. Nothing is resolved until get() runs.
   */
  public ApplicationModule_ProvideReservationDataProviderFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<ApiAdapter> apiAdapterProvider, Provider<EventBus> eventBusProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiAdapterProvider = apiAdapterProvider;
    this.eventBusProvider = eventBusProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ReservationDataProvider get() {
    // Java evaluates arguments left to right, so Context is fetched first and SharedPreferences
    // last. If one provider throws, the providers after it are not called.
    return provideReservationDataProvider(module, contextProvider.get(), apiAdapterProvider.get(), eventBusProvider.get(), sharedPreferencesProvider.get());
  }

  public static ApplicationModule_ProvideReservationDataProviderFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<ApiAdapter> apiAdapterProvider, Provider<EventBus> eventBusProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvideReservationDataProviderFactory(module, contextProvider, apiAdapterProvider, eventBusProvider, sharedPreferencesProvider);
  }

  public static ReservationDataProvider provideReservationDataProvider(ApplicationModule instance, Context context, ApiAdapter apiAdapter, EventBus eventBus, SharedPreferences sharedPreferences) {
    // Can be called directly when all four values are already resolved. A null from the module
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReservationDataProvider(context, apiAdapter, eventBus, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
