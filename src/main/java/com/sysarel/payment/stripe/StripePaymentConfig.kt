/*
 * Carries the Stripe key that GooglePayPaymentMethod.init takes as its config.
 */
package com.sysarel.payment.stripe

import com.sysarel.payment.base.PaymentConfig

data class StripePaymentConfig(
    val stripeKey: String
) : PaymentConfig
