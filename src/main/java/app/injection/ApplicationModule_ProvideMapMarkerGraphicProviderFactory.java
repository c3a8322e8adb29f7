/*
 * Yields a MapMarkerGraphicProvider on demand by asking ApplicationModule. get() and the static
 * provide method form a two-step path, and the static method does both the call and the null
 * check.
 */
package app.injection;

import app.map.MapMarkerGraphicProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#provideMapMarkerGraphicProvider()}
 */
public final class ApplicationModule_ProvideMapMarkerGraphicProviderFactory implements Factory<MapMarkerGraphicProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMapMarkerGraphicProviderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MapMarkerGraphicProvider get() {
    // The factory holds only the module, so every call produces whatever the module returns at
    // that moment.
    return provideMapMarkerGraphicProvider(module);
  }

  public static ApplicationModule_ProvideMapMarkerGraphicProviderFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideMapMarkerGraphicProviderFactory(module);
  }

  public static MapMarkerGraphicProvider provideMapMarkerGraphicProvider(
      ApplicationModule instance) {
    // Throws a NullPointerException with this message if the module returns null, so a missing
    // provider is reported at this point rather than later.
    return Preconditions.checkNotNull(
        instance.provideMapMarkerGraphicProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
