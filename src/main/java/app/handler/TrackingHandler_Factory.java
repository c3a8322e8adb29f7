/*
 * Creates TrackingHandler instances by passing a FleetAPI from the provider to the handler's
 * constructor.
 */
package app.handler;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingHandler_Factory implements Factory<TrackingHandler> {
    private final Provider<FleetAPI> apiProvider;

    public TrackingHandler_Factory(Provider<FleetAPI> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public TrackingHandler get() {
        // Builds a new handler on each call; only the FleetAPI comes from the provider.
        return newInstance(apiProvider.get());
    }

    public static TrackingHandler_Factory create(Provider<FleetAPI> apiProvider) {
        return new TrackingHandler_Factory(apiProvider);
    }

    /**
     * Static so a handler can be built from an API object without creating a factory.
     */
    public static TrackingHandler newInstance(FleetAPI api) {
        return new TrackingHandler(api);
    }
}
