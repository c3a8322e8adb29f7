package com.sysarel.fleetapi.model

import com.sysarel.fleetapi.model.base.DefaultV3Response

/**
 * Verification response
 *
 * @property message Verification message after performing a verification action
 */
data class VerificationResponse(
        val message: String,
        @Transient override val success: Boolean,
        @Transient override val code: Int? = null,
        @Transient override val error: String? = null,
        @Transient override val key: String? = null
) : DefaultV3Response(success, code, error, key)
