/*
 * Supplies the nested TopBarView.TopbarAccessor type from ApplicationModule. get() forwards the
 * stored module to the static provide method, which calls the module and null-checks the accessor.
 */
package app.injection;

import app.topbar.TopBarView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#provideTopbarAccessor()}
 */
public final class ApplicationModule_ProvideTopbarAccessorFactory implements Factory<TopBarView.TopbarAccessor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTopbarAccessorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TopBarView.TopbarAccessor get() {
    // Every call asks the module again, because this class keeps no accessor.
    return provideTopbarAccessor(module);
  }

  public static ApplicationModule_ProvideTopbarAccessorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTopbarAccessorFactory(module);
  }

  public static TopBarView.TopbarAccessor provideTopbarAccessor(ApplicationModule instance) {
    // A null accessor triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTopbarAccessor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
