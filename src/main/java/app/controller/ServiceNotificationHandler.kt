/*
 * Fetches service notifications and, when the list is not empty, shows the first one in a popup
 * anchored to the bottom of the screen at full width with a transparent background. The popup's
 * dismiss and read-more actions record analytics and tracking events and then close the popup.
 * Read-more also opens the destination URL, either in an in-app web panel or through an external
 * ACTION_VIEW intent. alertDialog holds the shown popup until it is closed. Closing the popup or a
 * failed fetch clears the subscription container.
 */
package app.controller

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.WindowManager
import app.ServiceNotificationPopup
import app.panelview.PanelControllerWeb
import app.panelview.PanelFragment
import app.tracking.AnalyticsWrapper
import app.tracking.TrackingManager
import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.extension.disposeWith
import com.sysarel.fleetapi.extension.observeOnMain
import com.sysarel.fleetapi.model.ServiceNotification
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class ServiceNotificationHandler @Inject constructor(
    private val api: FleetAPI,
    private val trackingManager: TrackingManager,
    private val analytics: AnalyticsWrapper
) {

    private var alertDialog: Dialog? = null

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun showServiceNotification(activity: Activity) {

        val subscription = api.notification.notifications
            .observeOnMain()
            .toObservable()
            .subscribe({ notifications ->
                if (!notifications.isEmpty()) {
                    openDialog(
                        activity = activity,
                        notification = notifications.first()
                    )
                }

            }, {
                Timber.e(it)
                // On a fetch error, the pending subscription is dropped as well as logged.
                clear()
            })

        subscription disposeWith compositeDisposable
    }

    private fun openDialog(activity: Activity, notification: ServiceNotification) {
        alertDialog = ServiceNotificationPopup(
            activity = activity,
            notification = notification,
            listener = object : ServiceNotificationPopup.Listener {

                override fun onDismiss(dialog: Dialog) {
                    notification.notificationId?.let { id ->
                        analytics.trackInAppNotification(id, false)
                    }

                    // A null notificationId is skipped by analytics above, but toString turns it
                    // into the text "null" here, so tracking still fires.
                    trackingManager.trackNotificationDismissed(notification.notificationId.toString())

                    closeAlert(dialog)
                }

                override fun onReadMore(dialog: Dialog) {
                    notification.notificationId?.let { id ->
                        analytics.trackInAppNotification(id, true)
                    }

                    trackingManager.trackNotificationReadMore(notification.notificationId.toString())

                    notification.destinationURL?.let { url ->
                        openWeb(activity, url)
                    }

                    closeAlert(dialog)
                }
            }
        )

        // After show, the window's layout parameters are changed in place and then assigned back,
        // so the window applies the new gravity and width.
        alertDialog?.show()
        alertDialog?.window?.run {

            val l = attributes.also {
                it.gravity = Gravity.BOTTOM
                it.width = WindowManager.LayoutParams.MATCH_PARENT
            }
            attributes = l
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun closeAlert(dialog: DialogInterface?) {
        dialog?.dismiss()
        alertDialog = null
        // Closing the popup also clears the fetch subscription, so nothing remains in the
        // container after the flow ends.
        clear()
    }

    private fun openWeb(activity: Activity, url: String) {
        val inApp = url.startsWith(IN_APP_BROWSER_PREFIX)
        // replace removes every occurrence of the marker, not only the leading one. For example,
        // "InApp:news" becomes "news".
        val validUrl = url.replace(IN_APP_BROWSER_PREFIX, NOTHING)

        if (inApp) {
            PanelFragment.EventShow(PanelControllerWeb(validUrl)).post()
        } else {
            try {
                val hasPrefix = validUrl.startsWith(HTTPS_PREFIX) || validUrl.startsWith(HTTP_PREFIX)
                val urlWithPrefix = if (hasPrefix) validUrl else HTTPS_PREFIX + validUrl
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(urlWithPrefix)
                activity.startActivity(i)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        }
    }

    /**
     * clear rather than dispose lets later showServiceNotification calls add new subscriptions.
     */
    private fun clear() {
        compositeDisposable.clear()
    }

    companion object {

        private const val HTTP_PREFIX = "http://"
        private const val HTTPS_PREFIX = "https://"
        private const val IN_APP_BROWSER_PREFIX = "InApp:"
        private const val NOTHING = ""
    }
}
