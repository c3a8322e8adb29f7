/*
 * Sets the HelmetCheckHandler's api field from a FleetAPI provider. injectMembers gets the value
 * and passes it to the static setter.
 */
package app.handler;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelmetCheckHandler_MembersInjector implements MembersInjector<HelmetCheckHandler> {
    private final Provider<FleetAPI> apiProvider;

    public HelmetCheckHandler_MembersInjector(Provider<FleetAPI> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<HelmetCheckHandler> create(Provider<FleetAPI> apiProvider) {
        return new HelmetCheckHandler_MembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(HelmetCheckHandler instance) {
        // Calls the provider on each injection; whether handlers share one API object depends on
        // the provider.
        injectApi(instance, apiProvider.get());
    }

    public static void injectApi(HelmetCheckHandler instance, FleetAPI api) {
        instance.api = api;
    }
}
