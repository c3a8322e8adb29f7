/*
 * Renaming a constant breaks matching with names already stored or sent.
 */
package com.sysarel.fleetapi.model

/**
 * State of a reservation, read from JSON and parcelled by its constant name.
 */
enum class ReservationState {
    RESERVED,
    STARTED,
    PARKED,
    ENDED,
    CANCELLED
}
