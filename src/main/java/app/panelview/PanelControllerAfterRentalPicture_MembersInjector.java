/*
 * Fills the injected fields of a PanelControllerAfterRentalPicture from six providers held since
 * construction. injectMembers first sets the four fields declared in PanelController through
 * PanelController_MembersInjector, then sets the subclass's own context and textProvider. The
 * static inject methods write those fields directly, so they can also be used on their own. create
 * is a static factory with the same effect as the constructor.
 */
package app.panelview;

import android.content.Context;

import app.global.TextProvider;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PanelControllerAfterRentalPicture_MembersInjector implements
        MembersInjector<PanelControllerAfterRentalPicture> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TextProvider> textProvider;

  public PanelControllerAfterRentalPicture_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<TextProvider> textProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.textProvider = textProvider;
  }

  public static MembersInjector<PanelControllerAfterRentalPicture> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<TextProvider> textProvider) {
    return new PanelControllerAfterRentalPicture_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider, contextProvider, textProvider);
  }

  /**
   * Calls get on each provider at every injection, so what each field receives depends on how that
   * provider is scoped. The base-class fields are set before the subclass's own fields. A null
   * instance fails with NullPointerException at the first field write.
   */
  @Override
  public void injectMembers(PanelControllerAfterRentalPicture instance) {
    PanelController_MembersInjector.injectTopbarAccessor(instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    injectContext(instance, contextProvider.get());
    injectTextProvider(instance, textProvider.get());
  }

  /**
   * Writes the field directly, so context cannot be private in the target class.
   */
  public static void injectContext(PanelControllerAfterRentalPicture instance, Context context) {
    instance.context = context;
  }

  public static void injectTextProvider(PanelControllerAfterRentalPicture instance,
      TextProvider textProvider) {
    instance.textProvider = textProvider;
  }
}
