package com.sysarel.fleetapi.model

import com.sysarel.fleetapi.model.base.DefaultV3ErrorResponse

/**
 * Verification response
 *
 * @property message Verification message after performing a verification action
 *
 * Gson fills these fields (the base's are transient), as in the other v3 responses.
 */
data class VerificationResponse(
        val message: String,
        val success: Boolean,
        override val code: Int? = null,
        override val error: String? = null,
        override val key: String? = null
) : DefaultV3ErrorResponse(code, error, key)
