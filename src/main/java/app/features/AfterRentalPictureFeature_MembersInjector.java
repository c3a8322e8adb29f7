/*
 * Fills the injected fields of an AfterRentalPictureFeature, its ActivityAccessor and Context,
 * from two providers. injectMembers resolves each provider and assigns the value through the
 * static inject methods, which write the protected fields directly and so rely on sharing the
 * feature's package.
 */
package app.features;

import android.content.Context;

import app.ActivityAccessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AfterRentalPictureFeature_MembersInjector implements MembersInjector<AfterRentalPictureFeature> {
  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<Context> contextProvider;

  public AfterRentalPictureFeature_MembersInjector(
      Provider<ActivityAccessor> activityAccessorProvider, Provider<Context> contextProvider) {
    this.activityAccessorProvider = activityAccessorProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AfterRentalPictureFeature> create(
      Provider<ActivityAccessor> activityAccessorProvider, Provider<Context> contextProvider) {
    return new AfterRentalPictureFeature_MembersInjector(activityAccessorProvider, contextProvider);
  }

  @Override
  public void injectMembers(AfterRentalPictureFeature instance) {
    // Both providers are resolved on every call, so injecting the same instance twice replaces
    // both fields with fresh values.
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectActivityAccessor(AfterRentalPictureFeature instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectContext(AfterRentalPictureFeature instance, Context context) {
    instance.context = context;
  }
}
