/*
 * Dagger factory that builds a FirebaseAnalytics from the module, given a Context. get first
 * resolves the Context provider and then passes the result to the module's method. The static
 * provideFirebaseAnalytics lets the component supply a Context itself. A null result ends in a
 * NullPointerException.
 */
package app.injection;

import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link ApplicationModule#provideFirebaseAnalytics(Context)}
 */
public final class ApplicationModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final ApplicationModule module;

  /**
   * Resolved on each get, not at construction, so the factory can be built before any Context is
   * available.
   */
  private final Provider<Context> cProvider;

  public ApplicationModule_ProvideFirebaseAnalyticsFactory(ApplicationModule module, Provider<Context> cProvider) {
    this.module = module;
    this.cProvider = cProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, cProvider.get());
  }

  public static ApplicationModule_ProvideFirebaseAnalyticsFactory create(ApplicationModule module, Provider<Context> cProvider) {
    return new ApplicationModule_ProvideFirebaseAnalyticsFactory(module, cProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(ApplicationModule instance, Context c) {
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(c), "Cannot return null from a non-@Nullable @Provides method");
  }
}
