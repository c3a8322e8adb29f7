/*
 * RxJava Single helpers: toResource subscribes at once and reports either outcome as a Resource,
 * and the scheduler helpers move subscription to the IO pool and delivery to the main thread.
 */
package com.sysarel.fleetapi.extension

import com.sysarel.fleetapi.model.Resource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun <T> Single<T>.toResource(onResult: (resource: Resource<out T>) -> Unit): Disposable {
    return this.subscribe(
        {
            onResult(Resource.success(it))
        },
        {
            onResult(Resource.error(it, null))
        }
    )
}

fun <T> Single<T>.subscribeOnIO(): Single<T> = subscribeOn(Schedulers.io())

fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())
