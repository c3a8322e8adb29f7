/*
 * Sends named analytics events to every FleetAnalytics instance held in one shared set. Each track
 * method builds a new mutable map and lets addUserInformation copy the current user's fields into
 * it. It then adds its own event fields and hands the map to logEvent, which forwards it to each
 * instance in turn. Instances must be added with addAnalytics before events are tracked. Events
 * sent while the set is empty are dropped, and setUserId affects only the instances present when
 * it runs.
 */
package app.tracking

import android.content.Context
import app.extension.hashString
import app.global.UserDataProvider
import com.sysarel.fleetanalytics.analytics.FleetAnalytics

/**
 * This class acts as a centralized wrapper for analytics. It contains all the relevant
 * analytics logging methods
 * NOTE: If logging a new event is required, a method needs to be added to this class
 */
class AnalyticsWrapper(private val userDataProvider: UserDataProvider) {

    /**
     * A set, so adding an instance already present (by equals) keeps one entry and each event
     * reaches it once.
     */
    private var fleetAnalyticsList = mutableSetOf<FleetAnalytics>()

    /**
     * Gives each current instance the hashed string form of the user ID. With no current user
     * nothing is set, and instances added afterwards get no ID until this runs again.
     */
    fun setUserId() {
        fleetAnalyticsList.forEach {
            userDataProvider.currentUser?.let { user ->
                it.setUserId(
                    user.userId.toString().hashString()
                )
            }
        }
    }

    fun addAnalytics(
        context: Context,
        analytics: FleetAnalytics
    ) {
        // register runs before the set is changed, and it runs again even when the instance is
        // already in the set.
        fleetAnalyticsList.add(analytics.also { it.register(context) })
    }

    fun removeAnalytics(analytics: FleetAnalytics) {
        // unregister is called whether or not the instance was in the set, and only then is it
        // removed.
        analytics.unregister().also { fleetAnalyticsList.remove(analytics) }
    }

    /**
     * JvmOverloads lets Java callers omit the coordinates. Latitude and Longitude are each added
     * only when not null, so one can be sent without the other.
     */
    @JvmOverloads
    fun trackAppActivated(lat: Double? = null, lng: Double? = null) =
        mutableMapOf<String, Any>()
            .also { addUserInformation(it) }
            .also { map -> lat?.let { map["Latitude"] = it } }
            .also { map -> lng?.let { map["Longitude"] = it } }
            .let { logEvent(actionName = "App Activated", params = it) }

    @JvmOverloads
    fun trackUserLogged(isLogin: Boolean = true) {
        val eventName = if (isLogin) "Login" else "Logout"
        mutableMapOf<String, Any>().also { addUserInformation(it) }.let {
            logEvent(
                actionName = eventName,
                params = it
            )
        }
    }

    fun trackStartRegistration() {
        // No map is built here, so the event goes out with null params and no user fields.
        logEvent(actionName = "Start Registration")
    }

    fun trackEndRegistration() {
        mutableMapOf<String, Any>().also { addUserInformation(it) }.let {
            logEvent(
                actionName = "End Registration",
                params = it
            )
        }
    }

    @JvmOverloads
    fun trackInAppNotification(
        notificationId: Long,
        isReadMore: Boolean = true
    ) {
        val actionName =
            if (isReadMore) "In app Notification - Read more" else "In app Notification - Dismissed"
        // Passing false leaves out User ID, so only Customer Reference is attached, and only when
        // a current user exists.
        mutableMapOf<String, Any>().also { addUserInformation(it, false) }
            .also { it["Notification ID"] = notificationId }.let {
                logEvent(
                    actionName,
                    it
                )
            }
    }

    fun trackDeepLinkOpened(deepLink: String) {
        mutableMapOf<String, Any>().also { addUserInformation(it, false) }
            .also { it["Deeplink"] = deepLink }.let { logEvent("Deeplink Opened", it) }
    }

    @JvmOverloads
    fun trackRide(reservationId: Long? = null, isStart: Boolean = true) {
        val actionName = if (isStart) "Ride Started" else "Ride Ended"
        // Reservation ID is added only for a non-null reservationId; for example,
        // trackRide(isStart = false) logs Ride Ended with just the user fields.
        mutableMapOf<String, Any>().also { addUserInformation(it) }
            .also { map -> reservationId?.let { map["Reservation ID"] = it } }.let {
                logEvent(
                    actionName,
                    it
                )
            }
    }

    fun trackCustomReservationDuration(
        duration: Long
    ) {
        mutableMapOf<String, Any>().also { addUserInformation(it) }.also { it["Duration"] = duration }.let {
            logEvent(
                "Custom Reservation Duration",
                it
            )
        }
    }

    @JvmOverloads
    fun trackGPSPermission(isGranted: Boolean = true) {
        val actionName = if (isGranted) "GPS Granted" else "GPS Denied"
        mutableMapOf<String, Any>().also { addUserInformation(it, false) }.let {
            logEvent(
                actionName,
                it
            )
        }
    }

    fun trackShareThisApp() {
        mutableMapOf<String, Any>().also { addUserInformation(it) }.let {
            logEvent(
                "Share this app",
                it
            )
        }
    }

    fun trackContactSupport(supportMethod: String) {
        mutableMapOf<String, Any>().also { addUserInformation(it, false) }
            .also { it["Support Method"] = supportMethod }.let {
                logEvent(
                    "Contact Support",
                    it
                )
            }
    }

    fun trackLocateButton() {
        mutableMapOf<String, Any>().also { addUserInformation(it, false) }.let {
            logEvent(
                "Locate Button",
                it
            )
        }
    }

    fun trackReservedButton() {
        mutableMapOf<String, Any>().also { addUserInformation(it, false) }.let {
            logEvent(
                "Reserved button",
                it
            )
        }
    }

    fun trackQuickOpenButton() {
        mutableMapOf<String, Any>().also { addUserInformation(it, false) }.let {
            logEvent(
                "Quick open button",
                it
            )
        }
    }

    fun trackMenuOptionsChosen(menuItem: String) {
        mutableMapOf<String, Any>().also { addUserInformation(it, false) }
            .also { it["Menu Item"] = menuItem }.let {
                logEvent(
                    "Menu options chosen",
                    it
                )
            }
    }

    fun trackScreen(screen: String) {
        mutableMapOf<String, Any>().also { addUserInformation(it, false) }
            .also { it["Screen"] = screen }.let {
                logEvent(
                    "Screen being called",
                    it
                )
            }
    }

    /**
     * Every call in this class leaves event at null and passes actionName unchanged as the event
     * name.
     */
    private fun logEvent(
        actionName: String,
        params: Map<String, Any>? = null,
        event: FleetAnalytics.Event? = null
    ) {
        fleetAnalyticsList.forEach { it.logEvent(actionName, params, event) }
    }

    /**
     * With no current user the map is left as it is. User ID is the raw userId, not the hashed
     * form that setUserId sends.
     */
    private fun addUserInformation(map: MutableMap<String, Any>, includeId: Boolean = true) {
        userDataProvider.currentUser?.let { user ->
            if (includeId) map["User ID"] = user.userId
            map["Customer Reference"] = user.userReference
        }
    }

}
