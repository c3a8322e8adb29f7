/*
 * Stores and loads VehicleType rows in the VehicleType table of a Room database for
 * VehicleTypeDao. The constructor builds three statement adapters (insert-or-replace, delete by
 * vehicleTypeId, and update by vehicleTypeId). Each adapter binds entity fields to numbered SQL
 * parameters, and the damage group list is turned into a string by one shared Converters instance.
 * The suspend methods save, delete and update each run one adapter inside a database transaction
 * through CoroutinesRoom. The two read methods return LiveData whose query runs again when the
 * vehicletype table changes, rebuilding each row into a VehicleType through the same converter.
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

import com.sysarel.fleetapi.model.DamageGroup;
import com.sysarel.fleetapi.model.VehicleType;
import com.sysarel.fleetapi.persistence.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete VehicleTypeDao. Every member reaches the database only through __db, and all SQL text
 * is fixed, either at construction or inside each query method.
 */
@SuppressWarnings("unchecked")
public final class VehicleTypeDao_Impl extends VehicleTypeDao {
  /**
   * The database that every adapter and query runs against. Its transactions back the write
   * methods, and its invalidation tracker drives the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Shared by both save overloads, so single and batch saves bind exactly the same way.
   */
  private final EntityInsertionAdapter<VehicleType> __insertionAdapterOfVehicleType;

  /**
   * Binds only vehicleTypeId, so a delete matches on that column alone, whatever the other fields
   * of the passed entity hold.
   */
  private final EntityDeletionOrUpdateAdapter<VehicleType> __deletionAdapterOfVehicleType;

  /**
   * Binds all twenty columns and then the key again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<VehicleType> __updateAdapterOfVehicleType;

  /**
   * The one converter used by the insert and update binders and by both readers, so the string
   * form written for damageGroups is the form read back.
   */
  private final Converters __converters = new Converters();

  /**
   * All three adapters are built here against the same __db, before any DAO method can run.
   */
  public VehicleTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleType = new EntityInsertionAdapter<VehicleType>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict, SQLite's OR REPLACE deletes the clashing row and inserts this
        // one instead of failing. The twenty placeholders line up one-to-one with the twenty
        // listed columns.
        return "INSERT OR REPLACE INTO `VehicleType` (`vehicleTypeId`,`isDefault`,`title`,`color`,`model`,`driverLicenceClass`,`pinNormalImageURL`,`pinActiveImageURL`,`nearByListImageURL`,`detailViewImageURL`,`brandingImageURL`,`iconImageURL`,`defaultMarkerImageUrl`,`activeMarkerImageUrl`,`clusterMarkerImageUrl`,`quarterFullMarkerImageUrl`,`halfFullMarkerImageUrl`,`twoQuartersFullMarkerImageUrl`,`fullMarkerImageUrl`,`damageGroups`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleType value) {
        // A null id is bound as NULL rather than passed to bindLong, which takes a primitive long
        // and would throw on unboxing.
        if (value.getVehicleTypeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVehicleTypeId());
        }

        // isDefault is a nullable Integer. A value such as 1 widens to long for bindLong, and null
        // becomes SQL NULL.
        final Integer _tmp;
        _tmp = value.isDefault();
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // The Android statement bindString rejects null, so each nullable string field is routed
        // to bindNull instead. This pattern repeats for every string column through index 19.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getModel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModel());
        }
        if (value.getDriverLicenceClass() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDriverLicenceClass());
        }
        if (value.getPinNormalImageURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPinNormalImageURL());
        }
        if (value.getPinActiveImageURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPinActiveImageURL());
        }
        if (value.getNearByListImageURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNearByListImageURL());
        }
        if (value.getDetailViewImageURL() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDetailViewImageURL());
        }
        if (value.getBrandingImageURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBrandingImageURL());
        }
        if (value.getIconImageURL() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIconImageURL());
        }
        if (value.getDefaultMarkerImageUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDefaultMarkerImageUrl());
        }
        if (value.getActiveMarkerImageUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getActiveMarkerImageUrl());
        }
        if (value.getClusterMarkerImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getClusterMarkerImageUrl());
        }
        if (value.getQuarterFullMarkerImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getQuarterFullMarkerImageUrl());
        }
        if (value.getHalfFullMarkerImageUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHalfFullMarkerImageUrl());
        }
        if (value.getTwoQuartersFullMarkerImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTwoQuartersFullMarkerImageUrl());
        }
        if (value.getFullMarkerImageUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFullMarkerImageUrl());
        }
        final String _tmp_1;
        // The list is serialised by Converters. Whatever string comes back is stored as-is, and a
        // null result leaves the column NULL.
        _tmp_1 = __converters.fromDamageGroupList(value.getDamageGroups());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfVehicleType = new EntityDeletionOrUpdateAdapter<VehicleType>(__db) {
      @Override
      public String createQuery() {
        // Deletes by key only. Any row whose vehicleTypeId equals the bound value is removed.
        return "DELETE FROM `VehicleType` WHERE `vehicleTypeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleType value) {
        // If the id is null, NULL is bound, and `= NULL` is never true in SQL, so the statement
        // deletes nothing.
        if (value.getVehicleTypeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVehicleTypeId());
        }
      }
    };
    this.__updateAdapterOfVehicleType = new EntityDeletionOrUpdateAdapter<VehicleType>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an error, which then
        // reaches the enclosing transaction. vehicleTypeId is both set and matched, so the key
        // itself is rewritten to its own value.
        return "UPDATE OR ABORT `VehicleType` SET `vehicleTypeId` = ?,`isDefault` = ?,`title` = ?,`color` = ?,`model` = ?,`driverLicenceClass` = ?,`pinNormalImageURL` = ?,`pinActiveImageURL` = ?,`nearByListImageURL` = ?,`detailViewImageURL` = ?,`brandingImageURL` = ?,`iconImageURL` = ?,`defaultMarkerImageUrl` = ?,`activeMarkerImageUrl` = ?,`clusterMarkerImageUrl` = ?,`quarterFullMarkerImageUrl` = ?,`halfFullMarkerImageUrl` = ?,`twoQuartersFullMarkerImageUrl` = ?,`fullMarkerImageUrl` = ?,`damageGroups` = ? WHERE `vehicleTypeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleType value) {
        if (value.getVehicleTypeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVehicleTypeId());
        }

        final Integer _tmp;
        _tmp = value.isDefault();
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getModel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModel());
        }
        if (value.getDriverLicenceClass() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDriverLicenceClass());
        }
        if (value.getPinNormalImageURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPinNormalImageURL());
        }
        if (value.getPinActiveImageURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPinActiveImageURL());
        }
        if (value.getNearByListImageURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNearByListImageURL());
        }
        if (value.getDetailViewImageURL() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDetailViewImageURL());
        }
        if (value.getBrandingImageURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBrandingImageURL());
        }
        if (value.getIconImageURL() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIconImageURL());
        }
        if (value.getDefaultMarkerImageUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDefaultMarkerImageUrl());
        }
        if (value.getActiveMarkerImageUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getActiveMarkerImageUrl());
        }
        if (value.getClusterMarkerImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getClusterMarkerImageUrl());
        }
        if (value.getQuarterFullMarkerImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getQuarterFullMarkerImageUrl());
        }
        if (value.getHalfFullMarkerImageUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHalfFullMarkerImageUrl());
        }
        if (value.getTwoQuartersFullMarkerImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTwoQuartersFullMarkerImageUrl());
        }
        if (value.getFullMarkerImageUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFullMarkerImageUrl());
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromDamageGroupList(value.getDamageGroups());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        // The key is bound a second time for the WHERE clause. For an entity with id 7, both index
        // 1 and index 21 receive 7, so row 7 is overwritten and keeps id 7. A null id matches no
        // row.
        if (value.getVehicleTypeId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getVehicleTypeId());
        }
      }
    };
  }

  @Override
  public Object save(final VehicleType obj, Continuation<? super Unit> p1) {
    // The true flag tells CoroutinesRoom the callable needs a transaction, so Room runs it on its
    // transaction dispatcher rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction must begin before the insert and end in finally, so an open transaction
        // is never left behind on any exit path.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVehicleType.insert(obj);
          // Success is marked only after insert returns. If insert throws, this line is skipped
          // and endTransaction rolls the work back.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspended caller receives. It carries no row id.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object save(final List<? extends VehicleType> entities,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element goes through the same INSERT OR REPLACE binder. Two entities with the
          // same key in one list leave only the later one stored.
          __insertionAdapterOfVehicleType.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object delete(final VehicleType obj, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs inside the transaction opened above. A thrown error skips
          // setTransactionSuccessful and rolls back.
          __deletionAdapterOfVehicleType.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object update(final VehicleType obj, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count from handle is dropped, so callers cannot tell a missed update
          // from a successful one.
          __updateAdapterOfVehicleType.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public LiveData<VehicleType> getById(long id) {
    final String _sql = "SELECT * FROM vehicletype WHERE vehicleTypeId = ?";
    // Takes a query object with one argument slot from Room's pool. The id is bound once here, and
    // every later re-run of the callable reuses this binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Table names are case-insensitive in SQLite, so "vehicletype" tracks the same table the
    // adapters write as `VehicleType`. The false flag means each re-query runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vehicletype"}, false, new Callable<VehicleType>() {
      @Override
      public VehicleType call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor, and null means no cancellation
        // signal. The cursor is read directly and closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name because SELECT * does not fix their order here.
          // A missing column throws instead of reading the wrong field.
          final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleTypeId");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDriverLicenceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "driverLicenceClass");
          final int _cursorIndexOfPinNormalImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "pinNormalImageURL");
          final int _cursorIndexOfPinActiveImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "pinActiveImageURL");
          final int _cursorIndexOfNearByListImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "nearByListImageURL");
          final int _cursorIndexOfDetailViewImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "detailViewImageURL");
          final int _cursorIndexOfBrandingImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "brandingImageURL");
          final int _cursorIndexOfIconImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageURL");
          final int _cursorIndexOfDefaultMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMarkerImageUrl");
          final int _cursorIndexOfActiveMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "activeMarkerImageUrl");
          final int _cursorIndexOfClusterMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "clusterMarkerImageUrl");
          final int _cursorIndexOfQuarterFullMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quarterFullMarkerImageUrl");
          final int _cursorIndexOfHalfFullMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "halfFullMarkerImageUrl");
          final int _cursorIndexOfTwoQuartersFullMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "twoQuartersFullMarkerImageUrl");
          final int _cursorIndexOfFullMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fullMarkerImageUrl");
          final int _cursorIndexOfDamageGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "damageGroups");
          final VehicleType _result;
          // Only the first row is read. An id with no row yields a null LiveData value rather than
          // an exception.
          if(_cursor.moveToFirst()) {
            final Long _tmpVehicleTypeId;
            // getLong cannot express NULL, so isNull is checked first to keep a null id distinct
            // from 0.
            if (_cursor.isNull(_cursorIndexOfVehicleTypeId)) {
              _tmpVehicleTypeId = null;
            } else {
              _tmpVehicleTypeId = _cursor.getLong(_cursorIndexOfVehicleTypeId);
            }
            final Integer _tmpIsDefault;
            // The same NULL check keeps an absent isDefault as null instead of 0.
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmpIsDefault = null;
            } else {
              _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            final String _tmpTitle;
            // getString returns null for a NULL column, so the string fields need no separate
            // check.
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpDriverLicenceClass;
            _tmpDriverLicenceClass = _cursor.getString(_cursorIndexOfDriverLicenceClass);
            final String _tmpPinNormalImageURL;
            _tmpPinNormalImageURL = _cursor.getString(_cursorIndexOfPinNormalImageURL);
            final String _tmpPinActiveImageURL;
            _tmpPinActiveImageURL = _cursor.getString(_cursorIndexOfPinActiveImageURL);
            final String _tmpNearByListImageURL;
            _tmpNearByListImageURL = _cursor.getString(_cursorIndexOfNearByListImageURL);
            final String _tmpDetailViewImageURL;
            _tmpDetailViewImageURL = _cursor.getString(_cursorIndexOfDetailViewImageURL);
            final String _tmpBrandingImageURL;
            _tmpBrandingImageURL = _cursor.getString(_cursorIndexOfBrandingImageURL);
            final String _tmpIconImageURL;
            _tmpIconImageURL = _cursor.getString(_cursorIndexOfIconImageURL);
            final String _tmpDefaultMarkerImageUrl;
            _tmpDefaultMarkerImageUrl = _cursor.getString(_cursorIndexOfDefaultMarkerImageUrl);
            final String _tmpActiveMarkerImageUrl;
            _tmpActiveMarkerImageUrl = _cursor.getString(_cursorIndexOfActiveMarkerImageUrl);
            final String _tmpClusterMarkerImageUrl;
            _tmpClusterMarkerImageUrl = _cursor.getString(_cursorIndexOfClusterMarkerImageUrl);
            final String _tmpQuarterFullMarkerImageUrl;
            _tmpQuarterFullMarkerImageUrl = _cursor.getString(_cursorIndexOfQuarterFullMarkerImageUrl);
            final String _tmpHalfFullMarkerImageUrl;
            _tmpHalfFullMarkerImageUrl = _cursor.getString(_cursorIndexOfHalfFullMarkerImageUrl);
            final String _tmpTwoQuartersFullMarkerImageUrl;
            _tmpTwoQuartersFullMarkerImageUrl = _cursor.getString(_cursorIndexOfTwoQuartersFullMarkerImageUrl);
            final String _tmpFullMarkerImageUrl;
            _tmpFullMarkerImageUrl = _cursor.getString(_cursorIndexOfFullMarkerImageUrl);
            final List<DamageGroup> _tmpDamageGroups;
            final String _tmp_1;
            // The raw damageGroups text, possibly null, is passed to the converter, which decides
            // what list a null or stored string becomes.
            _tmp_1 = _cursor.getString(_cursorIndexOfDamageGroups);
            _tmpDamageGroups = __converters.toDamageGroupList(_tmp_1);
            // Arguments follow the VehicleType constructor's parameter order, which must stay in
            // step with the columns read above.
            _result = new VehicleType(_tmpVehicleTypeId,_tmpIsDefault,_tmpTitle,_tmpColor,_tmpModel,_tmpDriverLicenceClass,_tmpPinNormalImageURL,_tmpPinActiveImageURL,_tmpNearByListImageURL,_tmpDetailViewImageURL,_tmpBrandingImageURL,_tmpIconImageURL,_tmpDefaultMarkerImageUrl,_tmpActiveMarkerImageUrl,_tmpClusterMarkerImageUrl,_tmpQuarterFullMarkerImageUrl,_tmpHalfFullMarkerImageUrl,_tmpTwoQuartersFullMarkerImageUrl,_tmpFullMarkerImageUrl,_tmpDamageGroups);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or the converter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<VehicleType>> getAll() {
    final String _sql = "SELECT * FROM vehicletype";
    // Acquired with zero argument slots because the query binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"vehicletype"}, false, new Callable<List<VehicleType>>() {
      @Override
      public List<VehicleType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleTypeId");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDriverLicenceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "driverLicenceClass");
          final int _cursorIndexOfPinNormalImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "pinNormalImageURL");
          final int _cursorIndexOfPinActiveImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "pinActiveImageURL");
          final int _cursorIndexOfNearByListImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "nearByListImageURL");
          final int _cursorIndexOfDetailViewImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "detailViewImageURL");
          final int _cursorIndexOfBrandingImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "brandingImageURL");
          final int _cursorIndexOfIconImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageURL");
          final int _cursorIndexOfDefaultMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMarkerImageUrl");
          final int _cursorIndexOfActiveMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "activeMarkerImageUrl");
          final int _cursorIndexOfClusterMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "clusterMarkerImageUrl");
          final int _cursorIndexOfQuarterFullMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quarterFullMarkerImageUrl");
          final int _cursorIndexOfHalfFullMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "halfFullMarkerImageUrl");
          final int _cursorIndexOfTwoQuartersFullMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "twoQuartersFullMarkerImageUrl");
          final int _cursorIndexOfFullMarkerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fullMarkerImageUrl");
          final int _cursorIndexOfDamageGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "damageGroups");
          // Pre-sizing to the row count avoids growing the list during the loop. For example, 3
          // rows give capacity 3.
          final List<VehicleType> _result = new ArrayList<VehicleType>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once. An empty
          // table exits at once and returns an empty list, never null.
          while(_cursor.moveToNext()) {
            final VehicleType _item;
            final Long _tmpVehicleTypeId;
            // NULL checks on the two numeric columns keep null apart from 0, as in getById.
            if (_cursor.isNull(_cursorIndexOfVehicleTypeId)) {
              _tmpVehicleTypeId = null;
            } else {
              _tmpVehicleTypeId = _cursor.getLong(_cursorIndexOfVehicleTypeId);
            }
            final Integer _tmpIsDefault;
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmpIsDefault = null;
            } else {
              _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpDriverLicenceClass;
            _tmpDriverLicenceClass = _cursor.getString(_cursorIndexOfDriverLicenceClass);
            final String _tmpPinNormalImageURL;
            _tmpPinNormalImageURL = _cursor.getString(_cursorIndexOfPinNormalImageURL);
            final String _tmpPinActiveImageURL;
            _tmpPinActiveImageURL = _cursor.getString(_cursorIndexOfPinActiveImageURL);
            final String _tmpNearByListImageURL;
            _tmpNearByListImageURL = _cursor.getString(_cursorIndexOfNearByListImageURL);
            final String _tmpDetailViewImageURL;
            _tmpDetailViewImageURL = _cursor.getString(_cursorIndexOfDetailViewImageURL);
            final String _tmpBrandingImageURL;
            _tmpBrandingImageURL = _cursor.getString(_cursorIndexOfBrandingImageURL);
            final String _tmpIconImageURL;
            _tmpIconImageURL = _cursor.getString(_cursorIndexOfIconImageURL);
            final String _tmpDefaultMarkerImageUrl;
            _tmpDefaultMarkerImageUrl = _cursor.getString(_cursorIndexOfDefaultMarkerImageUrl);
            final String _tmpActiveMarkerImageUrl;
            _tmpActiveMarkerImageUrl = _cursor.getString(_cursorIndexOfActiveMarkerImageUrl);
            final String _tmpClusterMarkerImageUrl;
            _tmpClusterMarkerImageUrl = _cursor.getString(_cursorIndexOfClusterMarkerImageUrl);
            final String _tmpQuarterFullMarkerImageUrl;
            _tmpQuarterFullMarkerImageUrl = _cursor.getString(_cursorIndexOfQuarterFullMarkerImageUrl);
            final String _tmpHalfFullMarkerImageUrl;
            _tmpHalfFullMarkerImageUrl = _cursor.getString(_cursorIndexOfHalfFullMarkerImageUrl);
            final String _tmpTwoQuartersFullMarkerImageUrl;
            _tmpTwoQuartersFullMarkerImageUrl = _cursor.getString(_cursorIndexOfTwoQuartersFullMarkerImageUrl);
            final String _tmpFullMarkerImageUrl;
            _tmpFullMarkerImageUrl = _cursor.getString(_cursorIndexOfFullMarkerImageUrl);
            final List<DamageGroup> _tmpDamageGroups;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDamageGroups);
            // Each row's stored text is decoded by the same converter that the insert and update
            // binders used to encode it.
            _tmpDamageGroups = __converters.toDamageGroupList(_tmp_1);
            _item = new VehicleType(_tmpVehicleTypeId,_tmpIsDefault,_tmpTitle,_tmpColor,_tmpModel,_tmpDriverLicenceClass,_tmpPinNormalImageURL,_tmpPinActiveImageURL,_tmpNearByListImageURL,_tmpDetailViewImageURL,_tmpBrandingImageURL,_tmpIconImageURL,_tmpDefaultMarkerImageUrl,_tmpActiveMarkerImageUrl,_tmpClusterMarkerImageUrl,_tmpQuarterFullMarkerImageUrl,_tmpHalfFullMarkerImageUrl,_tmpTwoQuartersFullMarkerImageUrl,_tmpFullMarkerImageUrl,_tmpDamageGroups);
            // Rows are added in cursor order. The query has no ORDER BY, so that order is whatever
            // SQLite returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while building any row still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same pooling rule as in getById: the statement goes back to the pool only once the
        // callable is no longer reachable.
        _statement.release();
      }
    });
  }
}
