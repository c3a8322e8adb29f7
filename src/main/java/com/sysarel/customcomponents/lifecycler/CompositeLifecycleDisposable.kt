package com.sysarel.customcomponents.lifecycler

import io.reactivex.disposables.Disposable

/**
 * Enables "composite += disposable" as shorthand for add().
 */
operator fun CompositeLifecycleDisposable.plusAssign(disposable: Disposable) {
    this.add(disposable)
}
