/*
 * Tests the Room AppDatabase and its ReservationDao on an in-memory database, with every Room and
 * LiveData executor replaced by one that runs on the calling thread. Because of that, a saveAsync
 * future is done once get returns, and an observer added by values receives the current result at
 * once. Each test can therefore read the list's last value right after saving. The tests cover
 * enum and nullable column round trips, filtering by user id, replacement on a repeated id, and
 * clearAllTables.
 */
package com.sysarel.fleetapi.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.room.Room;
import com.sysarel.fleetapi.model.Reservation;
import com.sysarel.fleetapi.model.ReservationState;
import com.sysarel.fleetapi.model.ServiceType;
import com.sysarel.fleetapi.persistence.dao.ReservationDao;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private AppDatabase db;

    @Before
    public void openDatabase() {
        // LiveData and Room work on the calling thread, so each read is there when the call returns.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        // allowMainThreadQueries is needed because the test thread counts as the main thread. The
        // query and transaction executors run inline, so saveAsync and LiveData queries finish
        // before the call returns.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .setQueryExecutor(Runnable::run)
                .setTransactionExecutor(Runnable::run)
                .build();
    }

    @After
    public void closeDatabase() {
        db.close();
        // ArchTaskExecutor is a process-wide singleton, so its delegate is reset after each test.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * The observer stays attached and the list collects every emission in order. With the inline
     * executors the list already holds the current value when it is returned.
     */
    private static <T> List<T> values(LiveData<T> liveData) {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        return values;
    }

    /**
     * Builds a Reservation with fixed values except for id, user id and state. Among them, 12.5
     * and RENTAL are read back later through getCost and getServiceType.
     */
    private static Reservation reservation(int id, int userId, ReservationState state) {
        return new Reservation(id, ServiceType.RENTAL, 7, 12.5, 3200, "B-XY 1", "Start 1", null, userId, false, null,
                600L, null, null, null, null, "hw-1", state, "EUR", "1234", null, null, 1000L, true, 1001L, null,
                null, "€", null, null, null);
    }

    @Test
    public void aSavedReservationIsReadBackWithItsEnums() throws Exception {
        ReservationDao dao = db.reservationDao();
        dao.saveAsync(reservation(11, 5, ReservationState.STARTED)).get();

        // The saved row has id 11 and user 5, and both are passed to getByUserId, so the row is
        // found.
        List<Reservation> read = values(dao.getByUserId(11, 5));
        Reservation last = read.get(read.size() - 1);
        assertEquals(ReservationState.STARTED, last.getReservationState());
        assertEquals(ServiceType.RENTAL, last.getServiceType());
        assertEquals(Double.valueOf(12.5), last.getCost());
        assertEquals(Boolean.TRUE, last.getOpenCallSuccessful());
        assertNull(last.getEndAddress());
    }

    @Test
    public void aReservationOfAnotherUserIsNotFound() throws Exception {
        ReservationDao dao = db.reservationDao();
        dao.saveAsync(reservation(11, 5, ReservationState.RESERVED)).get();

        List<Reservation> read = values(dao.getByUserId(11, 6));
        // Asking for user 6 emits null rather than nothing, while user 5 still sees its one row.
        assertNull(read.get(read.size() - 1));
        assertEquals(1, values(dao.getAllForUserId(5)).get(0).size());
    }

    @Test
    public void savingAgainReplacesTheStateAndClearingEmptiesTheTables() throws Exception {
        ReservationDao dao = db.reservationDao();
        dao.saveAsync(reservation(11, 5, ReservationState.RESERVED)).get();
        // Saving id 11 a second time replaces the RESERVED row instead of adding another, so
        // getAll holds one row, in ENDED.
        dao.saveAsync(reservation(11, 5, ReservationState.ENDED)).get();

        List<List<Reservation>> all = values(dao.getAll());
        List<Reservation> last = all.get(all.size() - 1);
        assertEquals(1, last.size());
        assertEquals(ReservationState.ENDED, last.get(0).getReservationState());

        // clearAllTables empties every table, and a new observer then receives an empty list, not
        // null.
        db.clearAllTables();
        List<List<Reservation>> after = values(dao.getAll());
        assertTrue(after.get(after.size() - 1).isEmpty());
    }
}
