/*
 * Maps Reservation objects to and from rows of the Reservation table through Room's RoomDatabase.
 * Writes (both save overloads, delete, update) are suspend calls sent through CoroutinesRoom, and
 * each wraps one call on an adapter built in the constructor inside an explicit transaction. Each
 * adapter binds every entity field to a fixed statement position. Reads (getById, getAll,
 * getByUserId, getAllForUserId) bind their filter arguments once, then pass a Callable to the
 * invalidation tracker. The tracker returns LiveData that re-runs that query whenever the
 * reservation table changes. Enum fields pass through one shared Converters instance, and Boolean
 * fields are stored as 1, 0 or NULL.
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

import com.sysarel.fleetapi.model.Reservation;
import com.sysarel.fleetapi.model.ReservationState;
import com.sysarel.fleetapi.model.ServiceType;
import com.sysarel.fleetapi.persistence.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete ReservationDao. Each write override runs one of three prepared adapters inside a
 * transaction. Each read override builds one Reservation per cursor row, with all 31 constructor
 * arguments taken column by column. The adapters and the Converters object are created once per
 * instance and shared by every call. They stay tied to the RoomDatabase passed to the constructor
 * for the life of the DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReservationDao_Impl extends ReservationDao {
  // The database every adapter, transaction and query in this class runs against. The same object
  // is handed to each adapter's constructor and to the LiveData queries. Writes made through save,
  // delete and update therefore reach the same invalidation tracker that the read methods'
  // LiveData observe. That shared tracker is what makes observers refresh after a write.
  private final RoomDatabase __db;

  // Writes one Reservation or a batch with INSERT OR REPLACE, and both save overloads are its only
  // users. With OR REPLACE, SQLite deletes a row that collides on a primary or unique key and
  // writes the new row in its place. So save() acts as an upsert instead of failing when the row
  // already exists.
  private final EntityInsertionAdapter<Reservation> __insertionAdapterOfReservation;

  // Deletes by reservationId alone; every other field of the Reservation passed to delete() is
  // ignored, so a stale or partly filled object still removes the stored row as long as its id is
  // right.
  private final EntityDeletionOrUpdateAdapter<Reservation> __deletionAdapterOfReservation;

  // Rewrites every column of the row whose reservationId equals the entity's, and update() is its
  // only user. Unlike the insertion adapter it never creates a row. A Reservation with no stored
  // match leaves the table unchanged and raises no error.
  private final EntityDeletionOrUpdateAdapter<Reservation> __updateAdapterOfReservation;

  // Converts ServiceType and ReservationState to and from the text stored in their columns, and
  // both directions go through this one instance. Field initializers run before the constructor
  // body, so it already exists when the adapters are built and when any bind() or query callable
  // uses it.
  private final Converters __converters = new Converters();

  // Only creates the three write adapters and keeps the database reference; no SQL runs here. The
  // statements execute later, when save, delete or update hand an entity to an adapter.
  public ReservationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReservation = new EntityInsertionAdapter<Reservation>(__db) {
      @Override
      public String createQuery() {
        // The 31 names fix the meaning of positions 1 to 31 in bind() below: the nth name receives
        // the value bound at index n. Adding, removing or reordering a column means changing, in
        // step, this list, this bind(), the update adapter's SET list and its bind(), and the
        // cursor-reading code in all four query methods.
        return "INSERT OR REPLACE INTO `Reservation` (`reservationId`,`serviceType`,`carId`,`cost`,`drivenDistance`,`licencePlate`,`startAddress`,`endAddress`,`userId`,`isParkModeEnabled`,`damageDescription`,`usageTime`,`parkTime`,`bonusMetersUsed`,`bonusCashUsed`,`hardwareAuth`,`hardwareId`,`reservationState`,`currencyCode`,`openPin`,`fuelCardPin`,`endTime`,`startTime`,`openCallSuccessful`,`openCallSuccessfulTime`,`closeCallSuccessful`,`closeCallSuccessfulTime`,`currencySymbol`,`code`,`error`,`key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reservation value) {
        // Bind positions are 1-based and follow the column list, so index 1 is reservationId. Each
        // wrapper field is checked for null first, because bindLong and bindDouble take
        // primitives. Unboxing a null Integer, Long or Double for them would throw
        // NullPointerException, so null goes through bindNull and is stored as SQL NULL.
        if (value.getReservationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getReservationId());
        }
        // Enum fields go through the converter before binding. The null check is made on the
        // converted text rather than on the enum itself. Whenever fromServiceType returns null,
        // position 2 is bound as SQL NULL, whatever the enum value was.
        final String _tmp = __converters.fromServiceType(value.getServiceType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getCarId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCarId());
        }
        if (value.getCost() == null) {
          stmt.bindNull(4);
        } else {
          // cost is the only value bound with bindDouble and read back with getDouble, so
          // fractional amounts such as 12.5 pass through as a double rather than being cut to a
          // whole number like the integer fields.
          stmt.bindDouble(4, value.getCost());
        }
        if (value.getDrivenDistance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDrivenDistance());
        }
        if (value.getLicencePlate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLicencePlate());
        }
        if (value.getStartAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartAddress());
        }
        if (value.getEndAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndAddress());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUserId());
        }
        // A Boolean is turned into 1 or 0, and a null Boolean stays null, which gives three
        // possible stored states. Example: isParkModeEnabled() true gives _tmp_1 = 1 and
        // bindLong(10, 1), false gives bindLong(10, 0), and null gives bindNull(10). The read
        // methods reverse this with a != 0 test.
        final Integer _tmp_1;
        if (value.isParkModeEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isParkModeEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getDamageDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDamageDescription());
        }
        if (value.getUsageTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getUsageTime());
        }
        if (value.getParkTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getParkTime());
        }
        if (value.getBonusMetersUsed() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getBonusMetersUsed());
        }
        if (value.getBonusCashUsed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getBonusCashUsed());
        }
        if (value.getHardwareAuth() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getHardwareAuth());
        }
        if (value.getHardwareId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHardwareId());
        }
        // Position 18 takes the converted reservationState, in the same way position 2 takes
        // serviceType. The read methods pass the stored text to toReservationState. A save
        // followed by a read returns the same state only when fromReservationState and
        // toReservationState are exact inverses.
        final String _tmp_2 = __converters.fromReservationState(value.getReservationState());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCurrencyCode());
        }
        if (value.getOpenPin() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOpenPin());
        }
        if (value.getFuelCardPin() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFuelCardPin());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getStartTime());
        }
        // Positions 24 to 27 hold two flag-and-time pairs, for the open call and the close call.
        // Each flag and each time is bound on its own, so a row can hold a flag with a NULL time
        // or a time with a NULL flag, just as the entity holds them.
        final Integer _tmp_3;
        if (value.getOpenCallSuccessful() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getOpenCallSuccessful() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_3);
        }
        if (value.getOpenCallSuccessfulTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getOpenCallSuccessfulTime());
        }
        final Integer _tmp_4;
        if (value.getCloseCallSuccessful() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getCloseCallSuccessful() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_4);
        }
        if (value.getCloseCallSuccessfulTime() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getCloseCallSuccessfulTime());
        }
        if (value.getCurrencySymbol() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCurrencySymbol());
        }
        if (value.getCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCode());
        }
        if (value.getError() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getError());
        }
        // Position 31 is the last parameter and matches the 31 placeholders in createQuery. In
        // SQLite a placeholder that is never bound stays NULL. If a new column were added to the
        // list without a bind here, it would be written as NULL on every save.
        if (value.getKey() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getKey());
        }
      }
    };
    this.__deletionAdapterOfReservation = new EntityDeletionOrUpdateAdapter<Reservation>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only. The statement has one placeholder, filled by the bind() below.
        return "DELETE FROM `Reservation` WHERE `reservationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reservation value) {
        // A null reservationId binds NULL, and `reservationId` = NULL is never true in SQL.
        // Deleting an entity that has no id therefore matches nothing, removes no row and raises
        // no error.
        if (value.getReservationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getReservationId());
        }
      }
    };
    this.__updateAdapterOfReservation = new EntityDeletionOrUpdateAdapter<Reservation>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation aborts this statement and throws. In update() that
        // skips setTransactionSuccessful, so the transaction is rolled back. The SET list also
        // assigns reservationId, using the same value it is matched on, so the row's key is left
        // unchanged.
        return "UPDATE OR ABORT `Reservation` SET `reservationId` = ?,`serviceType` = ?,`carId` = ?,`cost` = ?,`drivenDistance` = ?,`licencePlate` = ?,`startAddress` = ?,`endAddress` = ?,`userId` = ?,`isParkModeEnabled` = ?,`damageDescription` = ?,`usageTime` = ?,`parkTime` = ?,`bonusMetersUsed` = ?,`bonusCashUsed` = ?,`hardwareAuth` = ?,`hardwareId` = ?,`reservationState` = ?,`currencyCode` = ?,`openPin` = ?,`fuelCardPin` = ?,`endTime` = ?,`startTime` = ?,`openCallSuccessful` = ?,`openCallSuccessfulTime` = ?,`closeCallSuccessful` = ?,`closeCallSuccessfulTime` = ?,`currencySymbol` = ?,`code` = ?,`error` = ?,`key` = ? WHERE `reservationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reservation value) {
        // Positions 1 to 31 repeat the insertion adapter's binding exactly, field for field. Only
        // position 32, the WHERE parameter, is extra. A change to one bind() without the other
        // would make save and update store the same Reservation differently.
        if (value.getReservationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getReservationId());
        }
        final String _tmp = __converters.fromServiceType(value.getServiceType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getCarId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCarId());
        }
        if (value.getCost() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getCost());
        }
        if (value.getDrivenDistance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDrivenDistance());
        }
        if (value.getLicencePlate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLicencePlate());
        }
        if (value.getStartAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartAddress());
        }
        if (value.getEndAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndAddress());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUserId());
        }
        final Integer _tmp_1;
        if (value.isParkModeEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isParkModeEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getDamageDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDamageDescription());
        }
        if (value.getUsageTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getUsageTime());
        }
        if (value.getParkTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getParkTime());
        }
        if (value.getBonusMetersUsed() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getBonusMetersUsed());
        }
        if (value.getBonusCashUsed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getBonusCashUsed());
        }
        if (value.getHardwareAuth() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getHardwareAuth());
        }
        if (value.getHardwareId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHardwareId());
        }
        final String _tmp_2 = __converters.fromReservationState(value.getReservationState());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCurrencyCode());
        }
        if (value.getOpenPin() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOpenPin());
        }
        if (value.getFuelCardPin() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFuelCardPin());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getStartTime());
        }
        final Integer _tmp_3;
        if (value.getOpenCallSuccessful() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getOpenCallSuccessful() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_3);
        }
        if (value.getOpenCallSuccessfulTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getOpenCallSuccessfulTime());
        }
        final Integer _tmp_4;
        if (value.getCloseCallSuccessful() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getCloseCallSuccessful() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_4);
        }
        if (value.getCloseCallSuccessfulTime() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getCloseCallSuccessfulTime());
        }
        if (value.getCurrencySymbol() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCurrencySymbol());
        }
        if (value.getCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCode());
        }
        if (value.getError() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getError());
        }
        if (value.getKey() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getKey());
        }
        // Position 32 fills WHERE `reservationId` = ?, using the same id bound at position 1. A
        // null id binds NULL here, which matches no row, so updating an entity without an id does
        // nothing and raises no error.
        if (value.getReservationId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getReservationId());
        }
      }
    };
  }

  // Runs through CoroutinesRoom with inTransaction set to true and returns the result of the
  // suspend call. Inside, begin, setTransactionSuccessful and end form a fixed sequence. If insert
  // throws, setTransactionSuccessful is skipped and endTransaction in the finally block rolls
  // everything back, so no partial row is left. Unit.INSTANCE is the value handed back to the
  // Kotlin caller.
  @Override
  public Object save(final Reservation reservation, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An existing row with the same key is replaced, not merged. Any field left null on this
          // Reservation becomes NULL in the stored row, even if the earlier row held a value
          // there.
          __insertionAdapterOfReservation.insert(reservation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction. If the third of five elements fails, the two
  // already written are rolled back with it, so the table sees all five rows or none. An empty
  // list commits a transaction that writes nothing.
  @Override
  public Object save(final List<? extends Reservation> reservations,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Elements are written in list order through the one insertion adapter. Because of OR
          // REPLACE, two elements that share a key do not fail; the later element is the one left
          // in the table.
          __insertionAdapterOfReservation.insert(reservations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend delete inside a transaction, using the same begin, mark-successful and end sequence as
  // save. handle() returns the number of rows affected, but that count is discarded. The call ends
  // the same way whether a row was removed or no row matched.
  @Override
  public Object delete(final Reservation reservation, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfReservation.handle(reservation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same transaction pattern as delete. The row count from handle() is dropped here too, so a
  // caller cannot tell an update of a reservation that was never saved from one that changed a
  // row.
  @Override
  public Object update(final Reservation reservation, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfReservation.handle(reservation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Reservation> getById(long reservationId) {
    // The query text and the bound id are fixed when getById is called. The returned LiveData
    // re-runs this same statement after each change to the table. Observing a different id needs a
    // new call and a new LiveData.
    final String _sql = "SELECT * FROM reservation WHERE reservationId = ?";
    // acquire takes a pooled query object sized for one argument. It is released only in the
    // callable's finalize below, because the LiveData may re-run the query at any point while it
    // exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reservationId);
    // createLiveData watches the table named in the array. SQLite matches table names without
    // regard to case, so the lowercase name also covers writes to `Reservation`. The false
    // argument means the query is not wrapped in a transaction. The callable runs whenever the
    // LiveData is active and the table has been marked changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reservation"}, false, new Callable<Reservation>() {
      @Override
      public Reservation call() throws Exception {
        // Runs the bound statement with no cursor copy and no cancellation signal. The try/finally
        // closes the cursor both after normal mapping and when a column lookup or converter
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the order in which SELECT * returns columns. A column missing from the result throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfReservationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfDrivenDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "drivenDistance");
          final int _cursorIndexOfLicencePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "licencePlate");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
          final int _cursorIndexOfEndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "endAddress");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsParkModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isParkModeEnabled");
          final int _cursorIndexOfDamageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "damageDescription");
          final int _cursorIndexOfUsageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTime");
          final int _cursorIndexOfParkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "parkTime");
          final int _cursorIndexOfBonusMetersUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusMetersUsed");
          final int _cursorIndexOfBonusCashUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCashUsed");
          final int _cursorIndexOfHardwareAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareAuth");
          final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareId");
          final int _cursorIndexOfReservationState = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationState");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfOpenPin = CursorUtil.getColumnIndexOrThrow(_cursor, "openPin");
          final int _cursorIndexOfFuelCardPin = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelCardPin");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfOpenCallSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "openCallSuccessful");
          final int _cursorIndexOfOpenCallSuccessfulTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openCallSuccessfulTime");
          final int _cursorIndexOfCloseCallSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "closeCallSuccessful");
          final int _cursorIndexOfCloseCallSuccessfulTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeCallSuccessfulTime");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final Reservation _result;
          // Only the first row is mapped. If no row has the id, the result is null, and observers
          // receive null rather than an exception. That null is also what they see after the
          // reservation is deleted.
          if(_cursor.moveToFirst()) {
            // getInt returns a primitive and cannot express NULL. The isNull test beforehand keeps
            // a NULL id as null in the entity instead of turning it into a number. Every numeric
            // wrapper field below follows the same pattern.
            final Integer _tmpReservationId;
            if (_cursor.isNull(_cursorIndexOfReservationId)) {
              _tmpReservationId = null;
            } else {
              _tmpReservationId = _cursor.getInt(_cursorIndexOfReservationId);
            }
            final String _tmp;
            // Text columns are read without an isNull test, and the raw text goes straight to the
            // converter, so how a NULL serviceType comes back depends on toServiceType.
            _tmp = _cursor.getString(_cursorIndexOfServiceType);
            final ServiceType _tmpServiceType;
            _tmpServiceType = __converters.toServiceType(_tmp);
            final Integer _tmpCarId;
            if (_cursor.isNull(_cursorIndexOfCarId)) {
              _tmpCarId = null;
            } else {
              _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            }
            // cost is read back as a double, to match the bindDouble used when writing. NULL stays
            // null rather than becoming 0.0.
            final Double _tmpCost;
            if (_cursor.isNull(_cursorIndexOfCost)) {
              _tmpCost = null;
            } else {
              _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
            }
            final Integer _tmpDrivenDistance;
            if (_cursor.isNull(_cursorIndexOfDrivenDistance)) {
              _tmpDrivenDistance = null;
            } else {
              _tmpDrivenDistance = _cursor.getInt(_cursorIndexOfDrivenDistance);
            }
            final String _tmpLicencePlate;
            _tmpLicencePlate = _cursor.getString(_cursorIndexOfLicencePlate);
            final String _tmpStartAddress;
            _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
            final String _tmpEndAddress;
            _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            // Boolean columns are read in two steps: first as a nullable Integer, then as a
            // Boolean, so a NULL column yields a null Boolean rather than false.
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsParkModeEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsParkModeEnabled);
            }
            final Boolean _tmpIsParkModeEnabled;
            if(_tmp_1 == null) {
              _tmpIsParkModeEnabled = null;
            } else {
              // Any non-zero integer reads as true. A stored 2 comes back as true and is written
              // back as 1 on the next save or update. 0 reads as false, and NULL reads as null.
              _tmpIsParkModeEnabled = _tmp_1 != 0;
            }
            final String _tmpDamageDescription;
            _tmpDamageDescription = _cursor.getString(_cursorIndexOfDamageDescription);
            // Time and duration columns are read with getLong into Long, matching the bindLong
            // used when writing them. Counts and ids are read with getInt into Integer.
            final Long _tmpUsageTime;
            if (_cursor.isNull(_cursorIndexOfUsageTime)) {
              _tmpUsageTime = null;
            } else {
              _tmpUsageTime = _cursor.getLong(_cursorIndexOfUsageTime);
            }
            final Long _tmpParkTime;
            if (_cursor.isNull(_cursorIndexOfParkTime)) {
              _tmpParkTime = null;
            } else {
              _tmpParkTime = _cursor.getLong(_cursorIndexOfParkTime);
            }
            final Integer _tmpBonusMetersUsed;
            if (_cursor.isNull(_cursorIndexOfBonusMetersUsed)) {
              _tmpBonusMetersUsed = null;
            } else {
              _tmpBonusMetersUsed = _cursor.getInt(_cursorIndexOfBonusMetersUsed);
            }
            final Integer _tmpBonusCashUsed;
            if (_cursor.isNull(_cursorIndexOfBonusCashUsed)) {
              _tmpBonusCashUsed = null;
            } else {
              _tmpBonusCashUsed = _cursor.getInt(_cursorIndexOfBonusCashUsed);
            }
            final Integer _tmpHardwareAuth;
            if (_cursor.isNull(_cursorIndexOfHardwareAuth)) {
              _tmpHardwareAuth = null;
            } else {
              _tmpHardwareAuth = _cursor.getInt(_cursorIndexOfHardwareAuth);
            }
            final String _tmpHardwareId;
            _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfReservationState);
            final ReservationState _tmpReservationState;
            // The state text passes through toReservationState, the inverse of the
            // fromReservationState call in both bind() methods.
            _tmpReservationState = __converters.toReservationState(_tmp_2);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            final String _tmpOpenPin;
            _tmpOpenPin = _cursor.getString(_cursorIndexOfOpenPin);
            final String _tmpFuelCardPin;
            _tmpFuelCardPin = _cursor.getString(_cursorIndexOfFuelCardPin);
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOpenCallSuccessful)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfOpenCallSuccessful);
            }
            final Boolean _tmpOpenCallSuccessful;
            if(_tmp_3 == null) {
              _tmpOpenCallSuccessful = null;
            } else {
              _tmpOpenCallSuccessful = _tmp_3 != 0;
            }
            final Long _tmpOpenCallSuccessfulTime;
            if (_cursor.isNull(_cursorIndexOfOpenCallSuccessfulTime)) {
              _tmpOpenCallSuccessfulTime = null;
            } else {
              _tmpOpenCallSuccessfulTime = _cursor.getLong(_cursorIndexOfOpenCallSuccessfulTime);
            }
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCloseCallSuccessful)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCloseCallSuccessful);
            }
            final Boolean _tmpCloseCallSuccessful;
            if(_tmp_4 == null) {
              _tmpCloseCallSuccessful = null;
            } else {
              _tmpCloseCallSuccessful = _tmp_4 != 0;
            }
            final Long _tmpCloseCallSuccessfulTime;
            if (_cursor.isNull(_cursorIndexOfCloseCallSuccessfulTime)) {
              _tmpCloseCallSuccessfulTime = null;
            } else {
              _tmpCloseCallSuccessfulTime = _cursor.getLong(_cursorIndexOfCloseCallSuccessfulTime);
            }
            final String _tmpCurrencySymbol;
            _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            }
            final String _tmpError;
            _tmpError = _cursor.getString(_cursorIndexOfError);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            // Constructor arguments are positional. Several neighbours share a type: startAddress
            // and endAddress are both String, and usageTime and parkTime are both Long. Swapping
            // two of these would still compile but would put values into the wrong fields.
            _result = new Reservation(_tmpReservationId,_tmpServiceType,_tmpCarId,_tmpCost,_tmpDrivenDistance,_tmpLicencePlate,_tmpStartAddress,_tmpEndAddress,_tmpUserId,_tmpIsParkModeEnabled,_tmpDamageDescription,_tmpUsageTime,_tmpParkTime,_tmpBonusMetersUsed,_tmpBonusCashUsed,_tmpHardwareAuth,_tmpHardwareId,_tmpReservationState,_tmpCurrencyCode,_tmpOpenPin,_tmpFuelCardPin,_tmpEndTime,_tmpStartTime,_tmpOpenCallSuccessful,_tmpOpenCallSuccessfulTime,_tmpCloseCallSuccessful,_tmpCloseCallSuccessfulTime,_tmpCurrencySymbol,_tmpCode,_tmpError,_tmpKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this callable is garbage-collected, which happens once
      // the LiveData holding it is no longer referenced. Releasing it earlier would return the
      // object to the pool while this LiveData could still re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Reservation>> getAll() {
    // The query has no arguments, so acquire is given 0 and nothing is bound. The LiveData emits
    // the whole table again after every change to it, whichever rows changed.
    final String _sql = "SELECT * FROM reservation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"reservation"}, false, new Callable<List<Reservation>>() {
      @Override
      public List<Reservation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReservationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfDrivenDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "drivenDistance");
          final int _cursorIndexOfLicencePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "licencePlate");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
          final int _cursorIndexOfEndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "endAddress");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsParkModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isParkModeEnabled");
          final int _cursorIndexOfDamageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "damageDescription");
          final int _cursorIndexOfUsageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTime");
          final int _cursorIndexOfParkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "parkTime");
          final int _cursorIndexOfBonusMetersUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusMetersUsed");
          final int _cursorIndexOfBonusCashUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCashUsed");
          final int _cursorIndexOfHardwareAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareAuth");
          final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareId");
          final int _cursorIndexOfReservationState = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationState");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfOpenPin = CursorUtil.getColumnIndexOrThrow(_cursor, "openPin");
          final int _cursorIndexOfFuelCardPin = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelCardPin");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfOpenCallSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "openCallSuccessful");
          final int _cursorIndexOfOpenCallSuccessfulTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openCallSuccessfulTime");
          final int _cursorIndexOfCloseCallSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "closeCallSuccessful");
          final int _cursorIndexOfCloseCallSuccessfulTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeCallSuccessfulTime");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          // The list is pre-sized to the row count. An empty table yields an empty list, never
          // null, so observers need no null check here, unlike getById.
          final List<Reservation> _result = new ArrayList<Reservation>(_cursor.getCount());
          // moveToNext, starting before the first row, visits each row once in the order SQLite
          // returns them. The query has no ORDER BY, so that order is not specified and callers
          // needing a sort must apply one.
          while(_cursor.moveToNext()) {
            final Reservation _item;
            final Integer _tmpReservationId;
            if (_cursor.isNull(_cursorIndexOfReservationId)) {
              _tmpReservationId = null;
            } else {
              _tmpReservationId = _cursor.getInt(_cursorIndexOfReservationId);
            }
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServiceType);
            final ServiceType _tmpServiceType;
            _tmpServiceType = __converters.toServiceType(_tmp);
            final Integer _tmpCarId;
            if (_cursor.isNull(_cursorIndexOfCarId)) {
              _tmpCarId = null;
            } else {
              _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            }
            final Double _tmpCost;
            if (_cursor.isNull(_cursorIndexOfCost)) {
              _tmpCost = null;
            } else {
              _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
            }
            final Integer _tmpDrivenDistance;
            if (_cursor.isNull(_cursorIndexOfDrivenDistance)) {
              _tmpDrivenDistance = null;
            } else {
              _tmpDrivenDistance = _cursor.getInt(_cursorIndexOfDrivenDistance);
            }
            final String _tmpLicencePlate;
            _tmpLicencePlate = _cursor.getString(_cursorIndexOfLicencePlate);
            final String _tmpStartAddress;
            _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
            final String _tmpEndAddress;
            _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsParkModeEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsParkModeEnabled);
            }
            final Boolean _tmpIsParkModeEnabled;
            if(_tmp_1 == null) {
              _tmpIsParkModeEnabled = null;
            } else {
              _tmpIsParkModeEnabled = _tmp_1 != 0;
            }
            final String _tmpDamageDescription;
            _tmpDamageDescription = _cursor.getString(_cursorIndexOfDamageDescription);
            final Long _tmpUsageTime;
            if (_cursor.isNull(_cursorIndexOfUsageTime)) {
              _tmpUsageTime = null;
            } else {
              _tmpUsageTime = _cursor.getLong(_cursorIndexOfUsageTime);
            }
            final Long _tmpParkTime;
            if (_cursor.isNull(_cursorIndexOfParkTime)) {
              _tmpParkTime = null;
            } else {
              _tmpParkTime = _cursor.getLong(_cursorIndexOfParkTime);
            }
            final Integer _tmpBonusMetersUsed;
            if (_cursor.isNull(_cursorIndexOfBonusMetersUsed)) {
              _tmpBonusMetersUsed = null;
            } else {
              _tmpBonusMetersUsed = _cursor.getInt(_cursorIndexOfBonusMetersUsed);
            }
            final Integer _tmpBonusCashUsed;
            if (_cursor.isNull(_cursorIndexOfBonusCashUsed)) {
              _tmpBonusCashUsed = null;
            } else {
              _tmpBonusCashUsed = _cursor.getInt(_cursorIndexOfBonusCashUsed);
            }
            final Integer _tmpHardwareAuth;
            if (_cursor.isNull(_cursorIndexOfHardwareAuth)) {
              _tmpHardwareAuth = null;
            } else {
              _tmpHardwareAuth = _cursor.getInt(_cursorIndexOfHardwareAuth);
            }
            final String _tmpHardwareId;
            _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfReservationState);
            final ReservationState _tmpReservationState;
            _tmpReservationState = __converters.toReservationState(_tmp_2);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            final String _tmpOpenPin;
            _tmpOpenPin = _cursor.getString(_cursorIndexOfOpenPin);
            final String _tmpFuelCardPin;
            _tmpFuelCardPin = _cursor.getString(_cursorIndexOfFuelCardPin);
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOpenCallSuccessful)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfOpenCallSuccessful);
            }
            final Boolean _tmpOpenCallSuccessful;
            if(_tmp_3 == null) {
              _tmpOpenCallSuccessful = null;
            } else {
              _tmpOpenCallSuccessful = _tmp_3 != 0;
            }
            final Long _tmpOpenCallSuccessfulTime;
            if (_cursor.isNull(_cursorIndexOfOpenCallSuccessfulTime)) {
              _tmpOpenCallSuccessfulTime = null;
            } else {
              _tmpOpenCallSuccessfulTime = _cursor.getLong(_cursorIndexOfOpenCallSuccessfulTime);
            }
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCloseCallSuccessful)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCloseCallSuccessful);
            }
            final Boolean _tmpCloseCallSuccessful;
            if(_tmp_4 == null) {
              _tmpCloseCallSuccessful = null;
            } else {
              _tmpCloseCallSuccessful = _tmp_4 != 0;
            }
            final Long _tmpCloseCallSuccessfulTime;
            if (_cursor.isNull(_cursorIndexOfCloseCallSuccessfulTime)) {
              _tmpCloseCallSuccessfulTime = null;
            } else {
              _tmpCloseCallSuccessfulTime = _cursor.getLong(_cursorIndexOfCloseCallSuccessfulTime);
            }
            final String _tmpCurrencySymbol;
            _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            }
            final String _tmpError;
            _tmpError = _cursor.getString(_cursorIndexOfError);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            // Each row becomes its own Reservation and is appended, so the list order matches
            // cursor order. Both enum columns of every row are decoded through the one shared
            // Converters instance.
            _item = new Reservation(_tmpReservationId,_tmpServiceType,_tmpCarId,_tmpCost,_tmpDrivenDistance,_tmpLicencePlate,_tmpStartAddress,_tmpEndAddress,_tmpUserId,_tmpIsParkModeEnabled,_tmpDamageDescription,_tmpUsageTime,_tmpParkTime,_tmpBonusMetersUsed,_tmpBonusCashUsed,_tmpHardwareAuth,_tmpHardwareId,_tmpReservationState,_tmpCurrencyCode,_tmpOpenPin,_tmpFuelCardPin,_tmpEndTime,_tmpStartTime,_tmpOpenCallSuccessful,_tmpOpenCallSuccessfulTime,_tmpCloseCallSuccessful,_tmpCloseCallSuccessfulTime,_tmpCurrencySymbol,_tmpCode,_tmpError,_tmpKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as in getById: this query object stays acquired for as long as the
      // callable lives.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a reservation only when both reservationId and userId match. A reservation that exists
  // under another userId yields null, exactly as a missing one does, so a null result does not
  // tell the caller which case occurred.
  @Override
  public LiveData<Reservation> getByUserId(long reservationId, long userIdFilter) {
    final String _sql = "SELECT * FROM reservation WHERE reservationId = ? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments bind by placeholder position: reservationId goes to 1 and userIdFilter to 2, in
    // the order the ? marks appear in the WHERE clause. Swapping the two would look for the user's
    // id as a reservation id.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reservationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userIdFilter);
    // The observed table is the whole reservation table. Changes to other users' rows also re-run
    // this query, and each run produces a fresh result even when the matched row is unchanged.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reservation"}, false, new Callable<Reservation>() {
      @Override
      public Reservation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReservationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfDrivenDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "drivenDistance");
          final int _cursorIndexOfLicencePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "licencePlate");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
          final int _cursorIndexOfEndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "endAddress");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsParkModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isParkModeEnabled");
          final int _cursorIndexOfDamageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "damageDescription");
          final int _cursorIndexOfUsageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTime");
          final int _cursorIndexOfParkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "parkTime");
          final int _cursorIndexOfBonusMetersUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusMetersUsed");
          final int _cursorIndexOfBonusCashUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCashUsed");
          final int _cursorIndexOfHardwareAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareAuth");
          final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareId");
          final int _cursorIndexOfReservationState = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationState");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfOpenPin = CursorUtil.getColumnIndexOrThrow(_cursor, "openPin");
          final int _cursorIndexOfFuelCardPin = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelCardPin");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfOpenCallSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "openCallSuccessful");
          final int _cursorIndexOfOpenCallSuccessfulTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openCallSuccessfulTime");
          final int _cursorIndexOfCloseCallSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "closeCallSuccessful");
          final int _cursorIndexOfCloseCallSuccessfulTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeCallSuccessfulTime");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final Reservation _result;
          // As in getById, only the first matching row is mapped, and no match gives a null value
          // for the LiveData.
          if(_cursor.moveToFirst()) {
            final Integer _tmpReservationId;
            if (_cursor.isNull(_cursorIndexOfReservationId)) {
              _tmpReservationId = null;
            } else {
              _tmpReservationId = _cursor.getInt(_cursorIndexOfReservationId);
            }
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServiceType);
            final ServiceType _tmpServiceType;
            _tmpServiceType = __converters.toServiceType(_tmp);
            final Integer _tmpCarId;
            if (_cursor.isNull(_cursorIndexOfCarId)) {
              _tmpCarId = null;
            } else {
              _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            }
            final Double _tmpCost;
            if (_cursor.isNull(_cursorIndexOfCost)) {
              _tmpCost = null;
            } else {
              _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
            }
            final Integer _tmpDrivenDistance;
            if (_cursor.isNull(_cursorIndexOfDrivenDistance)) {
              _tmpDrivenDistance = null;
            } else {
              _tmpDrivenDistance = _cursor.getInt(_cursorIndexOfDrivenDistance);
            }
            final String _tmpLicencePlate;
            _tmpLicencePlate = _cursor.getString(_cursorIndexOfLicencePlate);
            final String _tmpStartAddress;
            _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
            final String _tmpEndAddress;
            _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsParkModeEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsParkModeEnabled);
            }
            final Boolean _tmpIsParkModeEnabled;
            if(_tmp_1 == null) {
              _tmpIsParkModeEnabled = null;
            } else {
              _tmpIsParkModeEnabled = _tmp_1 != 0;
            }
            final String _tmpDamageDescription;
            _tmpDamageDescription = _cursor.getString(_cursorIndexOfDamageDescription);
            final Long _tmpUsageTime;
            if (_cursor.isNull(_cursorIndexOfUsageTime)) {
              _tmpUsageTime = null;
            } else {
              _tmpUsageTime = _cursor.getLong(_cursorIndexOfUsageTime);
            }
            final Long _tmpParkTime;
            if (_cursor.isNull(_cursorIndexOfParkTime)) {
              _tmpParkTime = null;
            } else {
              _tmpParkTime = _cursor.getLong(_cursorIndexOfParkTime);
            }
            final Integer _tmpBonusMetersUsed;
            if (_cursor.isNull(_cursorIndexOfBonusMetersUsed)) {
              _tmpBonusMetersUsed = null;
            } else {
              _tmpBonusMetersUsed = _cursor.getInt(_cursorIndexOfBonusMetersUsed);
            }
            final Integer _tmpBonusCashUsed;
            if (_cursor.isNull(_cursorIndexOfBonusCashUsed)) {
              _tmpBonusCashUsed = null;
            } else {
              _tmpBonusCashUsed = _cursor.getInt(_cursorIndexOfBonusCashUsed);
            }
            final Integer _tmpHardwareAuth;
            if (_cursor.isNull(_cursorIndexOfHardwareAuth)) {
              _tmpHardwareAuth = null;
            } else {
              _tmpHardwareAuth = _cursor.getInt(_cursorIndexOfHardwareAuth);
            }
            final String _tmpHardwareId;
            _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfReservationState);
            final ReservationState _tmpReservationState;
            _tmpReservationState = __converters.toReservationState(_tmp_2);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            final String _tmpOpenPin;
            _tmpOpenPin = _cursor.getString(_cursorIndexOfOpenPin);
            final String _tmpFuelCardPin;
            _tmpFuelCardPin = _cursor.getString(_cursorIndexOfFuelCardPin);
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOpenCallSuccessful)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfOpenCallSuccessful);
            }
            final Boolean _tmpOpenCallSuccessful;
            if(_tmp_3 == null) {
              _tmpOpenCallSuccessful = null;
            } else {
              _tmpOpenCallSuccessful = _tmp_3 != 0;
            }
            final Long _tmpOpenCallSuccessfulTime;
            if (_cursor.isNull(_cursorIndexOfOpenCallSuccessfulTime)) {
              _tmpOpenCallSuccessfulTime = null;
            } else {
              _tmpOpenCallSuccessfulTime = _cursor.getLong(_cursorIndexOfOpenCallSuccessfulTime);
            }
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCloseCallSuccessful)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCloseCallSuccessful);
            }
            final Boolean _tmpCloseCallSuccessful;
            if(_tmp_4 == null) {
              _tmpCloseCallSuccessful = null;
            } else {
              _tmpCloseCallSuccessful = _tmp_4 != 0;
            }
            final Long _tmpCloseCallSuccessfulTime;
            if (_cursor.isNull(_cursorIndexOfCloseCallSuccessfulTime)) {
              _tmpCloseCallSuccessfulTime = null;
            } else {
              _tmpCloseCallSuccessfulTime = _cursor.getLong(_cursorIndexOfCloseCallSuccessfulTime);
            }
            final String _tmpCurrencySymbol;
            _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            }
            final String _tmpError;
            _tmpError = _cursor.getString(_cursorIndexOfError);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            // The same 31-argument constructor call as in the other read methods, in the same
            // positional order.
            _result = new Reservation(_tmpReservationId,_tmpServiceType,_tmpCarId,_tmpCost,_tmpDrivenDistance,_tmpLicencePlate,_tmpStartAddress,_tmpEndAddress,_tmpUserId,_tmpIsParkModeEnabled,_tmpDamageDescription,_tmpUsageTime,_tmpParkTime,_tmpBonusMetersUsed,_tmpBonusCashUsed,_tmpHardwareAuth,_tmpHardwareId,_tmpReservationState,_tmpCurrencyCode,_tmpOpenPin,_tmpFuelCardPin,_tmpEndTime,_tmpStartTime,_tmpOpenCallSuccessful,_tmpOpenCallSuccessfulTime,_tmpCloseCallSuccessful,_tmpCloseCallSuccessfulTime,_tmpCurrencySymbol,_tmpCode,_tmpError,_tmpKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query and both of its bound arguments stay held until the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists every reservation whose userId equals the filter. Rows with a NULL userId never match,
  // because in SQL a comparison with NULL is not true. An empty list, not null, means the user has
  // no stored reservations.
  @Override
  public LiveData<List<Reservation>> getAllForUserId(long userIdFilter) {
    final String _sql = "SELECT * FROM reservation WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userIdFilter);
    return __db.getInvalidationTracker().createLiveData(new String[]{"reservation"}, false, new Callable<List<Reservation>>() {
      @Override
      public List<Reservation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReservationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfDrivenDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "drivenDistance");
          final int _cursorIndexOfLicencePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "licencePlate");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
          final int _cursorIndexOfEndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "endAddress");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsParkModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isParkModeEnabled");
          final int _cursorIndexOfDamageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "damageDescription");
          final int _cursorIndexOfUsageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTime");
          final int _cursorIndexOfParkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "parkTime");
          final int _cursorIndexOfBonusMetersUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusMetersUsed");
          final int _cursorIndexOfBonusCashUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCashUsed");
          final int _cursorIndexOfHardwareAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareAuth");
          final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareId");
          final int _cursorIndexOfReservationState = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationState");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfOpenPin = CursorUtil.getColumnIndexOrThrow(_cursor, "openPin");
          final int _cursorIndexOfFuelCardPin = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelCardPin");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfOpenCallSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "openCallSuccessful");
          final int _cursorIndexOfOpenCallSuccessfulTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openCallSuccessfulTime");
          final int _cursorIndexOfCloseCallSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "closeCallSuccessful");
          final int _cursorIndexOfCloseCallSuccessfulTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeCallSuccessfulTime");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          // The row count only sets the initial capacity; results are still added one at a time
          // inside the loop.
          final List<Reservation> _result = new ArrayList<Reservation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Reservation _item;
            final Integer _tmpReservationId;
            if (_cursor.isNull(_cursorIndexOfReservationId)) {
              _tmpReservationId = null;
            } else {
              _tmpReservationId = _cursor.getInt(_cursorIndexOfReservationId);
            }
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServiceType);
            final ServiceType _tmpServiceType;
            _tmpServiceType = __converters.toServiceType(_tmp);
            final Integer _tmpCarId;
            if (_cursor.isNull(_cursorIndexOfCarId)) {
              _tmpCarId = null;
            } else {
              _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            }
            final Double _tmpCost;
            if (_cursor.isNull(_cursorIndexOfCost)) {
              _tmpCost = null;
            } else {
              _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
            }
            final Integer _tmpDrivenDistance;
            if (_cursor.isNull(_cursorIndexOfDrivenDistance)) {
              _tmpDrivenDistance = null;
            } else {
              _tmpDrivenDistance = _cursor.getInt(_cursorIndexOfDrivenDistance);
            }
            final String _tmpLicencePlate;
            _tmpLicencePlate = _cursor.getString(_cursorIndexOfLicencePlate);
            final String _tmpStartAddress;
            _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
            final String _tmpEndAddress;
            _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsParkModeEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsParkModeEnabled);
            }
            final Boolean _tmpIsParkModeEnabled;
            if(_tmp_1 == null) {
              _tmpIsParkModeEnabled = null;
            } else {
              _tmpIsParkModeEnabled = _tmp_1 != 0;
            }
            final String _tmpDamageDescription;
            _tmpDamageDescription = _cursor.getString(_cursorIndexOfDamageDescription);
            final Long _tmpUsageTime;
            if (_cursor.isNull(_cursorIndexOfUsageTime)) {
              _tmpUsageTime = null;
            } else {
              _tmpUsageTime = _cursor.getLong(_cursorIndexOfUsageTime);
            }
            final Long _tmpParkTime;
            if (_cursor.isNull(_cursorIndexOfParkTime)) {
              _tmpParkTime = null;
            } else {
              _tmpParkTime = _cursor.getLong(_cursorIndexOfParkTime);
            }
            final Integer _tmpBonusMetersUsed;
            if (_cursor.isNull(_cursorIndexOfBonusMetersUsed)) {
              _tmpBonusMetersUsed = null;
            } else {
              _tmpBonusMetersUsed = _cursor.getInt(_cursorIndexOfBonusMetersUsed);
            }
            final Integer _tmpBonusCashUsed;
            if (_cursor.isNull(_cursorIndexOfBonusCashUsed)) {
              _tmpBonusCashUsed = null;
            } else {
              _tmpBonusCashUsed = _cursor.getInt(_cursorIndexOfBonusCashUsed);
            }
            final Integer _tmpHardwareAuth;
            if (_cursor.isNull(_cursorIndexOfHardwareAuth)) {
              _tmpHardwareAuth = null;
            } else {
              _tmpHardwareAuth = _cursor.getInt(_cursorIndexOfHardwareAuth);
            }
            final String _tmpHardwareId;
            _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfReservationState);
            final ReservationState _tmpReservationState;
            _tmpReservationState = __converters.toReservationState(_tmp_2);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            final String _tmpOpenPin;
            _tmpOpenPin = _cursor.getString(_cursorIndexOfOpenPin);
            final String _tmpFuelCardPin;
            _tmpFuelCardPin = _cursor.getString(_cursorIndexOfFuelCardPin);
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOpenCallSuccessful)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfOpenCallSuccessful);
            }
            final Boolean _tmpOpenCallSuccessful;
            if(_tmp_3 == null) {
              _tmpOpenCallSuccessful = null;
            } else {
              _tmpOpenCallSuccessful = _tmp_3 != 0;
            }
            final Long _tmpOpenCallSuccessfulTime;
            if (_cursor.isNull(_cursorIndexOfOpenCallSuccessfulTime)) {
              _tmpOpenCallSuccessfulTime = null;
            } else {
              _tmpOpenCallSuccessfulTime = _cursor.getLong(_cursorIndexOfOpenCallSuccessfulTime);
            }
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCloseCallSuccessful)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCloseCallSuccessful);
            }
            final Boolean _tmpCloseCallSuccessful;
            if(_tmp_4 == null) {
              _tmpCloseCallSuccessful = null;
            } else {
              _tmpCloseCallSuccessful = _tmp_4 != 0;
            }
            final Long _tmpCloseCallSuccessfulTime;
            if (_cursor.isNull(_cursorIndexOfCloseCallSuccessfulTime)) {
              _tmpCloseCallSuccessfulTime = null;
            } else {
              _tmpCloseCallSuccessfulTime = _cursor.getLong(_cursorIndexOfCloseCallSuccessfulTime);
            }
            final String _tmpCurrencySymbol;
            _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            }
            final String _tmpError;
            _tmpError = _cursor.getString(_cursorIndexOfError);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item = new Reservation(_tmpReservationId,_tmpServiceType,_tmpCarId,_tmpCost,_tmpDrivenDistance,_tmpLicencePlate,_tmpStartAddress,_tmpEndAddress,_tmpUserId,_tmpIsParkModeEnabled,_tmpDamageDescription,_tmpUsageTime,_tmpParkTime,_tmpBonusMetersUsed,_tmpBonusCashUsed,_tmpHardwareAuth,_tmpHardwareId,_tmpReservationState,_tmpCurrencyCode,_tmpOpenPin,_tmpFuelCardPin,_tmpEndTime,_tmpStartTime,_tmpOpenCallSuccessful,_tmpOpenCallSuccessfulTime,_tmpCloseCallSuccessful,_tmpCloseCallSuccessfulTime,_tmpCurrencySymbol,_tmpCode,_tmpError,_tmpKey);
            _result.add(_item);
          }
          // Each run builds a new list, so a list already delivered to observers is never changed
          // afterwards. A later table change delivers a separate list object.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the one-argument query once the callable is collected, on the same rule as the
      // other read methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
