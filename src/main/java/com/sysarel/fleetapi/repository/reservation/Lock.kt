/*
 * Request body holding the single flag sent by each lock-setting call.
 */
package com.sysarel.fleetapi.repository.reservation

data class Lock (
    val lock: Boolean
)
