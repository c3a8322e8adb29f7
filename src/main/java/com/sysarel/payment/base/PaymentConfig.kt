package com.sysarel.payment.base

/**
 * What a payment provider needs to be set up (keys, merchant data); each provider has its own.
 */
interface PaymentConfig
