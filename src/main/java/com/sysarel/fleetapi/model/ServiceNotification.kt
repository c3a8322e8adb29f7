package com.sysarel.fleetapi.model

/**
 * An in-app notification of the service; destinationURL is opened by "read more".
 */
data class ServiceNotification(
    val notificationId: Long? = null,
    val destinationURL: String? = null
)
