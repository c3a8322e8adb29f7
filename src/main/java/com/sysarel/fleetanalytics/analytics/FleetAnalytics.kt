package com.sysarel.fleetanalytics.analytics

import android.content.Context

/**
 * Common facade over analytics backends; callers call register before setUserId or logEvent, since
 * implementations may depend on the context it stores.
 */
interface FleetAnalytics {

    /**
     * Set up the FleetAnalytics platform.
     */
    fun register(context: Context)

    /**
     * Log an event. The event can be one of the following types:
     * CLICKED, OPENED, CLOSED, SENT, CHANGED, CANCELED, ENABLED, DISABLED, CONFIRMED, LOGGED_IN
     * LOGGED_OUT, REQUEST_SUCCESS, REQUEST_ERROR, CUSTOM
     * @param actionName the name of the logged event
     */
    fun logEvent(actionName: String, params: Map<String, Any>? = null, event: Event? = null)

    /**
     * Set the unique user id.
     * @param id: User ID.
     */
    fun setUserId(id: String)

    /**
     * Tear down the FleetAnalytics platform.
     */
    fun unregister()

    /**
     * Optional category passed to logEvent; implementations may ignore it.
     */
    enum class Event {
        CLICKED,
        OPENED,
        CLOSED,
        SENT,
        CHANGED,
        CANCELED,
        ENABLED,
        DISABLED,
        CONFIRMED,
        LOGGED_IN,
        LOGGED_OUT,
        REQUEST_SUCCESS,
        REQUEST_ERROR,
        CUSTOM
    }
}
