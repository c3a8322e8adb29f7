/*
 * Fills the five injected fields of a LocationDataProvider from Dagger providers. An injector
 * holds one provider per dependency. injectMembers asks each provider for a value and hands it to
 * a matching static inject method, in the order context, bus, api, locationHandler, fleetFormat.
 * Each static method writes one field directly, so it can also be called alone to set a single
 * dependency.
 */
package app.global;

import android.content.Context;

import app.api.ApiAdapter;
import app.handler.LocationHandler;

import com.sysarel.businesscomponents.util.FleetFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LocationDataProvider_MembersInjector implements MembersInjector<LocationDataProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<ApiAdapter> apiProvider;

  private final Provider<LocationHandler> locationHandlerProvider;

  private final Provider<FleetFormat> fleetFormatProvider;

  public LocationDataProvider_MembersInjector(Provider<Context> contextProvider,
      Provider<EventBus> busProvider, Provider<ApiAdapter> apiProvider,
      Provider<LocationHandler> locationHandlerProvider,
      Provider<FleetFormat> fleetFormatProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.apiProvider = apiProvider;
    this.locationHandlerProvider = locationHandlerProvider;
    this.fleetFormatProvider = fleetFormatProvider;
  }

  /**
   * Static factory with the same effect as the constructor; nothing is injected until
   * injectMembers runs.
   */
  public static MembersInjector<LocationDataProvider> create(
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider,
      Provider<ApiAdapter> apiProvider,
      Provider<LocationHandler> locationHandlerProvider,
      Provider<FleetFormat> fleetFormatProvider) {
    return new LocationDataProvider_MembersInjector(
        contextProvider, busProvider, apiProvider, locationHandlerProvider, fleetFormatProvider);
  }

  @Override
  public void injectMembers(LocationDataProvider instance) {
    // Each provider is asked once per injectMembers call, so injecting two instances calls every
    // get() twice.
    injectContext(instance, contextProvider.get());
    injectBus(instance, busProvider.get());
    injectApi(instance, apiProvider.get());
    injectLocationHandler(instance, locationHandlerProvider.get());
    injectFleetFormat(instance, fleetFormatProvider.get());
  }

  /**
   * Assigns the protected field directly, which compiles because this class is in the same package
   * as LocationDataProvider.
   */
  public static void injectContext(LocationDataProvider instance, Context context) {
    instance.context = context;
  }

  public static void injectBus(LocationDataProvider instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectApi(LocationDataProvider instance, ApiAdapter api) {
    instance.api = api;
  }

  public static void injectLocationHandler(LocationDataProvider instance,
      LocationHandler locationHandler) {
    instance.locationHandler = locationHandler;
  }

  public static void injectFleetFormat(LocationDataProvider instance,
      FleetFormat fleetFormat) {
    instance.fleetFormat = fleetFormat;
  }
}
