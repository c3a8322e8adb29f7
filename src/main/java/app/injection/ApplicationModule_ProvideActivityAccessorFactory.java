/*
 * Wraps ApplicationModule.provideActivityAccessor as a Factory: get() forwards to the static
 * helper, which calls the module method and throws NullPointerException with the given message if
 * it returns null. The factory keeps no instance, so each get() call constructs a new
 * ActivityAccessor.
 */
package app.injection;

import app.ActivityAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideActivityAccessorFactory implements Factory<ActivityAccessor> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideActivityAccessorFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public ActivityAccessor get() {
        return provideActivityAccessor(module);
    }

    public static ApplicationModule_ProvideActivityAccessorFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideActivityAccessorFactory(module);
    }

    public static ActivityAccessor provideActivityAccessor(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideActivityAccessor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
