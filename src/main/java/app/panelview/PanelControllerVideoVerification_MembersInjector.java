/*
 * Fills every injected field of a PanelControllerVideoVerification. It first sets the four fields
 * handled by PanelController's injector, then the six declared in the panel itself. The
 * constructor and create take the ten providers in that same order, and injectMembers asks each
 * one once. configProvider goes to PanelController's injectConfig and configProvider2 to the
 * config field declared in the panel, so two FleetRemoteConfig values are fetched per injection.
 */
package app.panelview;

import android.content.Context;

import app.ActivityAccessor;
import app.api.ApiAdapter;
import app.global.UserDataProvider;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PanelControllerVideoVerification_MembersInjector implements MembersInjector<PanelControllerVideoVerification> {
  /**
   * The first four providers serve the setters of PanelController's injector, and their order
   * matches the calls in injectMembers.
   */
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiAdapter> apiProvider;

  private final Provider<UserDataProvider> userDataProviderProvider;

  /**
   * Feeds the panel's own config field, which showStep and onNext read to check the Ixrerex flag.
   */
  private final Provider<FleetRemoteConfig> configProvider2;

  private final Provider<EventBus> busProvider;

  public PanelControllerVideoVerification_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<Context> contextProvider,
      Provider<ApiAdapter> apiProvider,
      Provider<UserDataProvider> userDataProviderProvider,
      Provider<FleetRemoteConfig> configProvider2,
      Provider<EventBus> busProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.userDataProviderProvider = userDataProviderProvider;
    this.configProvider2 = configProvider2;
    this.busProvider = busProvider;
  }

  public static MembersInjector<PanelControllerVideoVerification> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<Context> contextProvider,
      Provider<ApiAdapter> apiProvider,
      Provider<UserDataProvider> userDataProviderProvider,
      Provider<FleetRemoteConfig> configProvider2,
      Provider<EventBus> busProvider) {
    return new PanelControllerVideoVerification_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider, activityAccessorProvider, contextProvider, apiProvider, userDataProviderProvider, configProvider2, busProvider);
  }

  @Override
  public void injectMembers(PanelControllerVideoVerification instance) {
    // Base-class setters run first through PanelController's own injector, then the panel's fields
    // are written.
    PanelController_MembersInjector.injectTopbarAccessor(instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectContext(instance, contextProvider.get());
    injectApi(instance, apiProvider.get());
    injectUserDataProvider(instance, userDataProviderProvider.get());
    // Writes the config field declared in the panel, separate from the one set from configProvider
    // above.
    injectConfig(instance, configProvider2.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectActivityAccessor(PanelControllerVideoVerification instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectContext(PanelControllerVideoVerification instance, Context context) {
    instance.context = context;
  }

  public static void injectApi(PanelControllerVideoVerification instance, ApiAdapter api) {
    instance.api = api;
  }

  public static void injectUserDataProvider(PanelControllerVideoVerification instance, UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }

  /**
   * instance has the static type PanelControllerVideoVerification, so this assignment resolves to
   * the config field declared in that class rather than any field of the same name in a
   * superclass.
   */
  public static void injectConfig(PanelControllerVideoVerification instance, FleetRemoteConfig config) {
    instance.config = config;
  }

  public static void injectBus(PanelControllerVideoVerification instance, EventBus bus) {
    instance.bus = bus;
  }
}
