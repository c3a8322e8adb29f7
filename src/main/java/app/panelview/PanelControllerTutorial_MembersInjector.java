/*
 * Supplies the tutorial panel's dependencies for Dagger. Eight providers are held, two of them for
 * FleetRemoteConfig. configProvider feeds the member set through PanelController's injectConfig,
 * and configProvider2 feeds the config field PanelControllerTutorial declares itself.
 * injectMembers sets the base members first, then the panel's own four fields.
 */
package app.panelview;

import android.content.Context;

import app.global.CurrentUserViewModel;
import app.global.TextProvider;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelControllerTutorial_MembersInjector implements MembersInjector<PanelControllerTutorial> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TextProvider> textProviderProvider;

  private final Provider<CurrentUserViewModel> currentUserViewModelProvider;

  /**
   * Second provider of the same type, used only for the tutorial's own config field. Because both
   * share a type, swapping them in the constructor or in create would still compile.
   */
  private final Provider<FleetRemoteConfig> configProvider2;

  /**
   * Stores the providers only; the order is the contract with create and the component.
   */
  public PanelControllerTutorial_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<TextProvider> textProviderProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<FleetRemoteConfig> configProvider2) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.textProviderProvider = textProviderProvider;
    this.currentUserViewModelProvider = currentUserViewModelProvider;
    this.configProvider2 = configProvider2;
  }

  /**
   * Static factory returning a new injector as the MembersInjector interface, with the arguments
   * passed through unchanged.
   */
  public static MembersInjector<PanelControllerTutorial> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<TextProvider> textProviderProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<FleetRemoteConfig> configProvider2) {
    return new PanelControllerTutorial_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider, contextProvider, textProviderProvider, currentUserViewModelProvider, configProvider2);
  }

  /**
   * Each provider is resolved at the moment of its call, in line order, and every call overwrites
   * the fields again.
   */
  @Override
  public void injectMembers(PanelControllerTutorial instance) {
    PanelController_MembersInjector.injectTopbarAccessor(instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // Fills the member that PanelController's injector handles, not the tutorial's own config
    // field.
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    // From here on, the fields declared by PanelControllerTutorial are set.
    injectContext(instance, contextProvider.get());
    injectTextProvider(instance, textProviderProvider.get());
    injectCurrentUserViewModel(instance, currentUserViewModelProvider.get());
    // Sets the tutorial's own config field, separate from the value written by the base injector's
    // injectConfig earlier in this method, even though both methods share the name.
    injectConfig(instance, configProvider2.get());
  }

  /**
   * The context whose resources supply the title and text arrays in onCreate.
   */
  public static void injectContext(PanelControllerTutorial instance, Context context) {
    instance.context = context;
  }

  public static void injectTextProvider(PanelControllerTutorial instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  public static void injectCurrentUserViewModel(PanelControllerTutorial instance, CurrentUserViewModel currentUserViewModel) {
    instance.currentUserViewModel = currentUserViewModel;
  }

  /**
   * Only this static injectConfig writes PanelControllerTutorial.config; the base method of the
   * same name never does.
   */
  public static void injectConfig(PanelControllerTutorial instance, FleetRemoteConfig config) {
    instance.config = config;
  }
}
