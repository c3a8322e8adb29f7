/*
 * Stores and loads Vehicle rows in a SQLite table through a RoomDatabase. The constructor builds
 * three reusable statement adapters, one each for insert-or-replace, delete by carId and update by
 * carId. All three bind the same 26 columns in one fixed order. The suspend-style write methods
 * each run one adapter inside its own transaction through CoroutinesRoom.execute. The two read
 * methods return LiveData that re-runs a query whenever the vehicle table is invalidated, turning
 * each cursor row back into a Vehicle. The database handle and a single Converters instance are
 * shared by every path, and the same nullable and boolean encoding is applied both when binding
 * and when reading.
 */
package com.sysarel.fleetapi.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sysarel.fleetapi.model.Damage;
import com.sysarel.fleetapi.model.FleetAddon;
import com.sysarel.fleetapi.model.Vehicle;
import com.sysarel.fleetapi.persistence.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VehicleDao_Impl extends VehicleDao {
  // Database that every adapter, transaction, query and invalidation tracker in this class runs
  // against; it is handed in once and never replaced.
  private final RoomDatabase __db;

  // Writes a whole Vehicle with INSERT OR REPLACE. If a unique or primary-key constraint
  // conflicts, SQLite deletes the conflicting row and inserts the new one instead of failing. Both
  // save overloads go through this adapter.
  private final EntityInsertionAdapter<Vehicle> __insertionAdapterOfVehicle;

  // Deletes by carId alone, so only the key of the passed Vehicle matters and its other fields are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<Vehicle> __deletionAdapterOfVehicle;

  // Rewrites every column of the row whose carId matches the passed Vehicle. It takes 27
  // parameters: 26 SET values plus the WHERE key.
  private final EntityDeletionOrUpdateAdapter<Vehicle> __updateAdapterOfVehicle;

  // One Converters instance turns the damages and fleetAddons lists into strings when binding and
  // back into lists when reading. The stored format is whatever these converter methods produce
  // and accept.
  private final Converters __converters = new Converters();

  // Builds each adapter once here so its SQL is compiled once and the statement can be reused.
  // Every later method depends on these final fields being set.
  public VehicleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicle = new EntityInsertionAdapter<Vehicle>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 26 placeholders must stay in the same order as the bind indices
        // below and the constructor arguments used when reading. Adding a Vehicle field means
        // changing the SQL, the binds, the cursor reads and the Vehicle constructor call together.
        return "INSERT OR REPLACE INTO `Vehicle` (`carId`,`locationId`,`serviceType`,`title`,`isClean`,`isDamaged`,`licencePlate`,`fuelLevel`,`vehicleStateId`,`hardwareId`,`refuelPin`,`vehicleTypeId`,`pricingTime`,`pricingParking`,`address`,`zipCode`,`city`,`lat`,`lon`,`greetSupported`,`reservationState`,`locationEnabled`,`isActivatedByHardware`,`damageDescription`,`damages`,`fleetAddons`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vehicle value) {
        // carId is bound unconditionally as a long because its getter yields a primitive. Every
        // row therefore has a key to replace, delete or update by.
        stmt.bindLong(1, value.getCarId());
        // Each nullable field is checked first so a null becomes SQL NULL. Passing a null boxed
        // Long to bindLong would throw a NullPointerException when it is unboxed.
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLocationId());
        }
        if (value.getServiceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getServiceType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        // Boolean fields are stored as integers, so the three states survive: TRUE binds 1, FALSE
        // binds 0 and null binds NULL. The same pattern repeats for isDamaged, greetSupported and
        // isActivatedByHardware.
        final Integer _tmp;
        if (value.isClean() == null) {
          _tmp = null;
        } else {
          _tmp = value.isClean() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (value.isDamaged() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDamaged() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getLicencePlate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLicencePlate());
        }
        if (value.getFuelLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFuelLevel());
        }
        if (value.getVehicleStateId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVehicleStateId());
        }
        if (value.getHardwareId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHardwareId());
        }
        if (value.getRefuelPin() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRefuelPin());
        }
        if (value.getVehicleTypeId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getVehicleTypeId());
        }
        if (value.getPricingTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPricingTime());
        }
        if (value.getPricingParking() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPricingParking());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAddress());
        }
        if (value.getZipCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getZipCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCity());
        }
        // Latitude and longitude are bound as REAL with bindDouble. A missing coordinate stays
        // NULL rather than becoming 0.0.
        if (value.getLat() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getLon());
        }
        final Integer _tmp_2;
        if (value.getGreetSupported() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getGreetSupported() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_2);
        }
        if (value.getReservationState() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getReservationState());
        }
        // locationEnabled is numeric rather than Boolean here. It is bound as a long and read back
        // as an Integer, so any value such as 2 round-trips unchanged.
        if (value.getLocationEnabled() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getLocationEnabled());
        }
        final Integer _tmp_3;
        if (value.isActivatedByHardware() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isActivatedByHardware() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_3);
        }
        if (value.getDamageDescription() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDamageDescription());
        }
        // The damages list is first serialized by the converter, and only the converter's result
        // is null-checked. A null string binds NULL, and the converter alone decides what a null
        // or empty list becomes.
        final String _tmp_4 = __converters.fromDamageList(value.getDamages());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        // fleetAddons follows the damages path: it is serialized by Converters, and the column is
        // NULL only when the converter returns null.
        final String _tmp_5 = __converters.fromFleetAddonList(value.getFleetAddons());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
      }
    };
    // Deletion needs only the key, so its statement has a single parameter.
    this.__deletionAdapterOfVehicle = new EntityDeletionOrUpdateAdapter<Vehicle>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Vehicle` WHERE `carId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vehicle value) {
        // Only carId is bound. Deleting a Vehicle whose carId has no row changes nothing and
        // raises no error.
        stmt.bindLong(1, value.getCarId());
      }
    };
    // UPDATE OR ABORT means a constraint violation aborts this statement with an exception instead
    // of replacing other rows. Unlike the insert adapter, it never adds a row when no carId
    // matches.
    this.__updateAdapterOfVehicle = new EntityDeletionOrUpdateAdapter<Vehicle>(__db) {
      @Override
      public String createQuery() {
        // carId appears both in SET and in WHERE. Both are bound from the same getter, so the key
        // is written back unchanged rather than moved.
        return "UPDATE OR ABORT `Vehicle` SET `carId` = ?,`locationId` = ?,`serviceType` = ?,`title` = ?,`isClean` = ?,`isDamaged` = ?,`licencePlate` = ?,`fuelLevel` = ?,`vehicleStateId` = ?,`hardwareId` = ?,`refuelPin` = ?,`vehicleTypeId` = ?,`pricingTime` = ?,`pricingParking` = ?,`address` = ?,`zipCode` = ?,`city` = ?,`lat` = ?,`lon` = ?,`greetSupported` = ?,`reservationState` = ?,`locationEnabled` = ?,`isActivatedByHardware` = ?,`damageDescription` = ?,`damages` = ?,`fleetAddons` = ? WHERE `carId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vehicle value) {
        // Parameters 1 to 26 are bound exactly as in the insert adapter, so a Vehicle is encoded
        // identically whether it is inserted or updated.
        stmt.bindLong(1, value.getCarId());
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLocationId());
        }
        if (value.getServiceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getServiceType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        final Integer _tmp;
        if (value.isClean() == null) {
          _tmp = null;
        } else {
          _tmp = value.isClean() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (value.isDamaged() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDamaged() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getLicencePlate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLicencePlate());
        }
        if (value.getFuelLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFuelLevel());
        }
        if (value.getVehicleStateId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVehicleStateId());
        }
        if (value.getHardwareId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHardwareId());
        }
        if (value.getRefuelPin() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRefuelPin());
        }
        if (value.getVehicleTypeId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getVehicleTypeId());
        }
        if (value.getPricingTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPricingTime());
        }
        if (value.getPricingParking() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPricingParking());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAddress());
        }
        if (value.getZipCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getZipCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCity());
        }
        if (value.getLat() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getLon());
        }
        final Integer _tmp_2;
        if (value.getGreetSupported() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getGreetSupported() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_2);
        }
        if (value.getReservationState() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getReservationState());
        }
        if (value.getLocationEnabled() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getLocationEnabled());
        }
        final Integer _tmp_3;
        if (value.isActivatedByHardware() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isActivatedByHardware() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_3);
        }
        if (value.getDamageDescription() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDamageDescription());
        }
        final String _tmp_4 = __converters.fromDamageList(value.getDamages());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        final String _tmp_5 = __converters.fromFleetAddonList(value.getFleetAddons());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
        // The 27th parameter is the WHERE key. For example, a Vehicle with carId 42 overwrites
        // only the row with carId 42, and if none exists the update affects zero rows.
        stmt.bindLong(27, value.getCarId());
      }
    };
  }

  // Returns Object in keeping with the Kotlin suspend convention: the result is either Unit or the
  // suspension marker. The true flag asks CoroutinesRoom to treat the work as a transaction when
  // choosing its executor.
  @Override
  public Object save(final Vehicle obj, final Continuation<? super kotlin.Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit begin, mark-successful and end sequence means a throwing insert skips
        // setTransactionSuccessful. The finally block then rolls back instead of committing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVehicle.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction must run on every path, including exceptions, or the database would be
          // left with an open transaction.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Inserts the whole list inside one transaction. If any row fails, every row of this call is
  // rolled back, and an empty list commits without writing anything.
  @Override
  public Object save(final List<? extends Vehicle> entities,
      final Continuation<? super kotlin.Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The list insert reuses the one compiled INSERT OR REPLACE statement, rebinding it once
          // per element.
          __insertionAdapterOfVehicle.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Runs the delete statement inside a transaction. A missing row is not an error, so callers
  // cannot tell from the Unit result whether anything was deleted.
  @Override
  public Object delete(final Vehicle obj, final Continuation<? super kotlin.Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds carId from obj and executes the DELETE statement.
          __deletionAdapterOfVehicle.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Runs the update inside a transaction. The row must already exist for anything to change,
  // because this path never inserts; save is the method that creates rows.
  @Override
  public Object update(final Vehicle obj, final Continuation<? super kotlin.Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If the UPDATE OR ABORT hits a constraint, an exception propagates and the finally
          // block rolls the transaction back.
          __updateAdapterOfVehicle.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Returns LiveData that re-reads the row for carId each time the vehicle table is invalidated
  // while observed.
  @Override
  public LiveData<Vehicle> getById(final long carId) {
    final String _sql = "SELECT * FROM vehicle WHERE carId = ?";
    // Takes a pooled statement sized for one argument. carId is bound once here, outside the
    // callable, so every re-run queries the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);
    // The table list tells the invalidation tracker which writes should trigger a re-query. The
    // false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vehicle"}, false, new Callable<Vehicle>() {
      @Override
      public Vehicle call() throws Exception {
        // Each run opens a fresh cursor from the shared statement. No cancellation signal is
        // passed, so a query that has started runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run. A renamed or missing column
          // throws IllegalArgumentException here, before any row is read.
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsClean = CursorUtil.getColumnIndexOrThrow(_cursor, "isClean");
          final int _cursorIndexOfIsDamaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isDamaged");
          final int _cursorIndexOfLicencePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "licencePlate");
          final int _cursorIndexOfFuelLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelLevel");
          final int _cursorIndexOfVehicleStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleStateId");
          final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareId");
          final int _cursorIndexOfRefuelPin = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelPin");
          final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleTypeId");
          final int _cursorIndexOfPricingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingTime");
          final int _cursorIndexOfPricingParking = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingParking");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfGreetSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "greetSupported");
          final int _cursorIndexOfReservationState = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationState");
          final int _cursorIndexOfLocationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "locationEnabled");
          final int _cursorIndexOfIsActivatedByHardware = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivatedByHardware");
          final int _cursorIndexOfDamageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "damageDescription");
          final int _cursorIndexOfDamages = CursorUtil.getColumnIndexOrThrow(_cursor, "damages");
          final int _cursorIndexOfFleetAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "fleetAddons");
          final Vehicle _result;
          // Only the first row is used. A lookup by carId is expected to match at most one row,
          // and any further rows would be ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpCarId;
            _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
            final Long _tmpLocationId;
            // isNull is checked before getLong because a cursor returns 0 for NULL, which would
            // otherwise turn a missing locationId into 0.
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Integer _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
            }
            final String _tmpTitle;
            // Strings need no isNull check because getString already returns null for a NULL
            // column.
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            // Decoding mirrors the binding: NULL gives null, 0 gives false and any other integer
            // gives true. For example, a stored 1 reads as true.
            final Boolean _tmpIsClean;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsClean)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsClean);
            }
            if (_tmp == null) {
              _tmpIsClean = null;
            } else {
              _tmpIsClean = _tmp != 0;
            }
            final Boolean _tmpIsDamaged;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDamaged)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDamaged);
            }
            if (_tmp_1 == null) {
              _tmpIsDamaged = null;
            } else {
              _tmpIsDamaged = _tmp_1 != 0;
            }
            final String _tmpLicencePlate;
            _tmpLicencePlate = _cursor.getString(_cursorIndexOfLicencePlate);
            final Integer _tmpFuelLevel;
            if (_cursor.isNull(_cursorIndexOfFuelLevel)) {
              _tmpFuelLevel = null;
            } else {
              _tmpFuelLevel = _cursor.getInt(_cursorIndexOfFuelLevel);
            }
            final Integer _tmpVehicleStateId;
            if (_cursor.isNull(_cursorIndexOfVehicleStateId)) {
              _tmpVehicleStateId = null;
            } else {
              _tmpVehicleStateId = _cursor.getInt(_cursorIndexOfVehicleStateId);
            }
            final String _tmpHardwareId;
            _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
            final String _tmpRefuelPin;
            _tmpRefuelPin = _cursor.getString(_cursorIndexOfRefuelPin);
            // vehicleTypeId is read as a Long to match the bindLong used on write, keeping large
            // ids intact.
            final Long _tmpVehicleTypeId;
            if (_cursor.isNull(_cursorIndexOfVehicleTypeId)) {
              _tmpVehicleTypeId = null;
            } else {
              _tmpVehicleTypeId = _cursor.getLong(_cursorIndexOfVehicleTypeId);
            }
            final String _tmpPricingTime;
            _tmpPricingTime = _cursor.getString(_cursorIndexOfPricingTime);
            final String _tmpPricingParking;
            _tmpPricingParking = _cursor.getString(_cursorIndexOfPricingParking);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpZipCode;
            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            // Coordinates are read as Double and null-checked, so a row saved without a position
            // comes back with null lat and lon.
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLon;
            if (_cursor.isNull(_cursorIndexOfLon)) {
              _tmpLon = null;
            } else {
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            }
            final Boolean _tmpGreetSupported;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGreetSupported)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGreetSupported);
            }
            if (_tmp_2 == null) {
              _tmpGreetSupported = null;
            } else {
              _tmpGreetSupported = _tmp_2 != 0;
            }
            final Integer _tmpReservationState;
            if (_cursor.isNull(_cursorIndexOfReservationState)) {
              _tmpReservationState = null;
            } else {
              _tmpReservationState = _cursor.getInt(_cursorIndexOfReservationState);
            }
            // locationEnabled is read as a plain Integer with no boolean conversion, matching how
            // it was bound.
            final Integer _tmpLocationEnabled;
            if (_cursor.isNull(_cursorIndexOfLocationEnabled)) {
              _tmpLocationEnabled = null;
            } else {
              _tmpLocationEnabled = _cursor.getInt(_cursorIndexOfLocationEnabled);
            }
            final Boolean _tmpIsActivatedByHardware;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsActivatedByHardware)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsActivatedByHardware);
            }
            if (_tmp_3 == null) {
              _tmpIsActivatedByHardware = null;
            } else {
              _tmpIsActivatedByHardware = _tmp_3 != 0;
            }
            final String _tmpDamageDescription;
            _tmpDamageDescription = _cursor.getString(_cursorIndexOfDamageDescription);
            // The raw damages string, which may be null, goes straight to the converter. Whatever
            // the converter returns for null becomes the Vehicle's damages.
            final List<Damage> _tmpDamages;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDamages);
            _tmpDamages = __converters.toDamageList(_tmp_4);
            // fleetAddons is decoded exactly like damages, using the same Converters instance.
            final List<FleetAddon> _tmpFleetAddons;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfFleetAddons);
            _tmpFleetAddons = __converters.toFleetAddonList(_tmp_5);
            // The argument order must match the Vehicle constructor and the column order above;
            // swapping two fields of the same type would compile and silently mix values.
            _result = new Vehicle(_tmpCarId,_tmpLocationId,_tmpServiceType,_tmpTitle,_tmpIsClean,_tmpIsDamaged,_tmpLicencePlate,_tmpFuelLevel,_tmpVehicleStateId,_tmpHardwareId,_tmpRefuelPin,_tmpVehicleTypeId,_tmpPricingTime,_tmpPricingParking,_tmpAddress,_tmpZipCode,_tmpCity,_tmpLat,_tmpLon,_tmpGreetSupported,_tmpReservationState,_tmpLocationEnabled,_tmpIsActivatedByHardware,_tmpDamageDescription,_tmpDamages,_tmpFleetAddons);
          } else {
            // With no matching row, the LiveData emits null, so observers must handle a missing
            // vehicle.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even when decoding throws. The statement stays open
          // because it is reused on the next invalidation.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this callable is garbage-collected, so its
      // lifetime follows the LiveData that holds the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns LiveData with every vehicle row, re-queried whenever the vehicle table is invalidated.
  // With no ORDER BY, the row order is whatever SQLite yields.
  @Override
  public LiveData<List<Vehicle>> getAll() {
    final String _sql = "SELECT * FROM vehicle";
    // A pooled statement with zero arguments, since the query binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"vehicle"}, false, new Callable<List<Vehicle>>() {
      @Override
      public List<Vehicle> call() throws Exception {
        // Each re-run queries the whole table again, so the cost grows with the number of stored
        // vehicles.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsClean = CursorUtil.getColumnIndexOrThrow(_cursor, "isClean");
          final int _cursorIndexOfIsDamaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isDamaged");
          final int _cursorIndexOfLicencePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "licencePlate");
          final int _cursorIndexOfFuelLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelLevel");
          final int _cursorIndexOfVehicleStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleStateId");
          final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareId");
          final int _cursorIndexOfRefuelPin = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelPin");
          final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleTypeId");
          final int _cursorIndexOfPricingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingTime");
          final int _cursorIndexOfPricingParking = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingParking");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfGreetSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "greetSupported");
          final int _cursorIndexOfReservationState = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationState");
          final int _cursorIndexOfLocationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "locationEnabled");
          final int _cursorIndexOfIsActivatedByHardware = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivatedByHardware");
          final int _cursorIndexOfDamageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "damageDescription");
          final int _cursorIndexOfDamages = CursorUtil.getColumnIndexOrThrow(_cursor, "damages");
          final int _cursorIndexOfFleetAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "fleetAddons");
          // The list is presized from the cursor's row count to avoid regrowth while rows are
          // added.
          final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once. An empty table
          // produces an empty list, never null.
          while(_cursor.moveToNext()) {
            final Vehicle _item;
            final long _tmpCarId;
            // Each row is decoded with the same null checks and conversions as getById, so both
            // reads return equal Vehicle objects for the same row.
            _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Integer _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Boolean _tmpIsClean;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsClean)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsClean);
            }
            if (_tmp == null) {
              _tmpIsClean = null;
            } else {
              _tmpIsClean = _tmp != 0;
            }
            final Boolean _tmpIsDamaged;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDamaged)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDamaged);
            }
            if (_tmp_1 == null) {
              _tmpIsDamaged = null;
            } else {
              _tmpIsDamaged = _tmp_1 != 0;
            }
            final String _tmpLicencePlate;
            _tmpLicencePlate = _cursor.getString(_cursorIndexOfLicencePlate);
            final Integer _tmpFuelLevel;
            if (_cursor.isNull(_cursorIndexOfFuelLevel)) {
              _tmpFuelLevel = null;
            } else {
              _tmpFuelLevel = _cursor.getInt(_cursorIndexOfFuelLevel);
            }
            final Integer _tmpVehicleStateId;
            if (_cursor.isNull(_cursorIndexOfVehicleStateId)) {
              _tmpVehicleStateId = null;
            } else {
              _tmpVehicleStateId = _cursor.getInt(_cursorIndexOfVehicleStateId);
            }
            final String _tmpHardwareId;
            _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
            final String _tmpRefuelPin;
            _tmpRefuelPin = _cursor.getString(_cursorIndexOfRefuelPin);
            final Long _tmpVehicleTypeId;
            if (_cursor.isNull(_cursorIndexOfVehicleTypeId)) {
              _tmpVehicleTypeId = null;
            } else {
              _tmpVehicleTypeId = _cursor.getLong(_cursorIndexOfVehicleTypeId);
            }
            final String _tmpPricingTime;
            _tmpPricingTime = _cursor.getString(_cursorIndexOfPricingTime);
            final String _tmpPricingParking;
            _tmpPricingParking = _cursor.getString(_cursorIndexOfPricingParking);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpZipCode;
            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLon;
            if (_cursor.isNull(_cursorIndexOfLon)) {
              _tmpLon = null;
            } else {
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            }
            final Boolean _tmpGreetSupported;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGreetSupported)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGreetSupported);
            }
            if (_tmp_2 == null) {
              _tmpGreetSupported = null;
            } else {
              _tmpGreetSupported = _tmp_2 != 0;
            }
            final Integer _tmpReservationState;
            if (_cursor.isNull(_cursorIndexOfReservationState)) {
              _tmpReservationState = null;
            } else {
              _tmpReservationState = _cursor.getInt(_cursorIndexOfReservationState);
            }
            final Integer _tmpLocationEnabled;
            if (_cursor.isNull(_cursorIndexOfLocationEnabled)) {
              _tmpLocationEnabled = null;
            } else {
              _tmpLocationEnabled = _cursor.getInt(_cursorIndexOfLocationEnabled);
            }
            final Boolean _tmpIsActivatedByHardware;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsActivatedByHardware)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsActivatedByHardware);
            }
            if (_tmp_3 == null) {
              _tmpIsActivatedByHardware = null;
            } else {
              _tmpIsActivatedByHardware = _tmp_3 != 0;
            }
            final String _tmpDamageDescription;
            _tmpDamageDescription = _cursor.getString(_cursorIndexOfDamageDescription);
            final List<Damage> _tmpDamages;
            final String _tmp_4;
            // A NULL damages column passes null to the converter, exactly as in the single-row
            // read.
            _tmp_4 = _cursor.getString(_cursorIndexOfDamages);
            _tmpDamages = __converters.toDamageList(_tmp_4);
            final List<FleetAddon> _tmpFleetAddons;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfFleetAddons);
            _tmpFleetAddons = __converters.toFleetAddonList(_tmp_5);
            // Built with the same 26-argument order as getById's constructor call; both calls must
            // change together with Vehicle.
            _item = new Vehicle(_tmpCarId,_tmpLocationId,_tmpServiceType,_tmpTitle,_tmpIsClean,_tmpIsDamaged,_tmpLicencePlate,_tmpFuelLevel,_tmpVehicleStateId,_tmpHardwareId,_tmpRefuelPin,_tmpVehicleTypeId,_tmpPricingTime,_tmpPricingParking,_tmpAddress,_tmpZipCode,_tmpCity,_tmpLat,_tmpLon,_tmpGreetSupported,_tmpReservationState,_tmpLocationEnabled,_tmpIsActivatedByHardware,_tmpDamageDescription,_tmpDamages,_tmpFleetAddons);
            // Rows are appended in cursor order, so the list follows the order SQLite returned
            // them in.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even if a converter or constructor throws
          // partway through the list.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement returns to the pool once this callable is collected, after which the
        // LiveData can no longer re-run the query.
        _statement.release();
      }
    });
  }
}
