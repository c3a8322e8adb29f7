/*
 * Holds one shared Dagger component; the var lets callers swap it.
 */
package com.sysarel.payment.di

object PaymentInjector {

    var component: PaymentComponent = DaggerPaymentComponent.builder().build()
}
