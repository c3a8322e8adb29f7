/*
 * Starts a video verification for an activity and passes that activity's permission and activity
 * results on to it, showing an error banner and then posting a panel close event when it fails.
 * The object keeps the activity and verification from the latest initVerification call. Until that
 * call has run, the result forwarders do nothing.
 */
package app.handler

import android.content.Intent
import android.view.View
import android.view.Window
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.panelview.PanelControllerVideoVerification
import app.panelview.PanelFragment
import com.sysarel.customcomponents.extension.showNotificationBanner
import com.sysarel.customcomponents.notificationbanner.FleetBanner
import com.sysarel.verification.base.VerificationErrorData
import com.sysarel.verification.ixrerex.IxrerexVerification

object VerificationHandler {
	/**
	 * Default callback for initVerification; it ignores both the success flag and the error data.
	 */
	private val InitVerificationCallback: (Boolean, VerificationErrorData?) -> Unit = { success, _ -> }

	/**
	 * Replaced on every initVerification call, so results always go to the most recently created
	 * verification.
	 */
	private var videoVerification: IxrerexVerification? = null
	private var activity: AppCompatActivity? = null

	@Suppress("MemberVisibilityCanBePrivate")
	@JvmOverloads
	fun initVerification(
		activity: AppCompatActivity,
		apiToken: String,
		apiSecret: String,
		userReference: String,
		callback: (Boolean, VerificationErrorData?) -> Unit = InitVerificationCallback
	) {
		this.activity = activity
		videoVerification = IxrerexVerification(activity, apiToken, apiSecret).apply {
			initiate(
				userReference = userReference
			) { errorResponse ->
				if (errorResponse != null) {
					// On an initiate error the banner is shown first, then the caller gets false
					// with the error, and then the panel is asked to close.
					showBanner(
						mainTitle = R.string.default_error_title,
						subtitle = R.string.verification_not_submitted_message
					)
					callback(false, errorResponse)
					PanelFragment.EventClose().post()
				} else {
					callback(true, null)
				}
			}
		}
	}

	/**
	 * Returns null without forwarding when no verification has been initialised.
	 */
	fun onRequestPermissions(requestCode: Int) = videoVerification?.onRequestPermissionsResult(requestCode)

	/**
	 * An in-process result posts the Ixrerex event; an error shows the banner, then closes the
	 * panel.
	 */
	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		videoVerification?.onActivityResult(
			requestCode = requestCode,
			resultCode = resultCode,
			data = data,
			successCallback = { PanelControllerVideoVerification.VerificationIxrerexEvent().post() },
			failureCallback = {
				showBanner(
					mainTitle = R.string.default_error_title,
					subtitle = R.string.verification_not_submitted_message
				)
				PanelFragment.EventClose().post()
			}
		)
	}

	/**
	 * success defaults to false, so every current call shows an Error banner, and nothing appears
	 * while no activity is stored.
	 */
	private fun showBanner(@StringRes mainTitle: Int, @StringRes subtitle: Int, success: Boolean = false) {
		activity?.let {
			val window: Window = it.window
			val view: View = window.decorView.findViewById(android.R.id.content)
			it.showNotificationBanner(
				anchorView = view,
				title = it.getString(mainTitle),
				message = it.getString(subtitle),
				type = if (success) FleetBanner.BannerType.Success else FleetBanner.BannerType.Error
			)
		}
	}
}
