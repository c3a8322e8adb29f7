/*
 * Sets the two injected fields of a QrCodeFeature from providers kept since construction.
 * injectMembers asks each provider for a value on every call, accessor first and then context, and
 * passes them to the static setters, which write the protected fields directly and can also be
 * called on their own.
 */
package app.features;

import android.content.Context;

import app.ActivityAccessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrCodeFeature_MembersInjector implements MembersInjector<QrCodeFeature> {
  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<Context> contextProvider;

  public QrCodeFeature_MembersInjector(Provider<ActivityAccessor> activityAccessorProvider,
      Provider<Context> contextProvider) {
    this.activityAccessorProvider = activityAccessorProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<QrCodeFeature> create(Provider<ActivityAccessor> activityAccessorProvider,
      Provider<Context> contextProvider) {
    return new QrCodeFeature_MembersInjector(activityAccessorProvider, contextProvider);
    }

  /**
   * Fresh values are requested on each call, so whether instances share them depends on the
   * providers.
   */
  @Override
  public void injectMembers(QrCodeFeature instance) {
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectActivityAccessor(QrCodeFeature instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectContext(QrCodeFeature instance, Context context) {
    instance.context = context;
  }
}
