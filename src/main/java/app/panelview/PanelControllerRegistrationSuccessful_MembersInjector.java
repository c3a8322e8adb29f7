/*
 * Supplies the registration-success panel's dependencies for Dagger. It keeps one Provider per
 * injected field, and injectMembers asks each provider for a value and writes it into the panel.
 * The first four values go into members declared by PanelController, through that class's
 * injector. The last four go into the panel's own @Inject fields, through the static methods here,
 * which can also set a single field on their own.
 */
package app.panelview;

import app.ActivityAccessor;
import app.controller.ServiceNotificationHandler;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelControllerRegistrationSuccessful_MembersInjector implements MembersInjector<PanelControllerRegistrationSuccessful> {
  /**
   * Providers are stored instead of values, so every injectMembers call runs get() again. Whether
   * that returns a new object or a shared one depends on the scope of the binding in the
   * component.
   */
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<TextProvider> textProviderProvider;

  private final Provider<UserDataProvider> userDataProviderProvider;

  private final Provider<ServiceNotificationHandler> serviceNotificationHandlerProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs. The parameter order
   * must match the order create passes them in.
   */
  public PanelControllerRegistrationSuccessful_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<TextProvider> textProviderProvider,
      Provider<UserDataProvider> userDataProviderProvider,
      Provider<ServiceNotificationHandler> serviceNotificationHandlerProvider,
      Provider<ActivityAccessor> activityAccessorProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.textProviderProvider = textProviderProvider;
    this.userDataProviderProvider = userDataProviderProvider;
    this.serviceNotificationHandlerProvider = serviceNotificationHandlerProvider;
    this.activityAccessorProvider = activityAccessorProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor and returns the result
   * as the MembersInjector interface.
   */
  public static MembersInjector<PanelControllerRegistrationSuccessful> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<TextProvider> textProviderProvider,
      Provider<UserDataProvider> userDataProviderProvider,
      Provider<ServiceNotificationHandler> serviceNotificationHandlerProvider,
      Provider<ActivityAccessor> activityAccessorProvider) {
    return new PanelControllerRegistrationSuccessful_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider, textProviderProvider, userDataProviderProvider, serviceNotificationHandlerProvider, activityAccessorProvider);
  }

  @Override
  public void injectMembers(PanelControllerRegistrationSuccessful instance) {
    // Base-class members are set before the subclass fields. The get() calls run in this line
    // order, which matters only if a provider has side effects.
    PanelController_MembersInjector.injectTopbarAccessor(instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    // The panel's own fields follow. They are protected, so these static methods in the same
    // package can assign them directly.
    injectTextProvider(instance, textProviderProvider.get());
    injectUserDataProvider(instance, userDataProviderProvider.get());
    injectServiceNotificationHandler(instance, serviceNotificationHandlerProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
  }

  /**
   * Plain assignment without a null check: a null handed in is stored as it is.
   */
  public static void injectTextProvider(PanelControllerRegistrationSuccessful instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  /**
   * Same pattern for the user data provider field, which onCreate uses to clear the registration
   * flag and read the current user.
   */
  public static void injectUserDataProvider(PanelControllerRegistrationSuccessful instance, UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }

  /**
   * Fills the handler that onDestroy calls; without it, closing the panel would fail there.
   */
  public static void injectServiceNotificationHandler(PanelControllerRegistrationSuccessful instance, ServiceNotificationHandler serviceNotificationHandler) {
    instance.serviceNotificationHandler = serviceNotificationHandler;
  }

  /**
   * Fills the accessor onDestroy uses to find the activity for the notifications.
   */
  public static void injectActivityAccessor(PanelControllerRegistrationSuccessful instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }
}
