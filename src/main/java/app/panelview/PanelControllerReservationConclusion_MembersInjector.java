/*
 * Supplies the reservation-conclusion panel's dependencies for Dagger. Ten providers are held.
 * injectMembers resolves the four shared by every PanelController through that class's injector,
 * then the six this panel declares itself through the static setters below. Each call to
 * injectMembers resolves every provider again and overwrites the fields.
 */
package app.panelview;

import android.content.Context;

import app.global.CurrentUserViewModel;
import app.global.ReservationDataProvider;
import app.global.TextProvider;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;
import com.sysarel.businesscomponents.util.FleetFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PanelControllerReservationConclusion_MembersInjector implements MembersInjector<PanelControllerReservationConclusion> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TextProvider> textProviderProvider;

  private final Provider<CurrentUserViewModel> currentUserViewModelProvider;

  private final Provider<ReservationDataProvider> reservationProviderProvider;

  private final Provider<FleetFormat> fleetFormatProvider;

  /**
   * Only stores the providers. The parameter order is the contract with create and with the
   * component, and every parameter has a different type, so a mix-up fails to compile.
   */
  public PanelControllerReservationConclusion_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<TextProvider> textProviderProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<ReservationDataProvider> reservationProviderProvider,
      Provider<FleetFormat> fleetFormatProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.busProvider = busProvider;
    this.contextProvider = contextProvider;
    this.textProviderProvider = textProviderProvider;
    this.currentUserViewModelProvider = currentUserViewModelProvider;
    this.reservationProviderProvider = reservationProviderProvider;
    this.fleetFormatProvider = fleetFormatProvider;
  }

  /**
   * Static factory returning a new injector typed as the MembersInjector interface; it adds no
   * logic to the constructor.
   */
  public static MembersInjector<PanelControllerReservationConclusion> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<TextProvider> textProviderProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<ReservationDataProvider> reservationProviderProvider,
      Provider<FleetFormat> fleetFormatProvider) {
    return new PanelControllerReservationConclusion_MembersInjector(topbarAccessorProvider, trackingManagerProvider, analyticsProvider, configProvider, busProvider, contextProvider, textProviderProvider, currentUserViewModelProvider, reservationProviderProvider, fleetFormatProvider);
  }

  /**
   * Base members first, then the panel's own fields, each value taken from its provider at the
   * moment of the call.
   */
  @Override
  public void injectMembers(PanelControllerReservationConclusion instance) {
    // Delegates to the base injector because these fields belong to PanelController and are set
    // there.
    PanelController_MembersInjector.injectTopbarAccessor(instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    // From here on, the fields declared by PanelControllerReservationConclusion are set in
    // declaration order.
    injectBus(instance, busProvider.get());
    injectContext(instance, contextProvider.get());
    injectTextProvider(instance, textProviderProvider.get());
    injectCurrentUserViewModel(instance, currentUserViewModelProvider.get());
    // The reservation provider is what onCreate reads the reservation from; without it, the lookup
    // there would fail.
    injectReservationProvider(instance, reservationProviderProvider.get());
    // The formatter onCreate uses for the duration and distance labels.
    injectFleetFormat(instance, fleetFormatProvider.get());
  }

  /**
   * Each setter is a plain assignment with no check, so it can also set one field by itself,
   * outside injectMembers.
   */
  public static void injectBus(PanelControllerReservationConclusion instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectContext(PanelControllerReservationConclusion instance, Context context) {
    instance.context = context;
  }

  public static void injectTextProvider(PanelControllerReservationConclusion instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  public static void injectCurrentUserViewModel(PanelControllerReservationConclusion instance, CurrentUserViewModel currentUserViewModel) {
    instance.currentUserViewModel = currentUserViewModel;
  }

  /**
   * Assigns the field onCreate uses to look up the reservation by its id.
   */
  public static void injectReservationProvider(PanelControllerReservationConclusion instance, ReservationDataProvider reservationProvider) {
    instance.reservationProvider = reservationProvider;
  }

  /**
   * Assigns the formatter behind the duration and kilometre texts.
   */
  public static void injectFleetFormat(PanelControllerReservationConclusion instance, FleetFormat fleetFormat) {
    instance.fleetFormat = fleetFormat;
  }
}
