/*
 * Supplies a VehicleDao by passing the AppDatabase from dbProvider to the PersistenceModule. The
 * static method lets callers do this without a factory instance.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.persistence.AppDatabase;
import com.sysarel.fleetapi.persistence.dao.VehicleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PersistenceModule_ProvideVehicleDaoFactory implements Factory<VehicleDao> {
  private final PersistenceModule module;

  // Fed the component's cached database provider, so the vehicle DAO shares that database with the
  // other DAOs.
  private final Provider<AppDatabase> dbProvider;

  public PersistenceModule_ProvideVehicleDaoFactory(PersistenceModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  // Not cached itself: each get() calls the module again. The component wraps it in DoubleCheck
  // for a single DAO.
  @Override
  public VehicleDao get() {
    return provideVehicleDao(module, dbProvider.get());
  }

  public static PersistenceModule_ProvideVehicleDaoFactory create(PersistenceModule module,
      Provider<AppDatabase> dbProvider) {
    return new PersistenceModule_ProvideVehicleDaoFactory(module, dbProvider);
  }

  public static VehicleDao provideVehicleDao(PersistenceModule instance, AppDatabase db) {
    // A null DAO from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideVehicleDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
