/*
 * Provides FleetFormat values for injection by calling ApplicationModule through a static method
 * that null-checks the result.
 */
package app.injection;

import com.sysarel.businesscomponents.util.FleetFormat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#provideFleetFormat()}
 */
public final class ApplicationModule_ProvideFleetFormatFactory implements Factory<FleetFormat> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFleetFormatFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FleetFormat get() {
    return provideFleetFormat(module);
  }

  public static ApplicationModule_ProvideFleetFormatFactory create(ApplicationModule module) {
    // This is equivalent to calling the constructor. The static entry point lets callers build the
    // factory without using new.
    return new ApplicationModule_ProvideFleetFormatFactory(module);
  }

  public static FleetFormat provideFleetFormat(ApplicationModule instance) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideFleetFormat(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
