/*
 * Error body shape with numeric code, error text and optional key.
 */
package com.sysarel.fleetapi.common

data class ErrorResponse(
    val code: Int = 0,
    val error: String,
    val key: String? = null
)
