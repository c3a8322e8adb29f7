/*
 * Sets every injected field of a PanelControllerLogin. It first fills the four fields declared by
 * PanelController, through PanelController_MembersInjector, and then the eight declared by the
 * panel itself, through the static inject methods below. It holds one Provider per field, in the
 * order the constructor and create take them, and injectMembers calls get on each once per
 * instance. Two providers share the type FleetRemoteConfig: configProvider feeds the base class's
 * injectConfig, and configProvider2 feeds this class's injectConfig.
 */
package app.panelview;

import android.content.Context;

import app.ActivityAccessor;
import app.api.ApiAdapter;
import app.controller.ServiceNotificationHandler;
import app.global.LocationDataProvider;
import app.global.UserDataProvider;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PanelControllerLogin_MembersInjector implements MembersInjector<PanelControllerLogin> {
  /**
   * These first four providers serve the fields set through PanelController_MembersInjector; the
   * rest serve PanelControllerLogin's own fields.
   */
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<ApiAdapter> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocationDataProvider> locationDataProviderProvider;

  /**
   * Kept apart from configProvider. Whether both yield the same object depends on how the
   * FleetRemoteConfig binding is scoped.
   */
  private final Provider<FleetRemoteConfig> configProvider2;

  private final Provider<ServiceNotificationHandler> serviceNotificationHandlerProvider;

  private final Provider<UserDataProvider> userDataProviderProvider;

  /**
   * The parameters come in the same order as the fields and as create takes them. Swapping two of
   * the same type, such as the two config providers, would still compile but would fill the wrong
   * field.
   */
  public PanelControllerLogin_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<EventBus> busProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<ApiAdapter> apiProvider,
      Provider<Context> contextProvider,
      Provider<LocationDataProvider> locationDataProviderProvider,
      Provider<FleetRemoteConfig> configProvider2,
      Provider<ServiceNotificationHandler> serviceNotificationHandlerProvider,
      Provider<UserDataProvider> userDataProviderProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.busProvider = busProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.locationDataProviderProvider = locationDataProviderProvider;
    this.configProvider2 = configProvider2;
    this.serviceNotificationHandlerProvider = serviceNotificationHandlerProvider;
    this.userDataProviderProvider = userDataProviderProvider;
  }

  /**
   * Only wraps the constructor and returns the injector as the MembersInjector interface.
   */
  public static MembersInjector<PanelControllerLogin> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<EventBus> busProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<ApiAdapter> apiProvider,
      Provider<Context> contextProvider,
      Provider<LocationDataProvider> locationDataProviderProvider,
      Provider<FleetRemoteConfig> configProvider2,
      Provider<ServiceNotificationHandler> serviceNotificationHandlerProvider,
      Provider<UserDataProvider> userDataProviderProvider) {
    return new PanelControllerLogin_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider, busProvider, activityAccessorProvider, apiProvider, contextProvider, locationDataProviderProvider, configProvider2, serviceNotificationHandlerProvider, userDataProviderProvider);
  }

  @Override
  public void injectMembers(PanelControllerLogin instance) {
    // Base-class fields are set first, so they are already in place while the panel's own fields
    // are written.
    PanelController_MembersInjector.injectTopbarAccessor(instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    injectBus(instance, busProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectApi(instance, apiProvider.get());
    injectContext(instance, contextProvider.get());
    injectLocationDataProvider(instance, locationDataProviderProvider.get());
    // Sets the panel's own config field. The call through PanelController_MembersInjector above
    // sets whichever field that method targets.
    injectConfig(instance, configProvider2.get());
    injectServiceNotificationHandler(instance, serviceNotificationHandlerProvider.get());
    // A null from any provider is stored as it is; nothing here checks the values.
    injectUserDataProvider(instance, userDataProviderProvider.get());
  }

  /**
   * Each setter is public and static and writes exactly one field, so a caller can set a single
   * dependency without an injector.
   */
  public static void injectBus(PanelControllerLogin instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectActivityAccessor(PanelControllerLogin instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectApi(PanelControllerLogin instance, ApiAdapter api) {
    instance.api = api;
  }

  public static void injectContext(PanelControllerLogin instance, Context context) {
    instance.context = context;
  }

  public static void injectLocationDataProvider(PanelControllerLogin instance, LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }

  /**
   * Sets only the config field declared in PanelControllerLogin. A field of the same name in a
   * superclass would be hidden by it, not touched.
   */
  public static void injectConfig(PanelControllerLogin instance, FleetRemoteConfig config) {
    instance.config = config;
  }

  public static void injectServiceNotificationHandler(PanelControllerLogin instance, ServiceNotificationHandler serviceNotificationHandler) {
    instance.serviceNotificationHandler = serviceNotificationHandler;
  }

  public static void injectUserDataProvider(PanelControllerLogin instance, UserDataProvider userDataProvider) {
    // The last field written; after it, injectMembers returns with all twelve fields set.
    instance.userDataProvider = userDataProvider;
  }
}
