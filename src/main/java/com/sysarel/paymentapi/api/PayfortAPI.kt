/*
 * Gets its PayfortRepository from the shared Dagger component during construction, so
 * PayfortInjector.init must run first.
 */
package com.sysarel.paymentapi.api

import com.sysarel.paymentapi.di.payfort.PayfortInjector
import com.sysarel.paymentapi.repository.PayfortRepository

import javax.inject.Inject

class PayfortAPI {

    @Inject
    lateinit var payment: PayfortRepository


    init {
        PayfortInjector.component.inject(this)
    }
}
