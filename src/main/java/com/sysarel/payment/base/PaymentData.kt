package com.sysarel.payment.base

/**
 * What one payment with a provider is made from; each provider has its own.
 */
interface PaymentData
