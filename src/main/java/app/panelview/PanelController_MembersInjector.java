/*
 * Sets the four injected fields declared in PanelController from providers: the top bar accessor,
 * tracking manager, analytics wrapper and remote configuration. injectMembers fetches each
 * provider once per call. The static setters are also called by
 * PanelControllerWeb_MembersInjector, so a subclass fills the fields it inherits with the same
 * assignments.
 */
package app.panelview;

import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelController_MembersInjector implements MembersInjector<PanelController> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  /**
   * Keeps the providers unresolved; dependencies are only fetched when injectMembers runs, once
   * per injected instance.
   */
  public PanelController_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<PanelController> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider) {
    return new PanelController_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider);
  }

  @Override
  public void injectMembers(PanelController instance) {
    // The four setters are independent of each other, so their order has no effect. A null from
    // any provider is stored as it is.
    injectTopbarAccessor(instance, topbarAccessorProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * Public and static so subclass injectors can set this inherited field without holding an
   * instance of this injector.
   */
  public static void injectTopbarAccessor(PanelController instance,
      TopBarView.TopbarAccessor topbarAccessor) {
    instance.topbarAccessor = topbarAccessor;
  }

  public static void injectTrackingManager(PanelController instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectAnalytics(PanelController instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }

  public static void injectConfig(PanelController instance, FleetRemoteConfig config) {
    instance.config = config;
  }
}
