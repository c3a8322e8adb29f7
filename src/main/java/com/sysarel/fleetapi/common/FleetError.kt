/*
 * Error value handed to callers; only the message is always set.
 */
package com.sysarel.fleetapi.common

class FleetError(
    val status: String? = null,
    val code: Int? = null,
    val message: String,
    val fieldError: Map<String, String>? = null,
    val error: String? = null,
    val key: String? = null
)
