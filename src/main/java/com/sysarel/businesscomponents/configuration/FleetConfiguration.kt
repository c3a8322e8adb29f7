/*
 * Contract for setting defaults, fetching remote values, and reading flags and integers, with
 * listeners defaulting to no-ops.
 */
package com.sysarel.businesscomponents.configuration

interface FleetConfiguration {

    fun setDefaultConfig(map: Map<String, Any?>, completeListener: () -> Unit = {})

    fun fetchRemoteConfig(updateInterval: Long, failureListener: (Exception) -> Unit = {})

    fun getBoolean(key: String): Boolean

    fun getInt(key: String): Int
}
