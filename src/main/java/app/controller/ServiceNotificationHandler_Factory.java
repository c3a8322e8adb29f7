/*
 * Builds ServiceNotificationHandler instances for dependency injection from three providers, for
 * the API, the tracking manager and the analytics wrapper. create stores the providers in a new
 * factory, and get() asks each one for a value and hands them to newInstance, which calls the
 * constructor.
 */
package app.controller;

import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceNotificationHandler_Factory implements Factory<ServiceNotificationHandler> {
  private final Provider<FleetAPI> apiProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  public ServiceNotificationHandler_Factory(Provider<FleetAPI> apiProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider) {
    this.apiProvider = apiProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ServiceNotificationHandler get() {
    // The providers are asked on every get(), in constructor argument order, so whether instances
    // are shared depends on the providers and not on this factory.
    return newInstance(apiProvider.get(), trackingManagerProvider.get(), analyticsProvider.get());
  }

  public static ServiceNotificationHandler_Factory create(Provider<FleetAPI> apiProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider) {
    return new ServiceNotificationHandler_Factory(apiProvider, trackingManagerProvider, analyticsProvider);
  }

  public static ServiceNotificationHandler newInstance(FleetAPI api,
      TrackingManager trackingManager, AnalyticsWrapper analytics) {
    return new ServiceNotificationHandler(api, trackingManager, analytics);
  }
}
