/*
 * Exposes ApplicationModule's TextProvider through get(). A static helper both calls the module
 * and null-checks what it returns.
 */
package app.injection;

import app.global.TextProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#provideTextProvider()}
 */
public final class ApplicationModule_ProvideTextProviderFactory implements Factory<TextProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTextProviderFactory(ApplicationModule module) {
    // The module is kept as given and used by every later get().
    this.module = module;
  }

  @Override
  public TextProvider get() {
    return provideTextProvider(module);
  }

  public static ApplicationModule_ProvideTextProviderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTextProviderFactory(module);
  }

  public static TextProvider provideTextProvider(ApplicationModule instance) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTextProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
