/*
 * Holds a latitude and longitude position, with an optional user id that defaults to null.
 */
package com.sysarel.fleetapi.model.tracking

data class LogPositionData(
        val lat: Double,
        val lon: Double,
        val userId: Long? = null
)
