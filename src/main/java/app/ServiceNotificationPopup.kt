/*
 * Inflates its layout in onCreate and wires the two buttons to the listener. Each button passes
 * the dialog itself, so the listener can close it.
 */
package app

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import com.sysarel.fleetapi.model.ServiceNotification

/**
 * Bottom popup telling of a service notification: "read more" (shown when the notification has a
 * destination) or dismiss; both are handed to the listener, which closes the popup.
 */
class ServiceNotificationPopup(
    activity: Activity,
    private val notification: ServiceNotification,
    private val listener: Listener
) : Dialog(activity) {

    interface Listener {
        fun onDismiss(dialog: Dialog)
        fun onReadMore(dialog: Dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_service_notification)
        // Not cancelable: back presses and touches outside are ignored, so onDismiss or onReadMore
        // is the only way out.
        setCancelable(false)

        findViewById<View>(R.id.service_notification_read_more).apply {
            // A null or empty destination URL hides the button, so onReadMore can only be reached
            // when there is a destination.
            visibility = if (notification.destinationURL.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { listener.onReadMore(this@ServiceNotificationPopup) }
        }
        findViewById<View>(R.id.service_notification_dismiss).setOnClickListener {
            listener.onDismiss(this@ServiceNotificationPopup)
        }
    }
}
