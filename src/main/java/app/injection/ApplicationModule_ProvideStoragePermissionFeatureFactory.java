/*
 * Supplies a StoragePermissionFeature for injection. get() passes the stored ApplicationModule to
 * the static provide method, which returns the module's result after checking it is not null.
 */
package app.injection;

import app.features.StoragePermissionFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideStoragePermissionFeatureFactory implements Factory<StoragePermissionFeature> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideStoragePermissionFeatureFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public StoragePermissionFeature get() {
    // No instance is stored here, so repeated calls each reach the module.
    return provideStoragePermissionFeature(module);
  }

  public static ApplicationModule_ProvideStoragePermissionFeatureFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideStoragePermissionFeatureFactory(module);
  }

  public static StoragePermissionFeature provideStoragePermissionFeature(
      ApplicationModule instance) {
    // If the module returns null, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.provideStoragePermissionFeature(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
