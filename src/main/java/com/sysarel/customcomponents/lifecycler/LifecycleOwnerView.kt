/*
 * Lets any object act as a LifecycleOwner by delegating to a registry it owns and moving that
 * registry between two states.
 */
package com.sysarel.customcomponents.lifecycler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A view (or other object) that is its own LifecycleOwner, so LiveData can be observed with it.
 * The implementer supplies [lifecycleRegistry] and drives it: [onCreateCalled] (usually on attach)
 * makes the lifecycle active so observers get values, [onDestroyCalled] (usually on detach)
 * destroys it, which removes the observers.
 */
interface LifecycleOwnerView : LifecycleOwner {

    val lifecycleRegistry: LifecycleRegistry

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    fun onCreateCalled() {
        // Setting RESUMED directly makes the registry pass through CREATED and STARTED, so
        // observers bound to this owner become active.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    fun onDestroyCalled() {
        // LiveData drops the observers tied to an owner once that owner reaches DESTROYED.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
