/*
 * Tests that ReservationRepository's getReservation LiveData shows what the service last answered,
 * by way of the Room database. Each test builds a repository over an in-memory database and a
 * hand-written ReservationService. It sets the service's next answer, then observes one fetch and
 * collects every Resource that fetch emits. All executors run inline, so each fetch has finished
 * and emitted before get returns. The tests then check the first, error and last emissions.
 */
package com.sysarel.fleetapi.repository.reservation;

import static org.junit.Assert.assertEquals;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.room.Room;
import com.sysarel.fleetapi.model.Reservation;
import com.sysarel.fleetapi.model.ReservationRequestBody;
import com.sysarel.fleetapi.model.ReservationState;
import com.sysarel.fleetapi.model.Resource;
import com.sysarel.fleetapi.model.base.BaseResponse;
import com.sysarel.fleetapi.persistence.AppDatabase;
import com.sysarel.fleetapi.service.ReservationService;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ReservationRepositoryTest {

    /**
     * A fresh in-memory database for each test, so stored reservations never carry over from one
     * test to the next.
     */
    private AppDatabase db;
    /**
     * The response the service gives to the next getReservation call; each test sets it before it
     * calls get.
     */
    private Response<Reservation> answer;

    /** Answers getReservation with the current answer; the other calls are not used here. */
    private final ReservationService service = new ReservationService() {
        @Override public Single<Reservation> endReservation(long userId, long reservationId, LatLng userPosition) { throw new UnsupportedOperationException(); }
        @Override public Single<Reservation> endReservation(long userId, long reservationId) { throw new UnsupportedOperationException(); }
        @Override public Single<Reservation> disableCentralLock(long userId, long reservationId) { throw new UnsupportedOperationException(); }
        @Override public Single<Reservation> setCableLock(long userId, long reservationId, Lock lock) { throw new UnsupportedOperationException(); }
        @Override public Single<Reservation> setSaddleLock(long userId, long reservationId, Lock lock) { throw new UnsupportedOperationException(); }
        @Override public Single<Reservation> setTailboxLock(long userId, long reservationId, Lock lock) { throw new UnsupportedOperationException(); }
        @Override public Single<Reservation> greet(long reservationId) { throw new UnsupportedOperationException(); }
        @Override public Single<Reservation> open(long userId, long reservationId, ReservationRequestBody requestBody) { throw new UnsupportedOperationException(); }
        @Override public Single<Reservation> quickRental(ReservationRequestBody requestBody) { throw new UnsupportedOperationException(); }
        @Override public Single<BaseResponse<Unit>> requestOtp(long reservationId) { throw new UnsupportedOperationException(); }
        // The suspend call returns the Response directly and never the suspension marker, so the
        // repository's coroutine gets it at once without suspending.
        @Override public Object getReservation(long userId, long reservationId, boolean refreshHardwareAuth,
                Continuation<? super Response<Reservation>> continuation) { return answer; }
        @Override public Object getReservationHistory(long userId, Continuation<? super Response<List<Reservation>>> continuation) {
            throw new UnsupportedOperationException();
        }
    };

    @Before
    public void openDatabase() {
        // Runs Architecture Components work inline and reports every thread as the main thread, so
        // observeForever and LiveData posts work on the test thread.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        // Main-thread queries and inline query and transaction executors let the repository's
        // writes and reads finish in the calling thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().setQueryExecutor(Runnable::run).setTransactionExecutor(Runnable::run).build();
    }

    @After
    public void closeDatabase() {
        db.close();
        // Gives ArchTaskExecutor back its default behaviour, so later tests do not inherit the
        // inline delegate.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private ReservationRepository repository() {
        ReservationRepository repository = new ReservationRepository(new ReservationRemoteDataSource(service), db.reservationDao());
        // With the unconfined dispatcher, the repository's coroutine starts on the calling thread
        // instead of a background pool.
        repository.setDispatcher(Dispatchers.getUnconfined());
        return repository;
    }

    private List<Resource<Reservation>> get(ReservationRepository repository) {
        List<Resource<Reservation>> values = new ArrayList<>();
        // Reservation 11 of user 5; the observer is never removed, so every value the LiveData
        // emits lands in the list.
        repository.getReservation(5, 11, false).observeForever(values::add);
        // Runs anything still posted to the main looper, so the list is complete when it is
        // returned.
        ShadowLooper.idleMainLooper();
        return values;
    }

    /**
     * Every field but a few fixed ones is null; only the state changes between tests, and it is
     * the field the assertions read.
     */
    private static Reservation reservation(ReservationState state) {
        return new Reservation(11, null, 7, null, null, null, null, null, 5, null, null, null, null, null, null,
                null, null, state, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    private static Resource<Reservation> last(List<Resource<Reservation>> values) {
        return values.get(values.size() - 1);
    }

    @Test
    public void theStateFollowsTheServerThroughTheDatabase() {
        ReservationRepository repository = repository();
        answer = Response.success(reservation(ReservationState.STARTED));
        List<Resource<Reservation>> first = get(repository);
        // The first emission is LOADING, before the server's answer has been stored.
        assertEquals(Resource.Status.LOADING, first.get(0).getStatus());
        assertEquals(ReservationState.STARTED, last(first).getData().getReservationState());

        // A second fetch from the same repository must show the new server state, not the stored
        // STARTED.
        answer = Response.success(reservation(ReservationState.ENDED));
        assertEquals(ReservationState.ENDED, last(get(repository)).getData().getReservationState());
    }

    @Test
    public void aServerErrorIsReportedAndTheStoredStateStays() {
        ReservationRepository repository = repository();
        answer = Response.success(reservation(ReservationState.PARKED));
        get(repository);

        // An HTTP 500 with a JSON body; the fetch still emits, but no reservation comes with it.
        answer = Response.error(500, ResponseBody.create("{}", MediaType.get("application/json")));
        List<Resource<Reservation>> values = get(repository);
        // The second emission carries the error, after the initial LOADING.
        assertEquals(Resource.Status.ERROR, values.get(1).getStatus());
        // The expected text is how the repository renders this error response's code and message.
        assertEquals(" 500 Response.error()", values.get(1).getError());
        // The final emission still shows PARKED, the state stored by the earlier successful fetch.
        assertEquals(ReservationState.PARKED, last(values).getData().getReservationState());
    }
}
