/*
 * Adapts the module's provideAfterRentalPictureFeature method to the Factory interface. get() and
 * the static helper both end in the module call, and Preconditions.checkNotNull turns a null
 * result into a NullPointerException carrying the shown message. Nothing is cached here: every
 * get() yields a newly constructed AfterRentalPictureFeature.
 */
package app.injection;

import app.features.AfterRentalPictureFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAfterRentalPictureFeatureFactory implements Factory<AfterRentalPictureFeature> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideAfterRentalPictureFeatureFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public AfterRentalPictureFeature get() {
        return provideAfterRentalPictureFeature(module);
    }

    public static ApplicationModule_ProvideAfterRentalPictureFeatureFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideAfterRentalPictureFeatureFactory(module);
    }

    public static AfterRentalPictureFeature provideAfterRentalPictureFeature(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideAfterRentalPictureFeature(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
