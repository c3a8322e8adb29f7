/*
 * Implements Dagger's MembersInjector for the card-data panel by holding one Provider per
 * dependency. On injectMembers it calls get on each Provider and writes the values into the
 * instance's fields. The top bar accessor, tracking manager, analytics and remote config are set
 * through PanelController_MembersInjector, because those fields belong to the parent controller.
 * The other six are set by this class's static helpers. Those helpers assign directly to the
 * protected fields, which they can reach because the two classes share a package.
 */
package app.panelview;

import android.content.Context;

import app.ActivityAccessor;
import app.api.ApiAdapter;
import app.controller.ServiceNotificationHandler;
import app.global.UserDataProvider;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PanelControllerRegistrationCardData_MembersInjector implements MembersInjector<PanelControllerRegistrationCardData> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<ApiAdapter> apiProvider;

  private final Provider<UserDataProvider> userDataProvider;

  private final Provider<ServiceNotificationHandler> serviceNotificationHandlerProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  /**
   * Only stores the providers. No dependency is resolved until injectMembers runs.
   */
  public PanelControllerRegistrationCardData_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider, Provider<EventBus> busProvider,
      Provider<ApiAdapter> apiProvider, Provider<UserDataProvider> userDataProvider,
      Provider<ServiceNotificationHandler> serviceNotificationHandlerProvider,
      Provider<ActivityAccessor> activityAccessorProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.apiProvider = apiProvider;
    this.userDataProvider = userDataProvider;
    this.serviceNotificationHandlerProvider = serviceNotificationHandlerProvider;
    this.activityAccessorProvider = activityAccessorProvider;
  }

  /**
   * Static factory that forwards to the constructor. The arguments are positional, so their order
   * must match the constructor's parameter order.
   */
  public static MembersInjector<PanelControllerRegistrationCardData> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider, Provider<EventBus> busProvider,
      Provider<ApiAdapter> apiProvider, Provider<UserDataProvider> userDataProvider,
      Provider<ServiceNotificationHandler> serviceNotificationHandlerProvider,
      Provider<ActivityAccessor> activityAccessorProvider) {
    return new PanelControllerRegistrationCardData_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider, contextProvider, busProvider, apiProvider, userDataProvider, serviceNotificationHandlerProvider, activityAccessorProvider);
  }

  /**
   * Parent-level fields are filled first, then this panel's own fields. Each provider is asked for
   * a value once per call, so injecting twice resolves every dependency again.
   */
  @Override
  public void injectMembers(PanelControllerRegistrationCardData instance) {
    PanelController_MembersInjector.injectTopbarAccessor(instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    injectContext(instance, contextProvider.get());
    injectBus(instance, busProvider.get());
    injectApi(instance, apiProvider.get());
    injectUserDataProvider(instance, userDataProvider.get());
    injectServiceNotificationHandler(instance, serviceNotificationHandlerProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
  }

  /**
   * This and the following static helpers set a single field each. They let one dependency be
   * written into an instance without building a whole injector.
   */
  public static void injectContext(PanelControllerRegistrationCardData instance, Context context) {
    instance.context = context;
  }

  public static void injectBus(PanelControllerRegistrationCardData instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectApi(PanelControllerRegistrationCardData instance, ApiAdapter api) {
    instance.api = api;
  }

  public static void injectUserDataProvider(PanelControllerRegistrationCardData instance,
      UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }

  public static void injectServiceNotificationHandler(
      PanelControllerRegistrationCardData instance,
      ServiceNotificationHandler serviceNotificationHandler) {
    instance.serviceNotificationHandler = serviceNotificationHandler;
  }

  public static void injectActivityAccessor(PanelControllerRegistrationCardData instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }
}
