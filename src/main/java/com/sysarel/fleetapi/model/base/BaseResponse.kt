package com.sysarel.fleetapi.model.base

/**
 * Base response
 */
data class BaseResponse<out Data : Any>(
        val status: String? = null,
        val errors: List<String>? = null,
        val messages: Map<String, String>? = null,
        val data: Data? = null
)
