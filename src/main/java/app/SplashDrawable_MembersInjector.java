/*
 * Gives SplashDrawable its Context. The provider is stored when this class is built and asked once
 * per injectMembers call, and the static setter writes the result into the protected field.
 */
package app;

import android.content.Context;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that assigns SplashDrawable's injected fields from their providers.
 */
public final class SplashDrawable_MembersInjector implements MembersInjector<SplashDrawable> {
  private final Provider<Context> contextProvider;

  public SplashDrawable_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SplashDrawable> create(Provider<Context> contextProvider) {
    return new SplashDrawable_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SplashDrawable instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * SplashDrawable reads this field in its constructor right after injection, so it must be set by
   * then.
   */
  public static void injectContext(SplashDrawable instance, Context context) {
    instance.context = context;
  }
}
