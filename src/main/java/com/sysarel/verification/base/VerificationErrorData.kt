package com.sysarel.verification.base

/**
 * Why a verification could not be started or was not accepted; providers add their own details.
 */
open class VerificationErrorData(open val errorMessage: String)
