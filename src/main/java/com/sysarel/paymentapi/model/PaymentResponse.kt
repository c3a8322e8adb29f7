package com.sysarel.paymentapi.model

/**
 * The answer of the payment service to an SDK token request (fields in the service's
 * lower_case_with_underscores names), also used to build the payment request from an invoice.
 */
data class PaymentResponse(
    val command: String? = null,
    val customerEmail: String? = null,
    val currency: String? = null,
    val amount: String? = null,
    val language: String? = null,
    val invoiceId: Long? = null,
    val eci: String? = null,
    val sdkToken: String? = null,
    val tokenName: String? = null,
    val merchantExtra: String? = null
)
