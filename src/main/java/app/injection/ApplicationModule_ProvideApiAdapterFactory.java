/*
 * Exposes the module's ApiAdapter binding as a Factory: get() calls provideApiAdapter, whose
 * static helper rejects a null result with a NullPointerException. Neither this class nor the
 * module method reuses an instance, so each call returns a new adapter object.
 */
package app.injection;

import app.api.ApiAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApiAdapterFactory implements Factory<ApiAdapter> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApiAdapterFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public ApiAdapter get() {
        return provideApiAdapter(module);
    }

    public static ApplicationModule_ProvideApiAdapterFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideApiAdapterFactory(module);
    }

    public static ApiAdapter provideApiAdapter(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideApiAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
