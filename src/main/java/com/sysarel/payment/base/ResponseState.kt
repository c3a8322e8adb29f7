package com.sysarel.payment.base

/**
 * The result a provider hands back for a successful payment.
 */
interface ResponseState
