/*
 * Puts ApplicationModule's DeepLinkManager method behind the Factory interface, so the injector
 * can call get() whenever a DeepLinkManager is needed.
 */
package app.injection;

import app.global.DeepLinkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#provideDeepLinkManager()}
 */
public final class ApplicationModule_ProvideDeepLinkManagerFactory implements Factory<DeepLinkManager> {
  /**
   * This is the module whose method does the real work. It is fixed at construction.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideDeepLinkManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DeepLinkManager get() {
    return provideDeepLinkManager(module);
  }

  public static ApplicationModule_ProvideDeepLinkManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDeepLinkManagerFactory(module);
  }

  public static DeepLinkManager provideDeepLinkManager(ApplicationModule instance) {
    // Fails fast with a NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideDeepLinkManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
