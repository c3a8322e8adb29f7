/*
 * Supplies a CameraPermissionFeature to injection from ApplicationModule. get() passes the stored
 * module to the static provide method, which calls the module and rejects a null result.
 */
package app.injection;

import app.features.CameraPermissionFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCameraPermissionFeatureFactory implements Factory<CameraPermissionFeature> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCameraPermissionFeatureFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CameraPermissionFeature get() {
    // No instance is kept here, so every call asks the module again. Whether the same object comes
    // back is up to ApplicationModule.
    return provideCameraPermissionFeature(module);
  }

  public static ApplicationModule_ProvideCameraPermissionFeatureFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideCameraPermissionFeatureFactory(module);
  }

  public static CameraPermissionFeature provideCameraPermissionFeature(
      ApplicationModule instance) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // letting null be injected.
    return Preconditions.checkNotNull(
        instance.provideCameraPermissionFeature(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
