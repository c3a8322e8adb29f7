/*
 * Builds AnalyticsWrapper through the module and fetches its UserDataProvider from an injected
 * Provider. That dependency is looked up on each get() call, not when the factory is created, so
 * the factory can exist before a UserDataProvider does. A null result from the module method
 * throws NullPointerException in the static helper.
 */
package app.injection;

import app.global.UserDataProvider;
import app.tracking.AnalyticsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<AnalyticsWrapper> {
    private final ApplicationModule module;

    private final Provider<UserDataProvider> userDataProvider;

    public ApplicationModule_ProvideAnalyticsFactory(ApplicationModule module, Provider<UserDataProvider> userDataProvider) {
        this.module = module;
        this.userDataProvider = userDataProvider;
    }

    @Override
    public AnalyticsWrapper get() {
        return provideAnalytics(module, userDataProvider.get());
    }

    public static ApplicationModule_ProvideAnalyticsFactory create(ApplicationModule module, Provider<UserDataProvider> userDataProvider) {
        return new ApplicationModule_ProvideAnalyticsFactory(module, userDataProvider);
    }

    /**
     * Can also be called directly with an already resolved UserDataProvider, bypassing the
     * Provider.
     */
    public static AnalyticsWrapper provideAnalytics(ApplicationModule instance, UserDataProvider userDataProvider) {
        return Preconditions.checkNotNull(instance.provideAnalytics(userDataProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
