/*
 * Wraps the OneSignal SDK. Enabling toggles the subscription, and segments map to OneSignal tags.
 */
package com.sysarel.fleetanalytics.implementation

import android.app.Activity
import com.onesignal.OneSignal
import com.sysarel.fleetanalytics.pushnotification.FleetPushNotification

object OneSignalPushNotification : FleetPushNotification {

    override fun register(activity: Activity, onRegistered: (Boolean) -> Unit) {
        OneSignal.startInit(activity.applicationContext)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()

        // The callback reports true right after init, without waiting for any result.
        onRegistered(true)
    }

    override fun enable(enabled: Boolean) {
        OneSignal.setSubscription(enabled)
    }

    override fun addSegment(segment: Pair<String, String>) {
        // The pair's first value becomes the tag key and its second the tag value.
        OneSignal.sendTag(segment.first, segment.second)
    }

    override fun removeSegment(segmentKey: String) {
        OneSignal.deleteTag(segmentKey)
    }
}
