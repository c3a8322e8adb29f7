/*
 * Google Pay contract reusing Stripe data and config types, which reports results and button
 * visibility through Rx subjects instead of return values.
 */
package com.sysarel.payment.googlepay

import com.sysarel.payment.base.PaymentMethod
import com.sysarel.payment.base.ResponseState
import com.sysarel.payment.stripe.StripePaymentConfig
import com.sysarel.payment.stripe.StripePaymentData

import io.reactivex.subjects.Subject

interface GooglePayPaymentMethod : PaymentMethod<StripePaymentData, StripePaymentConfig> {

    fun getResultSubject(): Subject<State>
    fun getVisibilitySubject(): Subject<Boolean>

    /**
     * No-argument overload alongside the inherited executePayment(paymentData).
     */
    fun executePayment()

    /**
     * Outcome emitted on the result subject: Success wraps a ResponseState, and Error carries a
     * message that may be null.
     */
    sealed class State {
        data class Success(val responseState: ResponseState) : State()
        data class Error(val message: String?) : State()
    }
}
