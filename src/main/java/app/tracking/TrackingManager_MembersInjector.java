/*
 * Fills the seven @Inject fields of a TrackingManager from Dagger providers. The constructor and
 * the static create factory only store the providers; injectMembers then takes one value from each
 * provider and assigns it through a per-field static setter. TrackingManager's constructor reads
 * sharedPreferences, context, application and firebaseAnalytics right after requesting injection,
 * so each of those fields must already hold a value by then.
 */
package app.tracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.global.LocationDataProvider;
import app.handler.TrackingHandler;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingManager_MembersInjector implements MembersInjector<TrackingManager> {
  /**
   * Providers are kept instead of values, so every injectMembers call asks them again; whether
   * that yields a shared or a new object depends on each provider's binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the LocationDataProvider that TrackingManager reads the user position from.
   */
  private final Provider<LocationDataProvider> locationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<TrackingHandler> handlerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public TrackingManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Application> applicationProvider,
      Provider<LocationDataProvider> locationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<TrackingHandler> handlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
    this.locationProvider = locationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.handlerProvider = handlerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  /**
   * Gives the same result as calling the constructor with the same seven providers.
   */
  public static MembersInjector<TrackingManager> create(
      Provider<Context> contextProvider,
      Provider<Application> applicationProvider,
      Provider<LocationDataProvider> locationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<TrackingHandler> handlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new TrackingManager_MembersInjector(
        contextProvider,
        applicationProvider,
        locationProvider,
        sharedPreferencesProvider,
        analyticsWrapperProvider,
        handlerProvider,
        firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(TrackingManager instance) {
    // Fields are assigned one after another; if a provider's get() throws, the fields set before
    // it keep their values and the rest stay unset.
    injectContext(instance, contextProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectLocationProvider(instance, locationProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    // The TrackingHandler set here is the one TrackingManager disposes and sends app-open events
    // to.
    injectHandler(instance, handlerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  /**
   * The setters write the protected fields directly, which compiles because this class shares the
   * app.tracking package with TrackingManager.
   */
  public static void injectContext(TrackingManager instance, Context context) {
    instance.context = context;
  }

  public static void injectApplication(TrackingManager instance, Application application) {
    instance.application = application;
  }

  public static void injectLocationProvider(
      TrackingManager instance, LocationDataProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectSharedPreferences(
      TrackingManager instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAnalyticsWrapper(
      TrackingManager instance, AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectHandler(TrackingManager instance, TrackingHandler handler) {
    instance.handler = handler;
  }

  public static void injectFirebaseAnalytics(
      TrackingManager instance, FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
