/*
 * Declares a payment contract typed by its data and config, with init taking the config and
 * executePayment taking the data.
 */
package com.sysarel.payment.base

interface PaymentMethod<PaymentDataType : PaymentData, PaymentConfigType : PaymentConfig> {
    fun init(paymentConfig: PaymentConfigType)
    fun executePayment(paymentData: PaymentDataType)
}
