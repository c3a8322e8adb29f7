/*
 * Wraps an API PaymentResponse as the data for Payfort's executePayment.
 */
package com.sysarel.payment.payfort

import com.sysarel.payment.base.PaymentData
import com.sysarel.paymentapi.model.PaymentResponse

data class PayfortPaymentData(
    val paymentResponse: PaymentResponse
) : PaymentData
