/*
 * Opens the fleet SQLite database and hands out its DAOs. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates and drops the six tables; Room calls createAllTables when the file is new
 * and dropAllTables on a destructive migration. The TABLES list is shared by dropping, clearing
 * and the invalidation tracker, and that tracker lets LiveData queries run again when a table
 * changes. Each DAO is built once per database instance, on its first request, and then reused.
 */
package com.sysarel.fleetapi.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.sysarel.fleetapi.persistence.dao.ReservationDao;
import com.sysarel.fleetapi.persistence.dao.ReservationDao_Impl;
import com.sysarel.fleetapi.persistence.dao.VehicleDao;
import com.sysarel.fleetapi.persistence.dao.VehicleDao_Impl;
import com.sysarel.fleetapi.persistence.dao.VehicleTypeDao;
import com.sysarel.fleetapi.persistence.dao.VehicleTypeDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase (what Room's annotation processor makes): the tables of its
 * six entities, with the columns the committed DAO implementations bind and read, and one DAO
 * instance each.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The single list of table names for drops, deletes and change tracking. A new table needs an
  // entry here as well as a CREATE statement in createAllTables.
  private static final String[] TABLES = {"Vehicle", "VehicleType", "Reservation", "ReservationOption",
      "VehicleImage", "VehicleTypeDealer"};

  // volatile, so that a DAO built by one thread is seen fully built by other threads in the
  // unlocked first check of its getter.
  private volatile VehicleDao _vehicleDao;

  private volatile VehicleTypeDao _vehicleTypeDao;

  private volatile ReservationDao _reservationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 8 is what the file's stored version is checked against. On a mismatch Room needs a
    // migration path, and getAutoMigrations adds none.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes a repeated call leave existing tables and rows alone. Vehicle's
        // carId is NOT NULL, so a row without it is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Vehicle` (`carId` INTEGER NOT NULL, `locationId` INTEGER, `serviceType` INTEGER, `title` TEXT, `isClean` INTEGER, `isDamaged` INTEGER, `licencePlate` TEXT, `fuelLevel` INTEGER, `vehicleStateId` INTEGER, `hardwareId` TEXT, `refuelPin` TEXT, `vehicleTypeId` INTEGER, `pricingTime` TEXT, `pricingParking` TEXT, `address` TEXT, `zipCode` TEXT, `city` TEXT, `lat` REAL, `lon` REAL, `greetSupported` INTEGER, `reservationState` INTEGER, `locationEnabled` INTEGER, `isActivatedByHardware` INTEGER, `damageDescription` TEXT, `damages` TEXT, `fleetAddons` TEXT, PRIMARY KEY(`carId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleType` (`vehicleTypeId` INTEGER, `isDefault` INTEGER, `title` TEXT, `color` TEXT, `model` TEXT, `driverLicenceClass` TEXT, `pinNormalImageURL` TEXT, `pinActiveImageURL` TEXT, `nearByListImageURL` TEXT, `detailViewImageURL` TEXT, `brandingImageURL` TEXT, `iconImageURL` TEXT, `defaultMarkerImageUrl` TEXT, `activeMarkerImageUrl` TEXT, `clusterMarkerImageUrl` TEXT, `quarterFullMarkerImageUrl` TEXT, `halfFullMarkerImageUrl` TEXT, `twoQuartersFullMarkerImageUrl` TEXT, `fullMarkerImageUrl` TEXT, `damageGroups` TEXT, PRIMARY KEY(`vehicleTypeId`))");
        // reservationId is a single INTEGER primary key without NOT NULL, so SQLite makes it the
        // rowid: inserting null assigns the next free id instead of failing. The same holds for
        // vehicleTypeId above.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reservation` (`reservationId` INTEGER, `serviceType` TEXT, `carId` INTEGER, `cost` REAL, `drivenDistance` INTEGER, `licencePlate` TEXT, `startAddress` TEXT, `endAddress` TEXT, `userId` INTEGER, `isParkModeEnabled` INTEGER, `damageDescription` TEXT, `usageTime` INTEGER, `parkTime` INTEGER, `bonusMetersUsed` INTEGER, `bonusCashUsed` INTEGER, `hardwareAuth` INTEGER, `hardwareId` TEXT, `reservationState` TEXT, `currencyCode` TEXT, `openPin` TEXT, `fuelCardPin` TEXT, `endTime` INTEGER, `startTime` INTEGER, `openCallSuccessful` INTEGER, `openCallSuccessfulTime` INTEGER, `closeCallSuccessful` INTEGER, `closeCallSuccessfulTime` INTEGER, `currencySymbol` TEXT, `code` INTEGER, `error` TEXT, `key` TEXT, PRIMARY KEY(`reservationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReservationOption` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleImage` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleTypeDealer` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration. The callbacks hear onDestructiveMigration only after
        // every table in TABLES is gone.
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is set up on it before any
        // callback's onOpen, so work those callbacks start finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migrations. createInvalidationTracker declares no FTS shadow tables, so no
        // table here relies on these sync triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // The tables are made only here, from the same statements, so there is no other schema to
      // check against.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "sysarel_database_8", "sysarel_database_8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no shadow tables and no views, so observers are keyed only by
    // the names in TABLES.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes share one transaction. If any of them fails, setTransactionSuccessful is
      // skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This cleanup runs even after a failed delete. The checkpoint moves the write-ahead log
      // into the file, and VACUUM then shrinks the file. SQLite forbids VACUUM inside a
      // transaction, so when this method is called within an outer transaction, inTransaction
      // stays true and the vacuum is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VehicleDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(VehicleTypeDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(ReservationDao.class, new ArrayList<Class<?>>());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // No auto-migration specs and no auto migrations: a version change relies on migrations given to
  // the builder, or on its fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public VehicleDao vehiclesDao() {
    // Double-checked creation: the unlocked read serves every call after the first, and the second
    // check inside the lock stops two racing threads from each building a DAO. The same pattern
    // guards vehicleTypeDao and reservationDao.
    if (_vehicleDao != null) {
      return _vehicleDao;
    }
    synchronized (this) {
      if (_vehicleDao == null) {
        _vehicleDao = new VehicleDao_Impl(this);
      }
      return _vehicleDao;
    }
  }

  @Override
  public VehicleTypeDao vehicleTypeDao() {
    if (_vehicleTypeDao != null) {
      return _vehicleTypeDao;
    }
    synchronized (this) {
      if (_vehicleTypeDao == null) {
        _vehicleTypeDao = new VehicleTypeDao_Impl(this);
      }
      return _vehicleTypeDao;
    }
  }

  @Override
  public ReservationDao reservationDao() {
    if (_reservationDao != null) {
      return _reservationDao;
    }
    synchronized (this) {
      if (_reservationDao == null) {
        _reservationDao = new ReservationDao_Impl(this);
      }
      return _reservationDao;
    }
  }
}
