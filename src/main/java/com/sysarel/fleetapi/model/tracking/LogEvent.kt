/*
 * Pairs an event name with a payload of any non-null type.
 */
package com.sysarel.fleetapi.model.tracking

data class LogEvent<T : Any>(
        val eventName: String,
        val data: T
)
