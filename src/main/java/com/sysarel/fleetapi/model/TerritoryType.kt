/*
 * Two constants; a rename stops matching names already stored or received.
 */
package com.sysarel.fleetapi.model

/**
 * Kind of a territory without triggers, read from JSON and parcelled by its constant name.
 */
enum class TerritoryType {
    LOWSPEED,
    NOPARKING
}
