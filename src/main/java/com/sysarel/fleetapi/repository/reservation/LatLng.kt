package com.sysarel.fleetapi.repository.reservation

/**
 * The user's position sent with the end of a reservation, in degrees.
 */
data class LatLng(
    val latitude: Double,
    val longitude: Double
)
