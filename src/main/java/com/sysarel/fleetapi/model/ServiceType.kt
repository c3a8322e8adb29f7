/*
 * Two constants; a rename stops matching names already written elsewhere.
 */
package com.sysarel.fleetapi.model

/**
 * Kind of a reservation, read from JSON and parcelled by its constant name.
 */
enum class ServiceType {
    RENTAL,
    SERVICE
}
