/*
 * Dagger member injector for ReservationDataProvider. It holds one provider for the tracking
 * manager and one for the analytics wrapper. Each injectMembers call takes a value from each
 * provider and writes it straight into the target's package-visible fields. The static inject
 * methods make the same single-field assignments with values the caller supplies.
 */
package app.global;

import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReservationDataProvider_MembersInjector
    implements MembersInjector<ReservationDataProvider> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  public ReservationDataProvider_MembersInjector(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ReservationDataProvider> create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider) {
    return new ReservationDataProvider_MembersInjector(trackingManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ReservationDataProvider instance) {
    // The tracking manager is assigned before analytics, and get() runs on every call, so the
    // providers decide whether instances are shared between targets.
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectTrackingManager(
      ReservationDataProvider instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectAnalytics(
      ReservationDataProvider instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }
}
