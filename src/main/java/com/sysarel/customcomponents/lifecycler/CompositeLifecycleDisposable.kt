/*
 * Ties RxJava disposables to an Android lifecycle. The constructor registers the object as an
 * observer, add and += collect disposables into one CompositeDisposable, and on ON_DESTROY all of
 * them are disposed and the observer unregisters itself.
 */
package com.sysarel.customcomponents.lifecycler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Lets callers write `composite += disposable`.
 */
operator fun CompositeLifecycleDisposable.plusAssign(disposable: Disposable) {
    this.add(disposable)
}

/**
 * A CompositeDisposable tied to [lifecycleOwner]: everything added is disposed when the owner's
 * lifecycle is destroyed.
 */
class CompositeLifecycleDisposable(lifecycleOwner: LifecycleOwner) : LifecycleEventObserver {

    private val compositeDisposable = CompositeDisposable()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun add(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // clear disposes everything but leaves the composite usable, so anything added after
            // this point is kept but not disposed here.
            compositeDisposable.clear()
            source.lifecycle.removeObserver(this)
        }
    }
}
