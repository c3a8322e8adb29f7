/*
 * Fills the six @Inject fields of a BottomSheetTermsOfService for Dagger. It holds one Provider
 * per field, and injectMembers asks each Provider for a value and writes it straight into the
 * matching protected field, which is possible because both classes share a package. Each static
 * inject method sets one field and can be used on its own, for example to hand a single test
 * double to a sheet. Nothing here checks for null, so whatever a Provider returns is stored as-is.
 */
package app.bottomsheet;

import android.content.Context;

import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.global.UserDataProvider;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetTermsOfService_MembersInjector implements MembersInjector<BottomSheetTermsOfService> {
  /**
   * Providers are stored, not values: get is called again on each injectMembers, so each sheet
   * gets whatever its binding yields at that time.
   */
  private final Provider<UserDataProvider> userDataProvider;

  private final Provider<LocationDataProvider> locationDataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetManager> bottomSheetManagerProvider;

  private final Provider<TextProvider> textProvider;

  private final Provider<FleetAPI> apiProvider;

  public BottomSheetTermsOfService_MembersInjector(Provider<UserDataProvider> userDataProvider,
      Provider<LocationDataProvider> locationDataProvider, Provider<Context> contextProvider,
      Provider<BottomSheetManager> bottomSheetManagerProvider,
      Provider<TextProvider> textProvider, Provider<FleetAPI> apiProvider) {
    this.userDataProvider = userDataProvider;
    this.locationDataProvider = locationDataProvider;
    this.contextProvider = contextProvider;
    this.bottomSheetManagerProvider = bottomSheetManagerProvider;
    this.textProvider = textProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Static factory taking the same six Providers in the same order as the constructor.
   */
  public static MembersInjector<BottomSheetTermsOfService> create(
      Provider<UserDataProvider> userDataProvider,
      Provider<LocationDataProvider> locationDataProvider, Provider<Context> contextProvider,
      Provider<BottomSheetManager> bottomSheetManagerProvider,
      Provider<TextProvider> textProvider, Provider<FleetAPI> apiProvider) {
    return new BottomSheetTermsOfService_MembersInjector(userDataProvider, locationDataProvider, contextProvider, bottomSheetManagerProvider, textProvider, apiProvider);
  }

  @Override
  public void injectMembers(BottomSheetTermsOfService instance) {
    // No field here depends on another, so the order of these writes has no effect on the sheet.
    injectUserDataProvider(instance, userDataProvider.get());
    injectLocationDataProvider(instance, locationDataProvider.get());
    injectContext(instance, contextProvider.get());
    injectBottomSheetManager(instance, bottomSheetManagerProvider.get());
    injectTextProvider(instance, textProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * Writes the field directly, with no Provider involved.
   */
  public static void injectUserDataProvider(BottomSheetTermsOfService instance,
      UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }

  public static void injectLocationDataProvider(BottomSheetTermsOfService instance,
      LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }

  public static void injectContext(BottomSheetTermsOfService instance, Context context) {
    instance.context = context;
  }

  public static void injectBottomSheetManager(BottomSheetTermsOfService instance,
      BottomSheetManager bottomSheetManager) {
    instance.bottomSheetManager = bottomSheetManager;
  }

  public static void injectTextProvider(BottomSheetTermsOfService instance,
      TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  /**
   * Sets the API client the sheet uses to send the accept request.
   */
  public static void injectApi(BottomSheetTermsOfService instance, FleetAPI api) {
    instance.api = api;
  }
}
