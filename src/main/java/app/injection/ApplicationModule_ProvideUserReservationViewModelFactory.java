/*
 * Supplies a CurrentUserViewModel by calling provideUserReservationViewModel on ApplicationModule.
 * get() passes the stored module to the static method of that name, which null-checks the result.
 */
package app.injection;

import app.global.CurrentUserViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUserReservationViewModelFactory implements Factory<CurrentUserViewModel> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserReservationViewModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CurrentUserViewModel get() {
    // Each call goes back to the module, because no view model is held here.
    return provideUserReservationViewModel(module);
  }

  public static ApplicationModule_ProvideUserReservationViewModelFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideUserReservationViewModelFactory(module);
  }

  public static CurrentUserViewModel provideUserReservationViewModel(
      ApplicationModule instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideUserReservationViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
