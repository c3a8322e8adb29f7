/*
 * Keeps the set of push backends that registered successfully and a key-to-value map of segments,
 * both guarded by the object's own lock. Adding a backend starts an asynchronous registration, and
 * only when the callback reports success is the backend marked active, enabled and sent every
 * stored segment. A segment change updates the map first and is then sent to a snapshot of the
 * active backends, with all backend calls made outside the lock.
 */
package app.pushnotification

import android.app.Activity
import com.sysarel.fleetanalytics.implementation.BrazePushNotification
import com.sysarel.fleetanalytics.implementation.OneSignalPushNotification
import com.sysarel.fleetanalytics.pushnotification.FleetPushNotification

/**
 * The app's push notifications over the backends of fleetanalytics (OneSignal, Braze). A backend
 * is added (registered and subscribed) or removed (unsubscribed); segments go to every added one
 * and are kept, so a backend added later gets the segments set before.
 */
object PushNotificationWrapper {

    enum class PushConfig(val backend: FleetPushNotification) {
        ONE_SIGNAL(OneSignalPushNotification),
        BRAZE(BrazePushNotification)
    }

    private val active = LinkedHashSet<PushConfig>()
    private val segments = LinkedHashMap<String, String>()

    fun addPushNotification(activity: Activity, config: PushConfig) {
        config.backend.register(activity) { registered ->
            if (registered) {
                synchronized(this) { active.add(config) }
                config.backend.enable(true)
                // The segments are copied under the lock and sent after it is released, so a
                // segment set while registration was still pending also reaches this backend.
                synchronized(this) { segments.toList() }.forEach { config.backend.addSegment(it) }
            }
        }
    }

    fun removePushNotification(config: PushConfig) {
        // A backend whose registration failed or has not finished is not in the set, so it is not
        // disabled here.
        val wasActive = synchronized(this) { active.remove(config) }
        if (wasActive) {
            config.backend.enable(false)
        }
    }

    fun addSegment(segment: Pair<String, String>) {
        val targets = synchronized(this) {
            // Setting a key that already exists replaces its value, and the key keeps its original
            // position in the map.
            segments[segment.first] = segment.second
            active.toList()
        }
        targets.forEach { it.backend.addSegment(segment) }
    }

    fun removeSegment(segmentKey: String) {
        val targets = synchronized(this) {
            segments.remove(segmentKey)
            active.toList()
        }
        targets.forEach { it.backend.removeSegment(segmentKey) }
    }
}
