/*
 * Sends a vehicle-opening or quick-rental reservation request through the view model and, only
 * when the reply asks for a second factor, reveals itself so the user can enter a one-time code,
 * which an SMS read through the SMS User Consent flow can fill in. openVehicle stores the
 * callbacks and shows the fragment. onCreateView registers the SMS receiver, wires the views and
 * observers, then sends the first request with no pin. stateLiveData then drives the outcome. Each
 * completed code writes the pin into the shared request body and sends the same request again.
 * onDismiss unregisters the receiver that onCreateView registered.
 */
package com.sysarel.businesscomponents.twofactorauth

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.sysarel.businesscomponents.R
import com.sysarel.businesscomponents.di.twofactorauth.TwoFactorAuthInjector
import com.sysarel.businesscomponents.extension.millisecondsToMinuteSeconds
import com.sysarel.businesscomponents.extension.numberfyInARow
import com.sysarel.businesscomponents.util.FleetFormat
import com.sysarel.customcomponents.extension.formatFleetPattern
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.show
import com.sysarel.customcomponents.extension.showKeyboard
import com.sysarel.customcomponents.extension.showNotificationBanner
import com.sysarel.customcomponents.notificationbanner.FleetBanner
import com.sysarel.fleetapi.common.ErrorHandler
import com.sysarel.fleetapi.common.FleetError
import com.sysarel.fleetapi.extension.handleStatus
import com.sysarel.fleetapi.model.Reservation
import com.sysarel.fleetapi.model.ReservationRequestBody
import kotlinx.android.synthetic.main.dialog_two_factor_authentication.view.*

class TwoFactorAuthSmsDialog(
    private val phoneNumber: String = "",
    internal val reservationType: ReservationType? = null
) : AppCompatDialogFragment() {

    // Built with the injector's factory and scoped to this fragment; the same smsReceiver instance
    // is registered in onCreateView and unregistered in onDismiss.
    private val viewModel: TwoFactorAuthSmsViewModel by viewModels { TwoFactorAuthInjector.component.getViewModelFactory() }
    // Assigned only in onCreateView; onActivityResult, the back-press override and setupView read
    // it, and reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var dialogView: View

    // Both callbacks are no-ops until openVehicle replaces them.
    private var success: (response: Reservation) -> Unit = {}
    private var failure: (response: FleetError) -> Unit = {}

    // Invoked by a system cancel of the dialog and by the back button, but not when a Success or
    // Error state closes it.
    var onCancel: () -> Unit = {}

    // Each case carries a request body whose pin the OTP field later overwrites in place.
    sealed class ReservationType(open val request: ReservationRequestBody) {
        data class OpenVehicle(
            val reservationId: Long,
            val userId: Long,
            override val request: ReservationRequestBody
        ) : ReservationType(request)

        data class QuickRental(override val request: ReservationRequestBody) :
            ReservationType(request)
    }

    // Receives the result of the consent intent that the receiverLiveData observer started.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A declined consent, a different request code or a missing intent leaves the OTP field
        // untouched.
        if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {

            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

            // The message and the OTP field's element count go to numberfyInARow; a null message
            // or null result skips the paste.
            val numberCode = message?.numberfyInARow(
                dialogView.otpView.numberOfElements
            )

            numberCode?.let { code ->
                dialogView.otpView.pasteToEditText(code)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Balances the registerReceiver call made in onCreateView.
        requireActivity().unregisterReceiver(viewModel.smsReceiver)
    }

    fun openVehicle(
        fragmentManager: FragmentManager,
        success: (response: Reservation) -> Unit,
        failure: (response: FleetError) -> Unit
    ) {
        // The callbacks are kept only as fields. They are not saved, so a recreated dialog closes
        // (see onCreate).
        this.success = success
        this.failure = failure
        show(fragmentManager, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Shadows the parameter with the activity's inflater.
        val inflater = requireActivity().layoutInflater
        dialogView = inflater.inflate(R.layout.dialog_two_factor_authentication, container, false)
        requireDialog().window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Stays hidden until the server asks for the second factor
        requireDialog().window?.decorView?.hide()

        // Reports a system cancel, such as a touch outside, through onCancel.
        requireDialog().setOnCancelListener {
            onCancel.invoke()
        }

        // A null sender lets the consent prompt accept an SMS from any number; the receiver below
        // gets SMS_RETRIEVED_ACTION only from senders holding SEND_PERMISSION.
        SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
        requireActivity().registerReceiver(viewModel.smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null)

        // setupView assigns lastDigitTyped and setupViewModel attaches the observers before the
        // first request is sent.
        setupView()
        setupViewModel()
        requestReservationOpenVehicle()

        return dialogView
    }

    private fun requestReservationOpenVehicle() {
        // The first call has no pin; later calls come from lastDigitTyped with the entered code,
        // and a null type sends nothing.
        when (reservationType) {
            is ReservationType.OpenVehicle -> viewModel.openVehicle(reservationType.userId, reservationType.reservationId, reservationType.request)
            is ReservationType.QuickRental -> viewModel.quickRental(reservationType.request)
            null -> Unit
        }
    }

    private fun setupViewModel() {
        with(viewModel) {
            receiverLiveData.observe(this@TwoFactorAuthSmsDialog, Observer {
                // The emitted intent opens the consent prompt, and its result comes back through
                // onActivityResult with code 2.
                startActivityForResult(it, SMS_CONSENT_REQUEST)
            })

            stateLiveData.observe(this@TwoFactorAuthSmsDialog, Observer { state ->
                when (state) {
                    is TwoFactorAuthSmsViewModel.State.Success -> {
                        // For a code-confirmed success, the green state is shown and the callback
                        // and dismiss wait for delayLiveData, so the confirmation stays visible
                        // briefly.
                        if (state.otp) {
                            requireView().otpView.setResponse(true)
                            delay()
                            delayLiveData.observe(this@TwoFactorAuthSmsDialog, Observer {
                                // A null response skips the callback, but the dialog still closes.
                                state.response?.let(success)
                                dismiss()
                            })
                        } else {
                            state.response?.let(success)
                            dismiss()
                        }
                    }

                    is TwoFactorAuthSmsViewModel.State.Error -> {
                        failure(state.response)
                        dismiss()
                    }

                    is TwoFactorAuthSmsViewModel.State.InvalidCode -> {
                        // The dialog stays open: the field shows failText and the keyboard returns
                        // to the focused view so the user can retype.
                        requireView().otpView.setResponse(false)
                        requireActivity().showKeyboard(requireView().findFocus())
                    }

                    is TwoFactorAuthSmsViewModel.State.TwoFactorAuth -> {
                        // Reveals the decor view hidden in onCreateView and starts the resend
                        // countdown that timerLiveData reports.
                        requireDialog().window?.decorView?.show()
                        viewModel.startTimer()
                    }
                }
            })

            requestCodeLiveData.observe(this@TwoFactorAuthSmsDialog, Observer {
                // Reports the outcome of requestNewCode; banners go into the dialog's content view
                // because the dialog window covers the activity.
                it.handleStatus(
                    done = {
                        requireActivity().showNotificationBanner(
                            requireDialog().window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup,
                            title = resources.getString(R.string.notification_banner_success_title),
                            message = resources.getString(R.string.notification_banner_success_subtitle),
                            window = requireDialog().window
                        )
                    },
                    error = { responseError: Any? ->
                        val error = ErrorHandler.handleResponse(
                            response = responseError ?: Any(),
                            defaultErrorMessage = resources.getString(R.string.error_message_network_unknown)
                        )

                        requireActivity().showNotificationBanner(
                            requireDialog().window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup,
                            title = error.error ?: resources.getString(R.string.generic_error_title),
                            message = error.message,
                            type = FleetBanner.BannerType.Error,
                            window = requireDialog().window
                        )
                    })
            })

            // Each tick shows the remaining time with tapping disabled; when the countdown
            // finishes, the text becomes a tappable resend link.
            timerLiveData.observe(this@TwoFactorAuthSmsDialog, Observer {
                it.handleStatus(
                    done = {
                        with(requireView().sendNewCodeText) {
                            text = this@TwoFactorAuthSmsDialog.resources.getString(R.string.two_factor_authentication_no_code).formatFleetPattern()
                        }

                        requireView().sendNewCodeText.setOnClickListener {
                            // Only OpenVehicle can ask for a new code, using its reservationId;
                            // for a quick rental the tap only resets the field's title.
                            when (val type = reservationType) {
                                is ReservationType.OpenVehicle -> viewModel.requestNewCode(type.reservationId)
                                is ReservationType.QuickRental, null -> Unit
                            }

                            requireView().otpView.setNeutralTitle()
                        }
                    },
                    timer = { time ->
                        requireView().sendNewCodeText.show()
                        val label = resources.getString(R.string.two_factor_authentication_resend_code_timer_label)
                        val formattedLabel = label.replace(REPLACEMENT_INTERVAL_TAG, "$BOLD_TAG${time?.millisecondsToMinuteSeconds()}$BOLD_TAG")

                        with(requireView().sendNewCodeText) {
                            text = formattedLabel.formatFleetPattern()
                        }

                        requireView().sendNewCodeText.setOnClickListener { }
                    })
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before onCreateDialog builds the Dialog from theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // A dialog that the system recreates has lost its reservation and callbacks; opening starts again.
        if (reservationType == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Routes the back key through backButton, so back runs onCancel and dismisses; if the
        // layout has no backButton, back does nothing.
        val dialog = object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                dialogView.backButton?.performClick()
            }
        }

        return dialog
    }

    private fun setupView() {
        with(dialogView.otpView) {
            successText = getString(R.string.two_factor_authentication_code_confirmed)
            failText = getString(R.string.two_factor_authentication_invalid_code)
            neutralText = getString(R.string.two_factor_authentication_enter_code_label)
            // Writes the typed code into the request's pin, mutating the body held by
            // reservationType, and resends the same request.
            lastDigitTyped = {
                reservationType?.request?.pin = dialogView.otpView.getText()
                requestReservationOpenVehicle()
            }
        }

        with(dialogView.titleText) {
            text = getString(R.string.two_factor_authentication_title)
        }

        dialogView.backButton?.setOnClickListener {
            onCancel.invoke()
            dismiss()
        }

        dialogView.sendNewCodeText.hide()

        // The [SMS] tag becomes the formatted phone number between asterisks, so the number is
        // shown in bold.
        val descriptionLabel = resources.getString(R.string.two_factor_authentication_description_sms)
        val labelWithCode = descriptionLabel
            .replace(REPLACEMENT_SMS_TAG, "$BOLD_TAG${FleetFormat.formatPhoneNumber(phoneNumber)}$BOLD_TAG")

        with(dialogView.descriptionText) {
            text = labelWithCode.formatFleetPattern()
        }
    }

    companion object {
        /**
         * Request code shared by startActivityForResult and the check in onActivityResult.
         */
        private const val SMS_CONSENT_REQUEST = 2
        private const val REPLACEMENT_SMS_TAG: String = "[SMS]"
        private const val REPLACEMENT_INTERVAL_TAG: String = "[INTERVAL]"
        private const val BOLD_TAG: String = "*"
    }
}
