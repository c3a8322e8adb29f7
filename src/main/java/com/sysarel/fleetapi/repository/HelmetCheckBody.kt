package com.sysarel.fleetapi.repository

/**
 * Body for a helmet check result.
 */
data class HelmetCheckBody(
    val type: String,
    val result: Boolean,
    val reservationId: Long,
)
