/*
 * Sends analytics to Braze through the Appboy SDK. register stores the context and configures the
 * SDK with the API key and endpoint from string resources. setUserId and logEvent go through
 * brazeSdk, which is built lazily from that stored context, so register must run first. logEvent
 * turns the params map into Appboy properties before logging a custom event.
 */
package com.sysarel.fleetanalytics.implementation

import android.app.Application
import android.content.Context
import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.configuration.AppboyConfig
import com.appboy.models.outgoing.AppboyProperties
import com.sysarel.fleetanalytics.R
import com.sysarel.fleetanalytics.analytics.FleetAnalytics
import java.util.Date

object BrazeAnalytics : FleetAnalytics {
    private lateinit var context: Context
    /**
     * The instance is created on first use and kept, so a later register with a different context
     * does not replace it; using it before register throws because the context is uninitialized.
     */
    private val brazeSdk by lazy { Appboy.getInstance(context) }

    override fun register(context: Context) {
        this.context = context

        Appboy.configure(
            context,
            AppboyConfig.Builder()
                .setApiKey(context.getString(R.string.braze_api_key))
                .setCustomEndpoint(context.getString(R.string.braze_endpoint))
                .setIsLocationCollectionEnabled(true)
                .build()
        )

        // Lifecycle callbacks are registered only when an Application is passed; any other Context
        // skips this step.
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener(true, false))
        }
    }

    override fun setUserId(id: String) {
        brazeSdk.changeUser(id)
    }

    override fun logEvent(actionName: String, params: Map<String, Any>?, event: FleetAnalytics.Event?) {
        val appboyProperty = AppboyProperties()
        // The when has no else branch, so only Int, Long, Date, Double, Boolean and String values
        // are added: for mapOf("count" to 3, "ratio" to 1.5f) only count is sent, because 1.5f is
        // a Float.
        params?.forEach { param ->
            when (val value = param.value) {
                is Int -> {
                    appboyProperty.addProperty(param.key, value)
                }
                is Long -> {
                    appboyProperty.addProperty(param.key, value)
                }
                is Date -> {
                    appboyProperty.addProperty(param.key, value)
                }
                is Double -> {
                    appboyProperty.addProperty(param.key, value)
                }
                is Boolean -> {
                    appboyProperty.addProperty(param.key, value)
                }
                is String -> {
                    appboyProperty.addProperty(param.key, value)
                }
            }
        }
        // A null or empty params map still logs the event, with no properties.
        brazeSdk.logCustomEvent(actionName, appboyProperty)
    }

    override fun unregister() {
        // Not supported
    }
}
