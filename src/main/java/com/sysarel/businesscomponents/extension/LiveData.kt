/*
 * Adds Kotlin-style helpers over androidx LiveData: pairing two sources, mapping, suppressing
 * repeated values, read-only views and conversion to an Rx Single.
 */
package com.sysarel.businesscomponents.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import com.sysarel.businesscomponents.util.RxJavaConvert
import com.sysarel.fleetapi.model.Resource

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

private fun <A, B> zipLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
    return MediatorLiveData<Pair<A, B>>().apply {
        var lastA: A? = null
        var lastB: B? = null

        // Emits nothing until both sources have a non-null value; after that each change emits
        // with the other's latest value, e.g. a=1 then b="x" gives (1,"x"), then a=2 gives
        // (2,"x").
        fun update() {
            // Captured vars cannot be smart-cast, so local copies are checked instead.
            val localLastA = lastA
            val localLastB = lastB
            if (localLastA != null && localLastB != null)
                this.value = Pair(localLastA, localLastB)
        }

        addSource(a) {
            lastA = it
            update()
        }
        addSource(b) {
            lastB = it
            update()
        }
    }
}

infix fun <A, B> LiveData<A>.zip(b: LiveData<B>): LiveData<Pair<A, B>> = zipLiveData(this, b)

fun <A, B> LiveData<A>.map(function: (A) -> B): LiveData<B> {
    return Transformations.map(this) { function.invoke(it) }
}

fun <A, B> LiveData<A>.switchMap(function: (A) -> LiveData<B>): LiveData<B> {
    return Transformations.switchMap(this) { function.invoke(it) }
}

/**
 * Forwards the first value, even null, and then only values that differ from the last by equals.
 */
fun <T> LiveData<T>.getDistinct(): LiveData<T> {
    val distinctLiveData = MediatorLiveData<T>()
    distinctLiveData.addSource(this, object : Observer<T> {
        private var initialized = false
        private var lastObj: T? = null

        override fun onChanged(obj: T?) {
            when {
                !initialized -> {
                    initialized = true
                    lastObj = obj
                    // postValue hands the value to the main thread, so values posted before it
                    // dispatches collapse to the last one.
                    distinctLiveData.postValue(lastObj)
                }

                obj == null && lastObj != null || obj != lastObj -> {
                    @Suppress("UNUSED_VALUE")
                    lastObj = obj
                    distinctLiveData.postValue(lastObj)
                }
            }
        }

    })
    return distinctLiveData
}

/**
 * Returns the same instance typed as read-only.
 */
fun <T> MutableLiveData<T>.asLiveData() = this as LiveData<T>

/**
 * The JVM name avoids a clash with the extension above, which compiles to the same static
 * signature.
 */
@JvmName("asLiveDataOf")
fun <T> asLiveData(mutableLiveData: MutableLiveData<T>): LiveData<T> = mutableLiveData.asLiveData()

fun <T> LiveData<Resource<T>>.toSingle(): Single<Resource<T>> {
    // Subscription is moved to the main thread, where LiveData requires observers to be added.
    return RxJavaConvert.toSingle(this).subscribeOn(AndroidSchedulers.mainThread())
}
