/*
 * Supplies a ReservationDao by passing the AppDatabase from dbProvider to the PersistenceModule.
 * The static method is a second entry point that does not need a factory instance.
 */
package com.sysarel.fleetapi.di;

import com.sysarel.fleetapi.persistence.AppDatabase;
import com.sysarel.fleetapi.persistence.dao.ReservationDao;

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
public final class PersistenceModule_ProvideReservationDaoFactory implements Factory<ReservationDao> {
  private final PersistenceModule module;

  // The database provider; in DaggerApiComponent it is the shared cached database provider, so
  // this DAO and the others come from one database.
  private final Provider<AppDatabase> dbProvider;

  public PersistenceModule_ProvideReservationDaoFactory(PersistenceModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  // Each call reads the database and asks the module for a DAO again; caching comes only from the
  // DoubleCheck wrapper in the component.
  @Override
  public ReservationDao get() {
    return provideReservationDao(module, dbProvider.get());
  }

  public static PersistenceModule_ProvideReservationDaoFactory create(PersistenceModule module,
      Provider<AppDatabase> dbProvider) {
    return new PersistenceModule_ProvideReservationDaoFactory(module, dbProvider);
  }

  public static ReservationDao provideReservationDao(PersistenceModule instance, AppDatabase db) {
    // Null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReservationDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
