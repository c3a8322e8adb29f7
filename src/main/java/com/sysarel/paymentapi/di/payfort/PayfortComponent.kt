/*
 * Dagger component that fills a PayfortAPI's injected fields from the bindings of PayfortModule.
 */
package com.sysarel.paymentapi.di.payfort

import com.sysarel.paymentapi.api.PayfortAPI
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [PayfortModule::class])
interface PayfortComponent {
    fun inject(payfortAPI: PayfortAPI)
}
