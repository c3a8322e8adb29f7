/*
 * Holds a process-wide Dagger component built by initialize().
 */
package com.sysarel.verification.di

import android.annotation.SuppressLint

object VerificationInjector {
    @SuppressLint("StaticFieldLeak")
    lateinit var component: VerificationComponent

    /**
     * Must run before component is read, or the lateinit access throws.
     */
    fun initialize() {
        component = DaggerVerificationComponent.builder()
            .build()
    }
}
