/*
 * Generic contract for verification providers, each bound to its own result type. The caller
 * starts with initiate and later passes the provider's result to executeVerification. Both methods
 * report through callbacks rather than return values.
 */
package com.sysarel.verification.base

/**
 * A verification provider: initiate prepares (and starts) the provider's flow for a user,
 * executeVerification turns the provider's result into a verification with the backend.
 */
interface Verification<VerificationDataType : VerificationData> {

    /**
     * initializedCallback gets null when the provider is ready, error data otherwise.
     */
    fun initiate(
        verificationType: VerificationType = VerificationType.ID_VERIFICATION,
        userReference: String,
        initializedCallback: (VerificationErrorData?) -> Unit
    )

    /**
     * Typed by the provider's own data type, so one provider's result cannot be passed to another
     * provider's verification.
     */
    fun executeVerification(
        verificationData: VerificationDataType,
        successCallback: () -> Unit,
        failureCallback: (VerificationErrorData) -> Unit
    )

    /**
     * The only verification type, and the default for initiate.
     */
    enum class VerificationType {
        ID_VERIFICATION
    }
}
