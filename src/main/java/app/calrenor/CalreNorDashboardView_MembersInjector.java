/*
 * Writes the view's hudManager field with a value from its provider. injectMembers fetches the
 * value and passes it to the static setter, which can also be called directly.
 */
package app.calrenor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the CalreNorDashboardView manager field; called from
 * onFinishInflate through the application component.
 */
public final class CalreNorDashboardView_MembersInjector implements MembersInjector<CalreNorDashboardView> {
    private final Provider<CalreNorManager> hudManagerProvider;

    public CalreNorDashboardView_MembersInjector(Provider<CalreNorManager> hudManagerProvider) {
        this.hudManagerProvider = hudManagerProvider;
    }

    public static MembersInjector<CalreNorDashboardView> create(Provider<CalreNorManager> hudManagerProvider) {
        return new CalreNorDashboardView_MembersInjector(hudManagerProvider);
    }

    @Override
    public void injectMembers(CalreNorDashboardView instance) {
        // Asks the provider again on each call, so whether views share one manager depends on the
        // provider's scope.
        injectHudManager(instance, hudManagerProvider.get());
    }

    /**
     * The direct field write works because hudManager is protected and this class is in the same
     * package.
     */
    public static void injectHudManager(CalreNorDashboardView instance,
                                        CalreNorManager hudManager) {
        instance.hudManager = hudManager;
    }
}
