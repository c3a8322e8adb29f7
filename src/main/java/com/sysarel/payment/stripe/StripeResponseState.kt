/*
 * Wraps a Stripe Source so it can be passed as a ResponseState, for example inside State.Success.
 */
package com.sysarel.payment.stripe

import com.stripe.android.model.Source
import com.sysarel.payment.base.ResponseState

data class StripeResponseState(
    val source: Source
) : ResponseState
