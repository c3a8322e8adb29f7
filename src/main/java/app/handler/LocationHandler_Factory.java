/*
 * Creates LocationHandler instances by passing a FleetAPI from the provider to its constructor.
 */
package app.handler;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationHandler_Factory implements Factory<LocationHandler> {
    private final Provider<FleetAPI> apiProvider;

    public LocationHandler_Factory(Provider<FleetAPI> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public LocationHandler get() {
        // Each call builds a new handler; only the FleetAPI comes from the provider.
        return newInstance(apiProvider.get());
    }

    public static LocationHandler_Factory create(Provider<FleetAPI> apiProvider) {
        return new LocationHandler_Factory(apiProvider);
    }

    /**
     * Static so a handler can be built from an API object without creating a factory.
     */
    public static LocationHandler newInstance(FleetAPI api) {
        return new LocationHandler(api);
    }
}
