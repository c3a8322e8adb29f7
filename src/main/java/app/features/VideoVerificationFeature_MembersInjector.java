/*
 * Sets the two injected fields of a VideoVerificationFeature from providers kept since
 * construction. injectMembers asks each provider for a value on every call and passes it to the
 * matching static setter, which writes the protected field directly and can also be called on its
 * own.
 */
package app.features;

import android.content.Context;

import app.ActivityAccessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoVerificationFeature_MembersInjector implements MembersInjector<VideoVerificationFeature> {
  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<Context> contextProvider;

  public VideoVerificationFeature_MembersInjector(Provider<ActivityAccessor> activityAccessorProvider,
      Provider<Context> contextProvider) {
    this.activityAccessorProvider = activityAccessorProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<VideoVerificationFeature> create(
      Provider<ActivityAccessor> activityAccessorProvider, Provider<Context> contextProvider) {
    return new VideoVerificationFeature_MembersInjector(activityAccessorProvider, contextProvider);
    }

  @Override
  public void injectMembers(VideoVerificationFeature instance) {
    // The accessor provider is asked before the context provider, and both are asked again on each
    // call rather than reusing earlier values.
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectActivityAccessor(VideoVerificationFeature instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectContext(VideoVerificationFeature instance, Context context) {
    instance.context = context;
  }
}
