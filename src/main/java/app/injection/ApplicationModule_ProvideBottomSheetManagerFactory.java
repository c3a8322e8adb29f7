/*
 * Turns ApplicationModule.provideBottomSheetManager into a Factory. create() only stores the
 * module; the BottomSheetManager is constructed later, inside get(), through the static helper,
 * which throws NullPointerException on a null return. Nothing here holds a manager, so repeated
 * get() calls produce separate managers.
 */
package app.injection;

import app.bottomsheet.BottomSheetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBottomSheetManagerFactory implements Factory<BottomSheetManager> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideBottomSheetManagerFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public BottomSheetManager get() {
        return provideBottomSheetManager(module);
    }

    public static ApplicationModule_ProvideBottomSheetManagerFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideBottomSheetManagerFactory(module);
    }

    public static BottomSheetManager provideBottomSheetManager(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideBottomSheetManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
