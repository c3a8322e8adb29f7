/*
 * Supplies the reservation-history panel's dependencies for Dagger. Seven providers are held.
 * injectMembers sets the four PanelController members through that class's injector, then the bus,
 * context and data provider fields this panel declares. The bus must be set before onResume, which
 * registers the panel on it.
 */
package app.panelview;

import android.content.Context;

import app.global.ReservationDataProvider;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PanelControllerReservationHistory_MembersInjector implements MembersInjector<PanelControllerReservationHistory> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ReservationDataProvider> reservationDataProviderProvider;

  /**
   * Stores the providers only. The order must match create and the component wiring; all types
   * differ, so a swap does not compile.
   */
  public PanelControllerReservationHistory_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<ReservationDataProvider> reservationDataProviderProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.busProvider = busProvider;
    this.contextProvider = contextProvider;
    this.reservationDataProviderProvider = reservationDataProviderProvider;
  }

  /**
   * Static factory that passes its arguments straight to the constructor and returns the injector
   * as the interface type.
   */
  public static MembersInjector<PanelControllerReservationHistory> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<ReservationDataProvider> reservationDataProviderProvider) {
    return new PanelControllerReservationHistory_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider, busProvider, contextProvider, reservationDataProviderProvider);
  }

  /**
   * Resolves each provider once per call, in line order, and writes the value into the panel; a
   * second call overwrites every field again.
   */
  @Override
  public void injectMembers(PanelControllerReservationHistory instance) {
    PanelController_MembersInjector.injectTopbarAccessor(instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    // The panel's own fields start here: bus, then context, then data provider.
    injectBus(instance, busProvider.get());
    injectContext(instance, contextProvider.get());
    injectReservationDataProvider(instance, reservationDataProviderProvider.get());
  }

  /**
   * The bus that onResume registers on and onPause unregisters from.
   */
  public static void injectBus(PanelControllerReservationHistory instance, EventBus bus) {
    instance.bus = bus;
  }

  /**
   * Context used to inflate the rows of the list.
   */
  public static void injectContext(PanelControllerReservationHistory instance, Context context) {
    instance.context = context;
  }

  /**
   * The source of both the cached list shown at once and the refreshed list after each update
   * event.
   */
  public static void injectReservationDataProvider(PanelControllerReservationHistory instance, ReservationDataProvider reservationDataProvider) {
    instance.reservationDataProvider = reservationDataProvider;
  }
}
