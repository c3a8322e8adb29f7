/*
 * Fills MapFragment's seven @Inject fields, one Provider per field. injectMembers calls get() on
 * every provider at the moment of injection. It writes each value through a static setter, and
 * those setters can reach the protected fields because both classes are in app.map.
 * MapFragment.onCreate depends on this having finished before it registers on the bus.
 */
package app.map;

import android.content.Context;

import app.api.ApiAdapter;
import app.controller.vehicle.VehicleController;
import app.features.QrCodeFeature;
import app.global.CurrentUserViewModel;
import app.global.LocationDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<EventBus> busProvider;

  private final Provider<ApiAdapter> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocationDataProvider> locationProvider;

  private final Provider<QrCodeFeature> qrCodeFeatureProvider;

  private final Provider<CurrentUserViewModel> userViewModelProvider;

  private final Provider<VehicleController> vehicleControllerProvider;

  /**
   * Holds the providers without calling them; no field value is fetched until injectMembers.
   */
  public MapFragment_MembersInjector(Provider<EventBus> busProvider,
      Provider<ApiAdapter> apiProvider, Provider<Context> contextProvider,
      Provider<LocationDataProvider> locationProvider,
      Provider<QrCodeFeature> qrCodeFeatureProvider,
      Provider<CurrentUserViewModel> userViewModelProvider,
      Provider<VehicleController> vehicleControllerProvider) {
    this.busProvider = busProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
    this.qrCodeFeatureProvider = qrCodeFeatureProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.vehicleControllerProvider = vehicleControllerProvider;
  }

  /**
   * A static factory that passes the providers through unchanged, in the same order as the
   * constructor.
   */
  public static MembersInjector<MapFragment> create(Provider<EventBus> busProvider,
      Provider<ApiAdapter> apiProvider, Provider<Context> contextProvider,
      Provider<LocationDataProvider> locationProvider,
      Provider<QrCodeFeature> qrCodeFeatureProvider,
      Provider<CurrentUserViewModel> userViewModelProvider,
      Provider<VehicleController> vehicleControllerProvider) {
    return new MapFragment_MembersInjector(busProvider, apiProvider, contextProvider, locationProvider, qrCodeFeatureProvider, userViewModelProvider, vehicleControllerProvider);
  }

  /**
   * Fields are set in declaration order. A provider that returns a new instance on each get()
   * gives this fragment its own instance.
   */
  @Override
  public void injectMembers(MapFragment instance) {
    injectBus(instance, busProvider.get());
    injectApi(instance, apiProvider.get());
    injectContext(instance, contextProvider.get());
    injectLocationProvider(instance, locationProvider.get());
    injectQrCodeFeature(instance, qrCodeFeatureProvider.get());
    injectUserViewModel(instance, userViewModelProvider.get());
    injectVehicleController(instance, vehicleControllerProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so it can also be called to set a single
   * dependency without the others.
   */
  public static void injectBus(MapFragment instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectApi(MapFragment instance, ApiAdapter api) {
    instance.api = api;
  }

  public static void injectContext(MapFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectLocationProvider(MapFragment instance,
      LocationDataProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectQrCodeFeature(MapFragment instance, QrCodeFeature qrCodeFeature) {
    instance.qrCodeFeature = qrCodeFeature;
  }

  public static void injectUserViewModel(MapFragment instance,
      CurrentUserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }

  public static void injectVehicleController(MapFragment instance,
      VehicleController vehicleController) {
    instance.vehicleController = vehicleController;
  }
}
