/*
 * Hands out CallFeature objects through the module's provideCallFeature. get() uses the static
 * helper, which any caller holding a module reference can also use, and the helper throws
 * NullPointerException when the module returns null. No instance is kept, so each get() constructs
 * a new CallFeature.
 */
package app.injection;

import app.features.CallFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCallFeatureFactory implements Factory<CallFeature> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideCallFeatureFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public CallFeature get() {
        return provideCallFeature(module);
    }

    public static ApplicationModule_ProvideCallFeatureFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideCallFeatureFactory(module);
    }

    public static CallFeature provideCallFeature(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideCallFeature(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
