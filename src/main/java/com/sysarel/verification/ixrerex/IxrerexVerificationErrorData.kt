package com.sysarel.verification.ixrerex

import com.sysarel.verification.base.VerificationErrorData

/**
 * errorCode and retryPossible default to null; only responseMessage must be given.
 */
data class IxrerexVerificationErrorData(
    val errorCode: String? = null,
    val retryPossible: Boolean? = null,
    val responseMessage: String
) : VerificationErrorData(responseMessage)
