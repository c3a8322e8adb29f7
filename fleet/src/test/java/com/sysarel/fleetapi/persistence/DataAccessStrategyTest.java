/*
 * Tests performGetOperation, which builds LiveData from a database read, a network call and a save
 * step. It is given a MutableLiveData as the table, a network call returning a fixed Resource, and
 * a save step that records each value and writes it into that table. With the Unconfined
 * dispatcher and one idle of the main looper, all emissions are collected in order. First comes a
 * loading value, then an error value if the network failed with anything other than
 * UnknownHostException, and finally success with whatever the table holds.
 */
package com.sysarel.fleetapi.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.sysarel.fleetapi.model.Resource;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DataAccessStrategyTest {

    /**
     * The table starts out holding "stored", which is the expected served value whenever nothing
     * new is saved.
     */
    private final MutableLiveData<String> table = new MutableLiveData<>("stored");
    private final List<String> saved = new ArrayList<>();

    private List<Resource<String>> run(Resource<String> answer) {
        // The suspend functions are written as Kotlin Function1 and Function2 taking a
        // Continuation. Returning a value directly means they complete without suspending.
        Function1<Continuation<? super Resource<String>>, Object> networkCall = continuation -> answer;
        // Writing into the table as well as recording the value makes the read that follows serve
        // the saved value.
        Function2<String, Continuation<? super Unit>, Object> saveCallResult = (value, continuation) -> {
            saved.add(value);
            table.setValue(value);
            return Unit.INSTANCE;
        };
        // Unconfined runs the coroutine on the current thread until its first suspension. Idling
        // the main looper then delivers any posted LiveData values before the list is returned.
        LiveData<Resource<String>> result = DataAccessStrategyKt.performGetOperation(
                () -> table, networkCall, saveCallResult, Dispatchers.getUnconfined());
        List<Resource<String>> values = new ArrayList<>();
        result.observeForever(values::add);
        ShadowLooper.idleMainLooper();
        return values;
    }

    @Test
    public void aNetworkAnswerIsStoredAndServedFromTheDatabase() {
        List<Resource<String>> values = run(Resource.Companion.success("fresh"));
        // Two values: LOADING, then success with "fresh" read back from the table after the save.
        assertEquals(2, values.size());
        assertEquals(Resource.Status.LOADING, values.get(0).getStatus());
        assertEquals(Resource.Companion.success("fresh"), values.get(1));
        assertEquals(List.of("fresh"), saved);
    }

    @Test
    public void offlineTheStoredDataIsServedWithoutAnError() {
        // UnknownHostException is treated as being offline: there is no error value and no save,
        // and the stored value is served.
        List<Resource<String>> values = run(Resource.Companion.error(new UnknownHostException("no network"), null));
        assertEquals(2, values.size());
        assertEquals(Resource.Companion.success("stored"), values.get(1));
        assertEquals(List.of(), saved);
    }

    @Test
    public void anotherErrorIsReportedBeforeTheStoredData() {
        IOException failure = new IOException("500");
        List<Resource<String>> values = run(Resource.Companion.error(failure, null));
        // Any other failure gives three values: LOADING, then an ERROR carrying the same exception
        // with no data, then the stored value.
        assertEquals(3, values.size());
        assertEquals(Resource.Status.ERROR, values.get(1).getStatus());
        assertSame(failure, values.get(1).getError());
        assertNull(values.get(1).getData());
        assertEquals(Resource.Companion.success("stored"), values.get(2));
    }

    @Test
    public void aSuccessWithoutDataServesTheStoredData() {
        // A success with null data skips the save and serves the stored value.
        List<Resource<String>> values = run(Resource.Companion.success(null));
        assertEquals(2, values.size());
        assertEquals(Resource.Status.LOADING, values.get(0).getStatus());
        assertEquals(Resource.Companion.success("stored"), values.get(1));
        assertEquals(List.of(), saved);
    }
}
