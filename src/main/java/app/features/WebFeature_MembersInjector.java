/*
 * Sets the two injected fields of a WebFeature from providers kept since construction.
 * injectMembers asks each provider for a value on every call and passes it to the matching static
 * setter, which writes the protected field directly and can also be called on its own.
 */
package app.features;

import android.content.Context;

import app.ActivityAccessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebFeature_MembersInjector implements MembersInjector<WebFeature> {
  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<Context> contextProvider;

  public WebFeature_MembersInjector(Provider<ActivityAccessor> activityAccessorProvider,
      Provider<Context> contextProvider) {
    this.activityAccessorProvider = activityAccessorProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<WebFeature> create(Provider<ActivityAccessor> activityAccessorProvider,
      Provider<Context> contextProvider) {
    return new WebFeature_MembersInjector(activityAccessorProvider, contextProvider);
    }

  @Override
  public void injectMembers(WebFeature instance) {
    // The accessor is set before the context, and both providers are asked again on each call.
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectActivityAccessor(WebFeature instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectContext(WebFeature instance, Context context) {
    instance.context = context;
  }
}
