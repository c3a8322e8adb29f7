/*
 * Builds a LiveData that first reports loading, then calls the network, and finally attaches a
 * database query as the lasting source of success values. Observers are always shown the database:
 * network data reaches them only after saveCallResult has stored it.
 */
package com.sysarel.fleetapi.persistence

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.sysarel.fleetapi.model.Resource
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// Loads from the network, stores a successful result and serves the data from the database.
fun <T, A> performGetOperation(databaseQuery: () -> LiveData<T>,
                           networkCall: suspend () -> Resource<A>,
                           saveCallResult: suspend (A) -> Unit,
                            dispatcher: CoroutineDispatcher = Dispatchers.IO): LiveData<Resource<T>> =
        liveData(dispatcher) {
        emit(Resource.loading(null))
        // Queried before the network call so that a fallback source is ready for every branch
        // below.
        val source = databaseQuery.invoke().map { Resource.success<T>(it) }
        val responseStatus = networkCall.invoke()
        if (responseStatus.status == Resource.Status.SUCCESS) {
            // A success without data shows the cached database source.
            val data = responseStatus.data ?: run { emitSource(source); return@liveData }
            saveCallResult(data)
            // Re-queried after saving so observers get rows that include the stored result;
            // emitSource replaces any earlier source.
            val updatedSource = databaseQuery.invoke().map { Resource.success<T>(it) }
            emitSource(updatedSource)
        } else if (responseStatus.status == Resource.Status.ERROR) {
            // An unresolved host shows the cached data with no error, while any other error is
            // emitted once before the cached data follows.
            when (responseStatus.error) {
                is UnknownHostException -> emitSource(source)
                else -> {
                    emit(Resource.error(responseStatus.error, null))
                    emitSource(source)
                }
            }
        } else {
            emitSource(source)
        }
    }
