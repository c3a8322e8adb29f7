package com.sysarel.customcomponents.extension

import android.app.Activity
import android.view.View
import android.view.Window
import com.sysarel.customcomponents.notificationbanner.FleetBanner
import com.sysarel.customcomponents.notificationbanner.FleetBanner.BannerType

/**
 * Extension method to show a banner notification on the specified view's parent.
 *
 * @param anchorView The view whose parent will be used to display the banner.
 * @param title The title of the banner.
 * @param message The message content of the banner.
 * @param type The type of the banner (default is BannerType.Success).
 * @param window Optional window to be passed to the banner (default is the activity's window).
 * @param duration The duration for which the banner should be displayed (default is 5000 ms).
 * @return The created banner instance.
 *
 * @throws IllegalArgumentException if no suitable parent is found from the provided view.
 */
@JvmOverloads
fun Activity.showNotificationBanner(
    anchorView: View,
    title: String,
    message: String,
    type: BannerType = BannerType.Success,
    window: Window? = this.window,
    duration: Long = 5000
): FleetBanner {
    // The banner is attached to a parent found by walking up from the anchor, so an anchor with no
    // suitable ancestor fails here before any banner is built.
    val view = anchorView.findSuitableParent() ?: throw IllegalArgumentException(
        "No suitable parent found from the given view. Please provide a valid view."
    )
    // The window defaults to the activity's own window but may be null, and the banner receives it
    // unchanged.
    val banner = FleetBanner(
        activity = this,
        currentWindow = window,
        anchorView = view,
        title = title,
        message = message,
        type = type,
        duration = duration
    )
    // The banner is already showing when it is returned, so callers get a live instance they can
    // keep to dismiss or inspect it.
    banner.show()

    return banner
}
