package com.sysarel.fleetapi.model

/**
 * A table of the fleet database (AppDatabase) that no query reads yet; only its key is known.
 */
data class VehicleTypeDealer(
    val id: Long
)
