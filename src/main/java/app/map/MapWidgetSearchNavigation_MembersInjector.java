/*
 * Sets the dependency fields of a MapWidgetSearchNavigation through Dagger's MembersInjector
 * contract. The constructor, or the static create factory, stores one Provider per dependency.
 * injectMembers then calls get on each provider in turn and hands the value to the matching static
 * inject method, which writes one field directly. Because this class assigns the fields itself,
 * they must stay visible to the app.map package.
 */
package app.map;

import app.features.QrCodeFeature;
import app.global.LocationDataProvider;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Its only state is the five providers, so one injector can fill any number of instances. Each
 * injectMembers call asks the providers again rather than reusing earlier values.
 */
public final class MapWidgetSearchNavigation_MembersInjector implements MembersInjector<MapWidgetSearchNavigation> {
  private final Provider<EventBus> busProvider;

  private final Provider<QrCodeFeature> qrCodeFeatureProvider;

  private final Provider<LocationDataProvider> locationProviderProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  public MapWidgetSearchNavigation_MembersInjector(
      Provider<EventBus> busProvider,
      Provider<QrCodeFeature> qrCodeFeatureProvider,
      Provider<LocationDataProvider> locationProviderProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider) {
    this.busProvider = busProvider;
    this.qrCodeFeatureProvider = qrCodeFeatureProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Does the same as the constructor; the only difference is that the result is typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<MapWidgetSearchNavigation> create(
      Provider<EventBus> busProvider,
      Provider<QrCodeFeature> qrCodeFeatureProvider,
      Provider<LocationDataProvider> locationProviderProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider) {
    return new MapWidgetSearchNavigation_MembersInjector(busProvider, qrCodeFeatureProvider, locationProviderProvider, trackingManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(MapWidgetSearchNavigation instance) {
    // The fields are written in this fixed order, bus first and analytics last. A null from a
    // provider is stored as it is.
    injectBus(instance, busProvider.get());
    injectQrCodeFeature(instance, qrCodeFeatureProvider.get());
    injectLocationProvider(instance, locationProviderProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Public and static, so any caller can set this one field without building an injector.
   */
  public static void injectBus(MapWidgetSearchNavigation instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectQrCodeFeature(MapWidgetSearchNavigation instance, QrCodeFeature qrCodeFeature) {
    instance.qrCodeFeature = qrCodeFeature;
  }

  public static void injectLocationProvider(MapWidgetSearchNavigation instance, LocationDataProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectTrackingManager(MapWidgetSearchNavigation instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectAnalytics(MapWidgetSearchNavigation instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }
}
