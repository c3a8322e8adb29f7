/*
 * Fills the injected fields of PanelControllerWeb from ten providers. injectMembers first hands
 * the four fields declared in PanelController to the static setters of
 * PanelController_MembersInjector. It then sets the six fields that belong to PanelControllerWeb
 * itself. Each provider is asked exactly once per injectMembers call. The static setters can also
 * be called on their own to set a single field.
 */
package app.panelview;

import android.content.Context;

import app.ActivityAccessor;
import app.features.WebFeature;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelControllerWeb_MembersInjector implements MembersInjector<PanelControllerWeb> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<TextProvider> textProvider;

  private final Provider<LocationDataProvider> locationDataProvider;

  private final Provider<WebFeature> webFeatureProvider;

  private final Provider<UserDataProvider> userDataProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs, so building the
   * injector creates none of the dependencies.
   */
  public PanelControllerWeb_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<TextProvider> textProvider,
      Provider<LocationDataProvider> locationDataProvider,
      Provider<WebFeature> webFeatureProvider,
      Provider<UserDataProvider> userDataProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.textProvider = textProvider;
    this.locationDataProvider = locationDataProvider;
    this.webFeatureProvider = webFeatureProvider;
    this.userDataProvider = userDataProvider;
  }

  /**
   * Every parameter has a distinct Provider type, so passing arguments in the wrong position fails
   * to compile instead of filling the wrong field.
   */
  public static MembersInjector<PanelControllerWeb> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<TextProvider> textProvider,
      Provider<LocationDataProvider> locationDataProvider,
      Provider<WebFeature> webFeatureProvider,
      Provider<UserDataProvider> userDataProvider) {
    return new PanelControllerWeb_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider, contextProvider, activityAccessorProvider, textProvider, locationDataProvider, webFeatureProvider, userDataProvider);
  }

  @Override
  public void injectMembers(PanelControllerWeb instance) {
    // The inherited fields go through the superclass injector so their assignment is written in
    // one place. Passing instance here compiles only because PanelControllerWeb is a
    // PanelController.
    PanelController_MembersInjector.injectTopbarAccessor(instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    // From here on the fields belong to PanelControllerWeb. No setter reads another field, so the
    // order of these calls does not change the result.
    injectContext(instance, contextProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectTextProvider(instance, textProvider.get());
    injectLocationDataProvider(instance, locationDataProvider.get());
    injectWebFeature(instance, webFeatureProvider.get());
    injectUserDataProvider(instance, userDataProvider.get());
  }

  /**
   * Like the other static setters, this writes the package-visible field directly and stores a
   * null from the provider as it is.
   */
  public static void injectContext(PanelControllerWeb instance, Context context) {
    instance.context = context;
  }

  /**
   * Together with the setters below, this is public and static so other injectors, or code that
   * sets a single dependency, can use it without an injector instance.
   */
  public static void injectActivityAccessor(PanelControllerWeb instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectTextProvider(PanelControllerWeb instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  public static void injectLocationDataProvider(PanelControllerWeb instance,
      LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }

  public static void injectWebFeature(PanelControllerWeb instance, WebFeature webFeature) {
    instance.webFeature = webFeature;
  }

  public static void injectUserDataProvider(PanelControllerWeb instance,
      UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }
}
