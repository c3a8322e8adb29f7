/*
 * Adapts a LiveData into an RxJava Single that succeeds with its first non-null value.
 */
package com.sysarel.businesscomponents.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import io.reactivex.Single

/**
 * Bridges LiveData to RxJava.
 */
object RxJavaConvert {

    /**
     * Emits the first non-null value the live data holds or posts, then stops observing. The
     * observer is added on subscription, so subscribe on the main thread.
     */
    fun <T> toSingle(liveData: LiveData<T>): Single<T> {
        return Single.create { emitter ->
            val observer = object : Observer<T> {
                override fun onChanged(value: T?) {
                    // Null values are skipped, so a live data that only ever holds null never
                    // makes the Single emit.
                    if (value != null) {
                        // The observer is removed before emitting, so no later value reaches an
                        // emitter that has already succeeded.
                        liveData.removeObserver(this)
                        emitter.onSuccess(value)
                    }
                }
            }
            liveData.observeForever(observer)
            // Disposing before any value arrives removes the observer, which observeForever would
            // otherwise keep registered.
            emitter.setCancellable { liveData.removeObserver(observer) }
        }
    }
}
