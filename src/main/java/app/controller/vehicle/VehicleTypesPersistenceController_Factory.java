/*
 * Builds VehicleTypesPersistenceController instances for dependency injection, each wrapping the
 * SharedPreferences returned by the stored provider. create wraps a provider in a new factory,
 * get() resolves it and calls newInstance, and newInstance calls the constructor.
 */
package app.controller.vehicle;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleTypesPersistenceController_Factory implements Factory<VehicleTypesPersistenceController> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public VehicleTypesPersistenceController_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public VehicleTypesPersistenceController get() {
    // The provider is resolved on each call, so every get() yields a new controller object.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static VehicleTypesPersistenceController_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new VehicleTypesPersistenceController_Factory(sharedPreferencesProvider);
  }

  public static VehicleTypesPersistenceController newInstance(
      SharedPreferences sharedPreferences) {
    return new VehicleTypesPersistenceController(sharedPreferences);
  }
}
