/*
 * Supplies a PanelControllerQrReader with six dependencies under Dagger's MembersInjector
 * contract. The providers are stored once. Each injectMembers call reads all six, passes the four
 * shared panel-controller values to PanelController_MembersInjector, and sets the Context and
 * VehicleController fields through this file's static helpers. The injector holds no other state,
 * so repeated calls on different controllers are independent apart from whatever the providers
 * themselves share.
 */
package app.panelview;

import android.content.Context;

import app.controller.vehicle.VehicleController;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelControllerQrReader_MembersInjector
    implements MembersInjector<PanelControllerQrReader> {
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<Context> contextProvider;

  /**
   * Among the injectors here, only the reader's receives a VehicleController.
   */
  private final Provider<VehicleController> vehicleControllerProvider;

  public PanelControllerQrReader_MembersInjector(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<VehicleController> vehicleControllerProvider) {
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.vehicleControllerProvider = vehicleControllerProvider;
  }

  public static MembersInjector<PanelControllerQrReader> create(
      Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<VehicleController> vehicleControllerProvider) {
    return new PanelControllerQrReader_MembersInjector(
        topbarAccessorProvider,
        trackingManagerProvider,
        analyticsProvider,
        configProvider,
        contextProvider,
        vehicleControllerProvider);
  }

  /**
   * Base fields are injected before the reader's own Context and VehicleController. Each provider
   * is queried once per call, and an exception from one leaves the earlier fields assigned.
   */
  @Override
  public void injectMembers(PanelControllerQrReader instance) {
    PanelController_MembersInjector.injectTopbarAccessor(
        instance, topbarAccessorProvider.get());
    PanelController_MembersInjector.injectTrackingManager(
        instance, trackingManagerProvider.get());
    PanelController_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PanelController_MembersInjector.injectConfig(instance, configProvider.get());
    injectContext(instance, contextProvider.get());
    injectVehicleController(instance, vehicleControllerProvider.get());
  }

  /**
   * Both static setters assign directly with no null checks and can set a single field outside a
   * full injection.
   */
  public static void injectContext(PanelControllerQrReader instance, Context context) {
    instance.context = context;
  }

  public static void injectVehicleController(
      PanelControllerQrReader instance, VehicleController vehicleController) {
    instance.vehicleController = vehicleController;
  }
}
