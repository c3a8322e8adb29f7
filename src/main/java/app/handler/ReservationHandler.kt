/*
 * Opens a rental vehicle through an SMS two-factor dialog, either for an existing reservation or
 * as a quick rental of the model's vehicle. openCar builds one request body from the model's
 * billing address, fleet add-ons and questionnaire answers, then picks a reservation type and API
 * URL. It registers that URL as a running request before showing the dialog. Each dialog outcome
 * (cancel, success or failure) unregisters the same URL and calls the callback once, and failure
 * also shows an error banner.
 */
package app.handler

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.CarSharingApplication
import app.R
import app.communication.requests.CarReservationHandlingRequest
import app.communication.responses.CarReservationHandlingResponse
import app.extension.toLegacyReservation
import app.model.ReservationOpenModel
import app.model.SpotcarError
import com.sysarel.businesscomponents.twofactorauth.TwoFactorAuthSmsDialog
import com.sysarel.customcomponents.extension.showNotificationBanner
import com.sysarel.customcomponents.notificationbanner.FleetBanner
import com.sysarel.fleetapi.model.ReservationRequestBody

object ReservationHandler {
    /**
     * Keys read from the model's questionnaireForm. A missing form or missing key counts as false.
     */
    private const val QUESTION_DRIVE_LICENCE = "isDriversLicenceWithUser"
    private const val QUESTION_VEHICLE_CLEAN = "isVehicleClean"

    /**
     * Lets Java callers leave out quickRental and callback, which then default to false and a
     * no-op.
     */
    @JvmOverloads
    fun openCar(
        activity: AppCompatActivity,
        model: ReservationOpenModel,
        quickRental: Boolean = false,
        callback: (success: Boolean, response: CarReservationHandlingResponse?) -> Unit = { _, _ -> }
    ) {
        val userDataProvider = CarSharingApplication.userDataProvider()
        val user = userDataProvider.getCurrentUser()
        val response = CarReservationHandlingResponse().apply {
            requestType = CarReservationHandlingRequest.CarReservationHandlingType.OpenCar
        }

        val reservationRequestBody = ReservationRequestBody().apply {
            addressId = model.billingAddressId?.toLong()
            bookFleetAddons = model.fleetAddons?.map { it.fleetAddonId }
            isDriversLicenceWithUser =
                model.questionnaireForm?.get(QUESTION_DRIVE_LICENCE) ?: false
            isCarClean = model.questionnaireForm?.get(QUESTION_VEHICLE_CLEAN) ?: false
            // The body carries no user id. For an existing reservation, the user and reservation
            // ids go in the URL and the OpenVehicle type instead.
            userId = null
        }

        // A quick rental puts carId in the body and uses a fixed path. Otherwise the path holds
        // the user's ids: user 7 with reservation 42 gives ".../users/7/reservations/42/car/open".
        val (type, url) = if (quickRental) {
            reservationRequestBody.carId = model.vehicleBase.vehicleId
            val key =
                activity.resources.getString(R.string.url_api) + "/reservations/quickRental/"
            TwoFactorAuthSmsDialog.ReservationType.QuickRental(reservationRequestBody) to key
        } else {
            val key = activity.resources.getString(R.string.url_api) +
                    "/users/" + user.userId +
                    "/reservations/" + user.reservationId + "/car/open"
            // A null reservationId is passed as 0L here.
            TwoFactorAuthSmsDialog.ReservationType.OpenVehicle(
                user.reservationId?.toLong() ?: 0L,
                user.userId.toLong(),
                reservationRequestBody
            ) to key
        }

        // The URL string is the tracking key, so every exit path below must unregister exactly
        // this value.
        CarSharingApplication.requestManager().registerRunningRequest(url)

        val dialog = TwoFactorAuthSmsDialog(user.mobilePhone ?: "", type)
        dialog.onCancel = {
            CarSharingApplication.requestManager().unregisterRunningRequest(url)
            callback.invoke(false, null)
        }
        // On success the callback always gets true. If the reservation cannot be converted, no
        // reservation is added and the response instead carries UnexpectedError.
        dialog.openVehicle(activity.supportFragmentManager,
            success = { reservation ->
                response.success = true
                val legacyReservation = reservation?.toLegacyReservation()
                if (legacyReservation != null) {
                    response.reservationList.add(legacyReservation)
                } else {
                    response.error = SpotcarError.UnexpectedError()
                }
                CarSharingApplication.requestManager().unregisterRunningRequest(url)
                callback.invoke(true, response)
            },
            failure = { error ->
                response.success = false
                val spotcarError = if (error?.code != null) {
                    SpotcarError(
                        error.code!!,
                        error.key,
                        error.message
                    )
                } else {
                    SpotcarError.UnexpectedError()
                }

                response.error = spotcarError
                val rootView =
                    activity.window.decorView.findViewById<View>(android.R.id.content)
                activity.showNotificationBanner(
                    rootView,
                    activity.getString(R.string.default_error_title),
                    response.error.message,
                    FleetBanner.BannerType.Error
                )
                CarSharingApplication.requestManager().unregisterRunningRequest(url)
                callback.invoke(false, response)
            }
        )
    }

}
