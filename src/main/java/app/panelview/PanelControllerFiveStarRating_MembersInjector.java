/*
 * Fills the injected fields of a PanelControllerFiveStarRating as a Dagger MembersInjector.
 * injectMembers first hands four values to PanelController_MembersInjector's helpers, then sets
 * context, activityAccessor and trackingManager through this class's static helpers, calling get()
 * on every provider once per call. Two TrackingManager providers exist because the panel declares
 * its own trackingManager field alongside the one passed to the base-class helper, and both are
 * set on every injection. create only forwards its arguments to the constructor in the same order.
 */
package app.panelview;

import android.content.Context;

import app.ActivityAccessor;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelControllerFiveStarRating_MembersInjector
    implements MembersInjector<PanelControllerFiveStarRating> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  /**
   * Feeds the panel's own trackingManager field. Both TrackingManager providers share a type, so
   * swapping them in create or the constructor would still compile.
   */
  private final Provider<TrackingManager> trackingManagerProvider2;

  /**
   * Stores the providers without calling them or checking them for null.
   */
  public PanelControllerFiveStarRating_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider2) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.trackingManagerProvider2 = trackingManagerProvider2;
  }

  public static MembersInjector<PanelControllerFiveStarRating> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider2) {
    return new PanelControllerFiveStarRating_MembersInjector(
        topbarAccessorProvider,
        trackingManagerProvider,
        analyticsProvider,
        configProvider,
        contextProvider,
        activityAccessorProvider,
        trackingManagerProvider2);
  }

  /**
   * Values are fetched at injection time, so each panel gets whatever each provider returns then.
   * The two tracking managers come from separate get() calls and need not be the same object.
   */
  @Override
  public void injectMembers(PanelControllerFiveStarRating panelControllerFiveStarRating) {
    PanelController_MembersInjector.injectTopbarAccessor(
        panelControllerFiveStarRating, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(
        panelControllerFiveStarRating, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(
        panelControllerFiveStarRating, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(
        panelControllerFiveStarRating, configProvider.get());
    injectContext(panelControllerFiveStarRating, contextProvider.get());
    injectActivityAccessor(panelControllerFiveStarRating, activityAccessorProvider.get());
    injectTrackingManager(panelControllerFiveStarRating, trackingManagerProvider2.get());
  }

  public static void injectContext(PanelControllerFiveStarRating instance, Context context) {
    instance.context = context;
  }

  public static void injectActivityAccessor(
      PanelControllerFiveStarRating instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  /**
   * Because instance is typed as PanelControllerFiveStarRating, this writes the trackingManager
   * field declared on that class, not one inherited from PanelController.
   */
  public static void injectTrackingManager(
      PanelControllerFiveStarRating instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
