/*
 * Fills the injected fields of a PanelControllerDamageReport as a Dagger MembersInjector. Each of
 * the eleven dependencies is held as a Provider, and injectMembers calls get() on every provider
 * once per call and hands the result to a static setter. The first four values go through
 * PanelController_MembersInjector's helpers. The other seven go through this class's own helpers,
 * which assign fields declared on the panel type directly. create only forwards its arguments to
 * the constructor, so both take the providers in the same order.
 */
package app.panelview;

import android.content.Context;

import app.ActivityAccessor;
import app.api.ApiAdapter;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.calrenor.CalreNorManager;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;
import com.sysarel.fleetapi.api.FleetAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the providers fixed at construction, so one instance can inject any number
 * of panels.
 */
public final class PanelControllerDamageReport_MembersInjector
    implements MembersInjector<PanelControllerDamageReport> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<ApiAdapter> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CalreNorManager> calreNorManagerProvider;

  private final Provider<TextProvider> textProvider;

  private final Provider<FleetAPI> fleetApiProvider;

  private final Provider<UserDataProvider> userDataProvider;

  /**
   * Stores the providers without calling them or checking them for null; a null provider fails
   * only later, inside injectMembers, with a NullPointerException.
   */
  public PanelControllerDamageReport_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<ApiAdapter> apiProvider,
      Provider<Context> contextProvider,
      Provider<CalreNorManager> calreNorManagerProvider,
      Provider<TextProvider> textProvider,
      Provider<FleetAPI> fleetApiProvider,
      Provider<UserDataProvider> userDataProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.calreNorManagerProvider = calreNorManagerProvider;
    this.textProvider = textProvider;
    this.fleetApiProvider = fleetApiProvider;
    this.userDataProvider = userDataProvider;
  }

  /**
   * Same as calling the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<PanelControllerDamageReport> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<ApiAdapter> apiProvider,
      Provider<Context> contextProvider,
      Provider<CalreNorManager> calreNorManagerProvider,
      Provider<TextProvider> textProvider,
      Provider<FleetAPI> fleetApiProvider,
      Provider<UserDataProvider> userDataProvider) {
    return new PanelControllerDamageReport_MembersInjector(
        topbarAccessorProvider,
        trackingManagerProvider,
        analyticsProvider,
        configProvider,
        activityAccessorProvider,
        apiProvider,
        contextProvider,
        calreNorManagerProvider,
        textProvider,
        fleetApiProvider,
        userDataProvider);
  }

  /**
   * Values are fetched at injection time, not at construction, so each panel gets whatever its
   * providers return when it is injected. Whether that is a shared or a new object depends on each
   * provider.
   */
  @Override
  public void injectMembers(PanelControllerDamageReport panelControllerDamageReport) {
    // These first four values are set through PanelController_MembersInjector's helpers, so their
    // assignment follows that class rather than the helpers below.
    PanelController_MembersInjector.injectTopbarAccessor(
        panelControllerDamageReport, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(
        panelControllerDamageReport, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(
        panelControllerDamageReport, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(
        panelControllerDamageReport, configProvider.get());
    // The remaining seven are set by this class's static helpers, each a single field write on the
    // panel.
    injectActivityAccessor(panelControllerDamageReport, activityAccessorProvider.get());
    injectApi(panelControllerDamageReport, apiProvider.get());
    injectContext(panelControllerDamageReport, contextProvider.get());
    injectCalreNorManager(panelControllerDamageReport, calreNorManagerProvider.get());
    injectTextProvider(panelControllerDamageReport, textProvider.get());
    injectFleetApi(panelControllerDamageReport, fleetApiProvider.get());
    injectUserDataProvider(panelControllerDamageReport, userDataProvider.get());
  }

  /**
   * Public and static, so one field can be set without an injector instance. The field is written
   * directly, so it must be accessible from this package; the same holds for each helper below.
   */
  public static void injectActivityAccessor(
      PanelControllerDamageReport instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectApi(PanelControllerDamageReport instance, ApiAdapter api) {
    instance.api = api;
  }

  public static void injectContext(PanelControllerDamageReport instance, Context context) {
    instance.context = context;
  }

  public static void injectCalreNorManager(
      PanelControllerDamageReport instance, CalreNorManager calreNorManager) {
    instance.calreNorManager = calreNorManager;
  }

  public static void injectTextProvider(
      PanelControllerDamageReport instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  public static void injectFleetApi(PanelControllerDamageReport instance, FleetAPI fleetApi) {
    instance.fleetApi = fleetApi;
  }

  public static void injectUserDataProvider(
      PanelControllerDamageReport instance, UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }
}
