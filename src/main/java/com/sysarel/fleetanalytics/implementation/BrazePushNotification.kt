/*
 * Connects Braze push and in-app messaging to a host activity. register stores the activity,
 * configures the SDK with automatic push deep link handling, then hands the Firebase messaging
 * token to Braze asynchronously. enable reuses the stored activity, so it must follow register.
 * Segment calls do nothing here.
 */
package com.sysarel.fleetanalytics.implementation

import android.app.Activity
import com.appboy.Appboy
import com.appboy.configuration.AppboyConfig
import com.appboy.enums.NotificationSubscriptionType
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.google.firebase.messaging.FirebaseMessaging
import com.sysarel.fleetanalytics.R
import com.sysarel.fleetanalytics.pushnotification.FleetPushNotification

object BrazePushNotification : FleetPushNotification {
    private lateinit var activity: Activity
    private val brazeSdk by lazy { Appboy.getInstance(activity) }

    override fun register(activity: Activity, onRegistered: (Boolean) -> Unit) {
        this.activity = activity
        Appboy.configure(
            activity,
            AppboyConfig.Builder()
                .setApiKey(this.activity.getString(R.string.braze_api_key))
                .setCustomEndpoint(this.activity.getString(R.string.braze_endpoint))
                .setHandlePushDeepLinksAutomatically(true)
                .build()
        )

        val firebaseMessaging = FirebaseMessaging.getInstance()
        // The listener runs once the token task completes; onRegistered gets the success flag
        // either way, but only a successful token reaches Braze.
        firebaseMessaging.token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                brazeSdk.registerAppboyPushMessages(task.result)
            }
            onRegistered(task.isSuccessful)
        }
    }

    override fun enable(enabled: Boolean) {
        AppboyInAppMessageManager.getInstance().apply {
            if (enabled) {
                // If there is no current user, the subscription type is left unchanged, but the
                // in-app message manager is still registered.
                brazeSdk.currentUser?.setPushNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED)
                // This uses the activity saved by register, not whichever activity is currently
                // shown.
                registerInAppMessageManager(activity)
                ensureSubscribedToInAppMessageEvents(activity)
            } else {
                brazeSdk.currentUser?.setPushNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED)
                unregisterInAppMessageManager(activity)
            }
        }
    }

    override fun addSegment(segment: Pair<String, String>) {
        //not supported
    }

    override fun removeSegment(segmentKey: String) {
        //not supported
    }
}
