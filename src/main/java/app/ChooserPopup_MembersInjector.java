/*
 * Dagger's members injector for ChooserPopup. It keeps providers for ActivityAccessor and the
 * camera and storage permission features. injectMembers asks each of them once per call and sets
 * the matching field, activity accessor first. The static inject methods let callers set one field
 * on an instance without going through the providers.
 */
package app;

import app.features.CameraPermissionFeature;
import app.features.StoragePermissionFeature;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that assigns ChooserPopup's injected fields from their providers.
 */
public final class ChooserPopup_MembersInjector implements MembersInjector<ChooserPopup> {
  private final Provider<ActivityAccessor> activityAccessorProvider;
  private final Provider<CameraPermissionFeature> cameraPermissionFeatureProvider;
  private final Provider<StoragePermissionFeature> storagePermissionFeatureProvider;

  /**
   * Stores the providers only; nothing is asked for until injectMembers runs.
   */
  public ChooserPopup_MembersInjector(Provider<ActivityAccessor> activityAccessorProvider, Provider<CameraPermissionFeature> cameraPermissionFeatureProvider, Provider<StoragePermissionFeature> storagePermissionFeatureProvider) {
    this.activityAccessorProvider = activityAccessorProvider;
    this.cameraPermissionFeatureProvider = cameraPermissionFeatureProvider;
    this.storagePermissionFeatureProvider = storagePermissionFeatureProvider;
  }

  public static MembersInjector<ChooserPopup> create(Provider<ActivityAccessor> activityAccessorProvider, Provider<CameraPermissionFeature> cameraPermissionFeatureProvider, Provider<StoragePermissionFeature> storagePermissionFeatureProvider) {
    return new ChooserPopup_MembersInjector(activityAccessorProvider, cameraPermissionFeatureProvider, storagePermissionFeatureProvider);
  }

  @Override
  public void injectMembers(ChooserPopup instance) {
    // ChooserPopup calls this through the component in its constructor, so the fields are set
    // before its onCreate runs.
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectCameraPermissionFeature(instance, cameraPermissionFeatureProvider.get());
    injectStoragePermissionFeature(instance, storagePermissionFeatureProvider.get());
  }

  /**
   * Assigns the protected field directly, which works because this class is in ChooserPopup's
   * package.
   */
  public static void injectActivityAccessor(ChooserPopup instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectCameraPermissionFeature(ChooserPopup instance, CameraPermissionFeature cameraPermissionFeature) {
    instance.cameraPermissionFeature = cameraPermissionFeature;
  }

  public static void injectStoragePermissionFeature(ChooserPopup instance, StoragePermissionFeature storagePermissionFeature) {
    instance.storagePermissionFeature = storagePermissionFeature;
  }
}
