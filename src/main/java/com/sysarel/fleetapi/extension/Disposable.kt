/*
 * Adds the disposable to a composite so it is disposed with it.
 */
package com.sysarel.fleetapi.extension

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

infix fun Disposable.disposeWith(disposables: CompositeDisposable) {
    disposables.add(this)
}
