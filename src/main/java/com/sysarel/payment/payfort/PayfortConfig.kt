/*
 * Holds Payfort merchant settings, which PayfortPaymentMethod.init takes as its config.
 */
package com.sysarel.payment.payfort

import com.sysarel.payment.base.PaymentConfig

data class PayfortConfig(
    val accessCode: String,
    val merchantIdentifier: String,
    val shaRequestPhrase: String,
    val language: String
) : PaymentConfig
