/*
 * Holds the Dagger component; init builds it, and reading component before init throws.
 */
package com.sysarel.paymentapi.di.payfort

object PayfortInjector {

    lateinit var component: PayfortComponent

    fun init() {
        component = DaggerPayfortComponent.builder()
            .payfortModule(PayfortModule())
            .build()
    }

}
