/*
 * Fills the injected fields of a PanelControllerDamageList from seven providers held since
 * construction. injectMembers first sets the four fields that PanelController declares, through
 * PanelController_MembersInjector, and then the subclass's activityAccessor, callFeature and
 * context. Each static inject method writes one field directly on the instance, so it can also be
 * called on its own. create is a static factory with the same effect as the constructor.
 */
package app.panelview;

import android.content.Context;

import app.ActivityAccessor;
import app.features.CallFeature;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PanelControllerDamageList_MembersInjector implements
        MembersInjector<PanelControllerDamageList> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<CallFeature> callFeatureProvider;

  private final Provider<Context> contextProvider;

  public PanelControllerDamageList_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<CallFeature> callFeatureProvider,
      Provider<Context> contextProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.callFeatureProvider = callFeatureProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PanelControllerDamageList> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<CallFeature> callFeatureProvider,
      Provider<Context> contextProvider) {
    return new PanelControllerDamageList_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider, activityAccessorProvider, callFeatureProvider, contextProvider);
  }

  /**
   * Calls get on each provider at every injection, so whether a field receives a shared or a new
   * object depends on that provider's scope. The base-class fields are always set first. A null
   * instance fails with NullPointerException at the first field write.
   */
  @Override
  public void injectMembers(PanelControllerDamageList instance) {
    PanelController_MembersInjector.injectTopbarAccessor(instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectCallFeature(instance, callFeatureProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Direct field assignment, so activityAccessor, callFeature and context cannot be private in
   * PanelControllerDamageList.
   */
  public static void injectActivityAccessor(PanelControllerDamageList instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectCallFeature(PanelControllerDamageList instance,
      CallFeature callFeature) {
    instance.callFeature = callFeature;
  }

  public static void injectContext(PanelControllerDamageList instance, Context context) {
    instance.context = context;
  }
}
