/*
 * Sets the four injected fields of a MapPathController: the event bus, a Context, the API adapter
 * and the directions API. The component passes one Provider per dependency to create.
 * injectMembers resolves each provider once per call, in declared order, and hands the value to
 * the matching static method, which assigns the field. Those static methods can also be called on
 * their own to set a single field.
 */
package app.map;

import android.content.Context;
import app.api.ApiAdapter;
import com.sysarel.directionsapi.api.DirectionsAPI;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector that assigns MapPathController's injected fields from their providers.
 */
public final class MapPathController_MembersInjector implements MembersInjector<MapPathController> {
  private final Provider<EventBus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ApiAdapter> apiAdapterProvider;
  private final Provider<DirectionsAPI> directionsAPIProvider;

  public MapPathController_MembersInjector(Provider<EventBus> busProvider, Provider<Context> contextProvider, Provider<ApiAdapter> apiAdapterProvider, Provider<DirectionsAPI> directionsAPIProvider) {
    this.busProvider = busProvider;
    this.contextProvider = contextProvider;
    this.apiAdapterProvider = apiAdapterProvider;
    this.directionsAPIProvider = directionsAPIProvider;
  }

  public static MembersInjector<MapPathController> create(Provider<EventBus> busProvider, Provider<Context> contextProvider, Provider<ApiAdapter> apiAdapterProvider, Provider<DirectionsAPI> directionsAPIProvider) {
    return new MapPathController_MembersInjector(busProvider, contextProvider, apiAdapterProvider, directionsAPIProvider);
  }

  /**
   * The instance must already be built; this call only fills its fields. Anything the controller
   * does with them has to wait until this call returns.
   */
  @Override
  public void injectMembers(MapPathController instance) {
    injectBus(instance, busProvider.get());
    injectContext(instance, contextProvider.get());
    injectApiAdapter(instance, apiAdapterProvider.get());
    injectDirectionsAPI(instance, directionsAPIProvider.get());
  }

  /**
   * Assigns the field directly, so the field must not be private in MapPathController. The same
   * holds for the other inject methods.
   */
  public static void injectBus(MapPathController instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectContext(MapPathController instance, Context context) {
    instance.context = context;
  }

  public static void injectApiAdapter(MapPathController instance, ApiAdapter apiAdapter) {
    instance.apiAdapter = apiAdapter;
  }

  public static void injectDirectionsAPI(MapPathController instance, DirectionsAPI directionsAPI) {
    instance.directionsAPI = directionsAPI;
  }
}
