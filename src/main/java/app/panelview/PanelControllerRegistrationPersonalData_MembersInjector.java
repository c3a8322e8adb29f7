/*
 * Implements Dagger's MembersInjector for the personal-data panel in the same way as the card-data
 * injector, with eleven providers in place of ten. injectMembers calls get on each provider. Four
 * values (top bar accessor, tracking manager, analytics, remote config) are written through
 * PanelController_MembersInjector into the parent controller's fields. The other seven go through
 * this class's static helpers: api, context, text provider, activity accessor, registration
 * controller, user data and location data. Those helpers assign directly to the panel's fields,
 * which they can reach because the two classes share a package.
 */
package app.panelview;

import android.content.Context;

import app.ActivityAccessor;
import app.api.ApiAdapter;
import app.controller.RegistrationController;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelControllerRegistrationPersonalData_MembersInjector implements MembersInjector<PanelControllerRegistrationPersonalData> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<ApiAdapter> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TextProvider> textProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<RegistrationController> registrationControllerProvider;

  private final Provider<UserDataProvider> userDataProvider;

  private final Provider<LocationDataProvider> locationDataProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs, so a provider that
   * fails does so at injection time.
   */
  public PanelControllerRegistrationPersonalData_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<FleetRemoteConfig> configProvider,
      Provider<ApiAdapter> apiProvider, Provider<Context> contextProvider,
      Provider<TextProvider> textProvider, Provider<ActivityAccessor> activityAccessorProvider,
      Provider<RegistrationController> registrationControllerProvider,
      Provider<UserDataProvider> userDataProvider,
      Provider<LocationDataProvider> locationDataProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.textProvider = textProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.registrationControllerProvider = registrationControllerProvider;
    this.userDataProvider = userDataProvider;
    this.locationDataProvider = locationDataProvider;
  }

  /**
   * Static factory that forwards to the constructor. The eleven arguments are positional and must
   * keep the constructor's order.
   */
  public static MembersInjector<PanelControllerRegistrationPersonalData> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<FleetRemoteConfig> configProvider,
      Provider<ApiAdapter> apiProvider, Provider<Context> contextProvider,
      Provider<TextProvider> textProvider, Provider<ActivityAccessor> activityAccessorProvider,
      Provider<RegistrationController> registrationControllerProvider,
      Provider<UserDataProvider> userDataProvider,
      Provider<LocationDataProvider> locationDataProvider) {
    return new PanelControllerRegistrationPersonalData_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider, apiProvider, contextProvider, textProvider, activityAccessorProvider, registrationControllerProvider, userDataProvider, locationDataProvider);
  }

  /**
   * Parent-level fields are filled first, then the panel's own fields in the order the providers
   * were passed. Each call to injectMembers asks every provider for a value again.
   */
  @Override
  public void injectMembers(PanelControllerRegistrationPersonalData instance) {
    PanelController_MembersInjector.injectTopbarAccessor(instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    injectApi(instance, apiProvider.get());
    injectContext(instance, contextProvider.get());
    injectTextProvider(instance, textProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectRegistrationController(instance, registrationControllerProvider.get());
    injectUserDataProvider(instance, userDataProvider.get());
    injectLocationDataProvider(instance, locationDataProvider.get());
  }

  /**
   * This and the following static helpers each write one field. They allow a single dependency to
   * be set on an instance without building the whole injector.
   */
  public static void injectApi(PanelControllerRegistrationPersonalData instance, ApiAdapter api) {
    instance.api = api;
  }

  public static void injectContext(PanelControllerRegistrationPersonalData instance,
      Context context) {
    instance.context = context;
  }

  public static void injectTextProvider(PanelControllerRegistrationPersonalData instance,
      TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  public static void injectActivityAccessor(PanelControllerRegistrationPersonalData instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  /**
   * The registration controller and the location data provider are dependencies only this panel
   * takes, not the card-data panel.
   */
  public static void injectRegistrationController(PanelControllerRegistrationPersonalData instance,
      RegistrationController registrationController) {
    instance.registrationController = registrationController;
  }

  public static void injectUserDataProvider(PanelControllerRegistrationPersonalData instance,
      UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }

  /**
   * The last helper sets the location data provider. It is also the last field written by
   * injectMembers.
   */
  public static void injectLocationDataProvider(PanelControllerRegistrationPersonalData instance,
      LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }
}
