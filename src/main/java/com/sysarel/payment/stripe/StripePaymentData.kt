/*
 * Payment data with the price held as a String, defaulting to "0" and ESTIMATED status.
 */
package com.sysarel.payment.stripe

import com.sysarel.payment.base.PaymentData

data class StripePaymentData(
    val price: String = "0",
    val paymentStatus: PaymentStatus = PaymentStatus.ESTIMATED
) : PaymentData
