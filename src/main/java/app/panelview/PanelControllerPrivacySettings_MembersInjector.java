/*
 * Injects the eight dependencies of a PanelControllerPrivacySettings under Dagger's
 * MembersInjector contract. The constructor and create both store eight providers in a fixed
 * parameter order. injectMembers reads each provider once per call and writes the result into the
 * controller. The first four, which the panel controllers share, are passed to
 * PanelController_MembersInjector's static helpers. Context, SharedPreferences, ActivityAccessor
 * and the push notification wrapper are set by this file's own static inject methods, which can
 * also be called alone to set a single field.
 */
package app.panelview;

import android.content.Context;
import android.content.SharedPreferences;

import app.ActivityAccessor;
import app.pushnotification.PushNotificationWrapper;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelControllerPrivacySettings_MembersInjector
    implements MembersInjector<PanelControllerPrivacySettings> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  /**
   * The four providers from here on feed fields declared on PanelControllerPrivacySettings itself
   * rather than on the shared panel base.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<PushNotificationWrapper> pushNotificationProvider;

  /**
   * The eight parameters are Providers of different generic types, so a swapped pair fails to
   * compile. Adding a dependency means updating this constructor, create and injectMembers
   * together.
   */
  public PanelControllerPrivacySettings_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<PushNotificationWrapper> pushNotificationProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.pushNotificationProvider = pushNotificationProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; the result is the same as calling
   * the constructor.
   */
  public static MembersInjector<PanelControllerPrivacySettings> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<PushNotificationWrapper> pushNotificationProvider) {
    return new PanelControllerPrivacySettings_MembersInjector(
        topbarAccessorProvider,
        trackingManagerProvider,
        analyticsProvider,
        configProvider,
        contextProvider,
        sharedPreferencesProvider,
        activityAccessorProvider,
        pushNotificationProvider);
  }

  /**
   * Makes eight get() calls per injection in a fixed order: the shared base fields, then context,
   * preferences, activity accessor and push notification. If any provider throws, the fields set
   * before it stay set.
   */
  @Override
  public void injectMembers(PanelControllerPrivacySettings instance) {
    PanelController_MembersInjector.injectTopbarAccessor(
        instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(
        instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    injectContext(instance, contextProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectPushNotification(instance, pushNotificationProvider.get());
  }

  public static void injectContext(
      PanelControllerPrivacySettings instance, Context context) {
    instance.context = context;
  }

  /**
   * Each of these setters writes the reference straight into the package-visible field with no
   * validation.
   */
  public static void injectSharedPreferences(
      PanelControllerPrivacySettings instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectActivityAccessor(
      PanelControllerPrivacySettings instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectPushNotification(
      PanelControllerPrivacySettings instance, PushNotificationWrapper pushNotification) {
    instance.pushNotification = pushNotification;
  }
}
