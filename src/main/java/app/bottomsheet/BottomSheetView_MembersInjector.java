/*
 * Sets BottomSheetView's injected manager field from a Dagger Provider. injectMembers calls get
 * once per view and writes the result through the static injectBottomSheetManager, which can also
 * be used on its own.
 */
package app.bottomsheet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetView_MembersInjector implements MembersInjector<BottomSheetView> {
  /**
   * get is called on each injectMembers, not when the injector is built.
   */
  private final Provider<BottomSheetManager> bottomSheetManagerProvider;

  public BottomSheetView_MembersInjector(
      Provider<BottomSheetManager> bottomSheetManagerProvider) {
    this.bottomSheetManagerProvider = bottomSheetManagerProvider;
  }

  public static MembersInjector<BottomSheetView> create(
      Provider<BottomSheetManager> bottomSheetManagerProvider) {
    return new BottomSheetView_MembersInjector(bottomSheetManagerProvider);
  }

  @Override
  public void injectMembers(BottomSheetView instance) {
    injectBottomSheetManager(instance, bottomSheetManagerProvider.get());
  }

  public static void injectBottomSheetManager(BottomSheetView instance,
      BottomSheetManager bottomSheetManager) {
    instance.bottomSheetManager = bottomSheetManager;
  }
}
