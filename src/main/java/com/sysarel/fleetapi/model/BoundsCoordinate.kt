package com.sysarel.fleetapi.model

/**
 * The visible map area by its south-west and north-east corners; a missing corner is not sent.
 */
data class BoundsCoordinate(
    val coordinateSouthWest: Coordinate? = null,
    val coordinateNorthEast: Coordinate? = null
)
