/*
 * Builds VehiclePersistenceController instances for dependency injection, each backed by the
 * SharedPreferences taken from the stored provider when get() runs; newInstance calls the
 * constructor directly, so it can also be used without a provider.
 */
package app.controller.vehicle;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehiclePersistenceController_Factory implements Factory<VehiclePersistenceController> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public VehiclePersistenceController_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public VehiclePersistenceController get() {
    // Each call builds a new controller around whatever preferences object the provider returns.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static VehiclePersistenceController_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new VehiclePersistenceController_Factory(sharedPreferencesProvider);
  }

  public static VehiclePersistenceController newInstance(
      SharedPreferences sharedPreferences) {
    return new VehiclePersistenceController(sharedPreferences);
  }
}
