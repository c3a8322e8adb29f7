package com.sysarel.verification.ixrerex

import com.sysarel.verification.base.VerificationErrorData

/**
 * errorCode and retryPossible default to null; only errorMessage must be given.
 */
data class IxrerexVerificationErrorData(
    val errorCode: String? = null,
    val retryPossible: Boolean? = null,
    override val errorMessage: String
) : VerificationErrorData(errorMessage)
