/*
 * Supplies a PanelControllerPointOfInterestDetail with its dependencies under Dagger's
 * MembersInjector contract. Five providers are stored at construction, and injectMembers reads
 * each once per call. It hands the topbar accessor, tracking manager, analytics wrapper and remote
 * config to PanelController_MembersInjector, and sets the Android Context field itself. The
 * injector keeps no state beyond its providers, so one instance can inject many controllers.
 */
package app.panelview;

import android.content.Context;

import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelControllerPointOfInterestDetail_MembersInjector
    implements MembersInjector<PanelControllerPointOfInterestDetail> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  /**
   * The only dependency specific to this controller; the other four mirror the set the other panel
   * controllers here receive.
   */
  private final Provider<Context> contextProvider;

  public PanelControllerPointOfInterestDetail_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PanelControllerPointOfInterestDetail> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider) {
    return new PanelControllerPointOfInterestDetail_MembersInjector(
        topbarAccessorProvider,
        trackingManagerProvider,
        analyticsProvider,
        configProvider,
        contextProvider);
  }

  /**
   * Calls get() on every provider each time, so injecting two controllers queries each provider
   * twice. A failure part way through leaves the earlier fields already set.
   */
  @Override
  public void injectMembers(PanelControllerPointOfInterestDetail instance) {
    PanelController_MembersInjector.injectTopbarAccessor(
        instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(
        instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Plain field assignment with no checks, so a null Context is stored unchanged.
   */
  public static void injectContext(
      PanelControllerPointOfInterestDetail instance, Context context) {
    instance.context = context;
  }
}
