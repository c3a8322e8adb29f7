/*
 * Sets the three injected fields of a PanelControllerVehicleStatusReport. injectMembers takes one
 * value from each provider and passes it to the matching static setter, which writes the field
 * directly. The setters can also be called alone with a ready value, and create does the same as
 * the constructor.
 */
package app.panelview;

import app.ActivityAccessor;
import app.global.ReservationDataProvider;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector that assigns PanelControllerVehicleStatusReport's injected fields from their providers.
 */
public final class PanelControllerVehicleStatusReport_MembersInjector implements MembersInjector<PanelControllerVehicleStatusReport> {
  /**
   * Providers are held rather than values, so nothing is fetched until injectMembers runs, and
   * each injection gets whatever its provider returns at that moment.
   */
  private final Provider<ActivityAccessor> activityAccessorProvider;
  private final Provider<ReservationDataProvider> reservationDataProviderProvider;
  private final Provider<EventBus> busProvider;

  public PanelControllerVehicleStatusReport_MembersInjector(Provider<ActivityAccessor> activityAccessorProvider, Provider<ReservationDataProvider> reservationDataProviderProvider, Provider<EventBus> busProvider) {
    this.activityAccessorProvider = activityAccessorProvider;
    this.reservationDataProviderProvider = reservationDataProviderProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<PanelControllerVehicleStatusReport> create(Provider<ActivityAccessor> activityAccessorProvider, Provider<ReservationDataProvider> reservationDataProviderProvider, Provider<EventBus> busProvider) {
    return new PanelControllerVehicleStatusReport_MembersInjector(activityAccessorProvider, reservationDataProviderProvider, busProvider);
  }

  @Override
  public void injectMembers(PanelControllerVehicleStatusReport instance) {
    // Each provider is asked once per injected instance, and the fields are written in the order
    // they are declared.
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectReservationDataProvider(instance, reservationDataProviderProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectActivityAccessor(PanelControllerVehicleStatusReport instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectReservationDataProvider(PanelControllerVehicleStatusReport instance, ReservationDataProvider reservationDataProvider) {
    instance.reservationDataProvider = reservationDataProvider;
  }

  public static void injectBus(PanelControllerVehicleStatusReport instance, EventBus bus) {
    instance.bus = bus;
  }
}
