/*
 * Interface a push provider implements, so the app handles registration, opt-in and segments
 * without depending on that provider.
 */
package com.sysarel.fleetanalytics.pushnotification

import android.app.Activity

/**
 * Common facade over push notification backends; register comes first, the others act on what it
 * set up.
 */
interface FleetPushNotification {

    /**
     * Set up the backend for this app; onRegistered tells whether the device could be registered.
     */
    fun register(activity: Activity, onRegistered: (Boolean) -> Unit)

    /**
     * Subscribe to (true) or unsubscribe from (false) push notifications.
     */
    fun enable(enabled: Boolean)

    /**
     * Put the device in a segment: first is the segment's key, second its value.
     */
    fun addSegment(segment: Pair<String, String>)

    /**
     * A segment is named here by its key alone, the first element of the pair that addSegment
     * took.
     */
    fun removeSegment(segmentKey: String)
}
