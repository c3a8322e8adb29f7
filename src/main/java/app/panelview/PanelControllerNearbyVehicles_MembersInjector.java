/*
 * Wires the dependencies of a PanelControllerNearbyVehicles through Dagger's MembersInjector
 * contract. The injector holds five javax.inject providers, and each injectMembers call pulls one
 * value from every provider and writes it into the target. The four values shared by the panel
 * controllers go through PanelController_MembersInjector's static helpers. Only the location
 * source is written directly here. The constructor and create are interchangeable ways to build
 * the injector.
 */
package app.panelview;

import app.global.LocationDataProvider;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelControllerNearbyVehicles_MembersInjector
    implements MembersInjector<PanelControllerNearbyVehicles> {
  /**
   * Providers are kept rather than values, so each injection asks them afresh. Whether that yields
   * a new object or a shared one depends on how each provider is bound.
   */
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<LocationDataProvider> locationDataProvider;

  public PanelControllerNearbyVehicles_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<LocationDataProvider> locationDataProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.locationDataProvider = locationDataProvider;
  }

  public static MembersInjector<PanelControllerNearbyVehicles> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<LocationDataProvider> locationDataProvider) {
    return new PanelControllerNearbyVehicles_MembersInjector(
        topbarAccessorProvider,
        trackingManagerProvider,
        analyticsProvider,
        configProvider,
        locationDataProvider);
  }

  /**
   * Fills the base-controller dependencies first, then the subclass-specific one. A provider that
   * throws leaves the instance partly injected.
   */
  @Override
  public void injectMembers(PanelControllerNearbyVehicles instance) {
    PanelController_MembersInjector.injectTopbarAccessor(
        instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(
        instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    injectLocationDataProvider(instance, locationDataProvider.get());
  }

  /**
   * Static, so a caller can set this one field without a full injector. It does no null check, so
   * a null result is stored as is.
   */
  public static void injectLocationDataProvider(
      PanelControllerNearbyVehicles instance, LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }
}
