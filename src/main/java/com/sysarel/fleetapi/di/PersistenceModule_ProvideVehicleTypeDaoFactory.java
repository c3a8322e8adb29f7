/*
 * Supplies a VehicleTypeDao by passing the AppDatabase from dbProvider to the PersistenceModule.
 * The static provideVehicleTypeDao is the same step without a factory instance.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.persistence.AppDatabase;
import com.sysarel.fleetapi.persistence.dao.VehicleTypeDao;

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
public final class PersistenceModule_ProvideVehicleTypeDaoFactory implements Factory<VehicleTypeDao> {
  private final PersistenceModule module;

  // In DaggerApiComponent this is the shared cached database provider, which is also read by the
  // vehicle and reservation DAO factories.
  private final Provider<AppDatabase> dbProvider;

  public PersistenceModule_ProvideVehicleTypeDaoFactory(PersistenceModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  // Every call reads the database and asks the module afresh. The component's DoubleCheck wrapper
  // turns this into one cached DAO.
  @Override
  public VehicleTypeDao get() {
    return provideVehicleTypeDao(module, dbProvider.get());
  }

  public static PersistenceModule_ProvideVehicleTypeDaoFactory create(PersistenceModule module,
      Provider<AppDatabase> dbProvider) {
    return new PersistenceModule_ProvideVehicleTypeDaoFactory(module, dbProvider);
  }

  public static VehicleTypeDao provideVehicleTypeDao(PersistenceModule instance, AppDatabase db) {
    // A null result from the module throws a NullPointerException with this message, rather than
    // handing null to VehicleTypeRepository.
    return Preconditions.checkNotNull(instance.provideVehicleTypeDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
