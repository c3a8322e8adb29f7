package com.sysarel.fleetapi.model.base

/**
 * Default response
 */
open class DefaultV3Response(
        open val success: Boolean? = null,
        override val code: Int? = null,
        override val error: String? = null,
        override val key: String? = null
): DefaultV3ErrorResponse(code, error, key)
