/*
 * Sets every injected field of a PanelControllerMainMenu in one pass. injectMembers first fills
 * the four base-class fields through PanelController_MembersInjector and then the panel's own
 * eight through the static methods here. It calls get on each stored provider once per instance.
 * The providers are fixed at construction, in the order shared by the constructor, create and the
 * field list. Two of them have the type FleetRemoteConfig, one per config field.
 */
package app.panelview;

import android.content.Context;

import app.ActivityAccessor;
import app.global.CurrentUserViewModel;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PanelControllerMainMenu_MembersInjector implements MembersInjector<PanelControllerMainMenu> {
  /**
   * The first four providers feed PanelController's fields; the last eight feed fields declared in
   * PanelControllerMainMenu.
   */
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TextProvider> textProviderProvider;

  private final Provider<CurrentUserViewModel> currentUserViewModelProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<LocationDataProvider> locationDataProviderProvider;

  /**
   * Feeds the panel's own config field. Whether it yields the same object as configProvider
   * depends on how the binding is scoped.
   */
  private final Provider<FleetRemoteConfig> configProvider2;

  private final Provider<UserDataProvider> userDataProviderProvider;

  /**
   * Only stores the providers; no provider is called until injectMembers runs.
   */
  public PanelControllerMainMenu_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<TextProvider> textProviderProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<LocationDataProvider> locationDataProviderProvider,
      Provider<FleetRemoteConfig> configProvider2,
      Provider<UserDataProvider> userDataProviderProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.busProvider = busProvider;
    this.contextProvider = contextProvider;
    this.textProviderProvider = textProviderProvider;
    this.currentUserViewModelProvider = currentUserViewModelProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.locationDataProviderProvider = locationDataProviderProvider;
    this.configProvider2 = configProvider2;
    this.userDataProviderProvider = userDataProviderProvider;
  }

  /**
   * Equivalent to the constructor, with the result returned as the MembersInjector interface.
   */
  public static MembersInjector<PanelControllerMainMenu> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<TextProvider> textProviderProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<LocationDataProvider> locationDataProviderProvider,
      Provider<FleetRemoteConfig> configProvider2,
      Provider<UserDataProvider> userDataProviderProvider) {
    return new PanelControllerMainMenu_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider, busProvider, contextProvider, textProviderProvider, currentUserViewModelProvider, activityAccessorProvider, locationDataProviderProvider, configProvider2, userDataProviderProvider);
  }

  @Override
  public void injectMembers(PanelControllerMainMenu instance) {
    // Base-class fields come first and the panel's own fields follow. Nothing here reads an
    // injected field, so the order only decides when each provider is asked.
    PanelController_MembersInjector.injectTopbarAccessor(instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    injectBus(instance, busProvider.get());
    injectContext(instance, contextProvider.get());
    injectTextProvider(instance, textProviderProvider.get());
    // Set during the panel's constructor, so it is in place before showUser can read the current
    // user.
    injectCurrentUserViewModel(instance, currentUserViewModelProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectLocationDataProvider(instance, locationDataProviderProvider.get());
    // Sets PanelControllerMainMenu.config. The earlier
    // PanelController_MembersInjector.injectConfig call fills whichever field that method targets.
    injectConfig(instance, configProvider2.get());
    // A null from any provider is written as it is; nothing here checks the values.
    injectUserDataProvider(instance, userDataProviderProvider.get());
  }

  /**
   * The public static setters each assign one field, so a caller may set a single dependency
   * without building an injector.
   */
  public static void injectBus(PanelControllerMainMenu instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectContext(PanelControllerMainMenu instance, Context context) {
    instance.context = context;
  }

  public static void injectTextProvider(PanelControllerMainMenu instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  /**
   * Only the reference is assigned, so the panel shares the very object the provider returned.
   */
  public static void injectCurrentUserViewModel(PanelControllerMainMenu instance, CurrentUserViewModel currentUserViewModel) {
    instance.currentUserViewModel = currentUserViewModel;
  }

  public static void injectActivityAccessor(PanelControllerMainMenu instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectLocationDataProvider(PanelControllerMainMenu instance, LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }

  /**
   * Writes only the config field of PanelControllerMainMenu; a same-named superclass field would
   * stay as it was.
   */
  public static void injectConfig(PanelControllerMainMenu instance, FleetRemoteConfig config) {
    instance.config = config;
  }

  public static void injectUserDataProvider(PanelControllerMainMenu instance, UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }
}
