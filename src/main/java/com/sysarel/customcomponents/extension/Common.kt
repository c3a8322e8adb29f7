package com.sysarel.customcomponents.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Checks if the LifecycleOwner's lifecycle is at least in the RESUMED state.
 *
 * This function returns `true` if the current state of the LifecycleOwner's lifecycle
 * is at least RESUMED, which indicates that the LifecycleOwner is in an active state
 * (e.g., it's visible and interactable). If not, it returns `false`.
 *
 * @receiver The LifecycleOwner instance whose state is being checked.
 * @return `true` if the lifecycle is at least in the RESUMED state, `false` otherwise.
 */
fun LifecycleOwner.isLifecycleRunning(): Boolean {
    val lifecycle = this.lifecycle
    // RESUMED is the highest lifecycle state, so this is true only while the owner is resumed;
    // STARTED but paused owners return false.
    return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}
