/*
 * Adapts Firebase Remote Config to FleetConfiguration by setting defaults, activating fetched
 * values after a successful fetch, and reading values directly from Firebase.
 */
package com.sysarel.businesscomponents.configuration

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class FirebaseFleetConfiguration @Inject constructor(
        private val remoteConfig: FirebaseRemoteConfig
) : FleetConfiguration {

    override fun setDefaultConfig(map: Map<String, Any?>, completeListener: () -> Unit) {
        // The listener runs on completion, whether setting the defaults succeeded or failed.
        remoteConfig.setDefaultsAsync(map)
                .addOnCompleteListener { completeListener() }
    }

    override fun fetchRemoteConfig(updateInterval: Long, failureListener: (Exception) -> Unit) {
        // Fetched values take effect only after activate runs on a successful fetch.
        remoteConfig.fetch(updateInterval)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        remoteConfig.activate()
                    }
                }
                .addOnFailureListener { failureListener(it) }
    }

    override fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    override fun getInt(key: String): Int {
        // Long values outside Int range wrap and keep the low 32 bits.
        return remoteConfig.getLong(key).toInt()
    }
}
