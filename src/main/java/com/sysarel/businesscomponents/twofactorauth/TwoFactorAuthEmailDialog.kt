/*
 * Runs the email-code step of two-factor login in a full-screen dialog fragment and reports the
 * outcome through success, failure and cancel callbacks. Creating the view hides the dialog window
 * and starts the first login request. The window appears only when the view model emits
 * TwoFactorAuth, which fills in the texts and wires up the code input, back button and resend
 * link. Callers must open it with the three-argument show, because that is where view model states
 * are observed and routed to the callbacks. Success, hard errors and a confirmed leave each
 * dismiss the dialog.
 */
package com.sysarel.businesscomponents.twofactorauth

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.sysarel.businesscomponents.R
import com.sysarel.businesscomponents.di.twofactorauth.TwoFactorAuthInjector
import com.sysarel.businesscomponents.twofactorauth.TwoFactorAuthEmailViewModel.State
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.extension.formatFleetPattern
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.hideKeyboard
import com.sysarel.customcomponents.extension.show
import com.sysarel.customcomponents.extension.showKeyboard
import com.sysarel.customcomponents.extension.showNotificationBanner
import com.sysarel.customcomponents.extension.setCustomStatusBarColor
import com.sysarel.customcomponents.infodialog.InfoDialog
import com.sysarel.customcomponents.otpview.OtpView
import com.sysarel.fleetapi.common.ErrorHandler
import com.sysarel.fleetapi.common.FleetError
import com.sysarel.fleetapi.model.UserAuth

/**
 * The email is held only as a constructor argument, so a fragment recreated by the system from
 * saved state does not get it back, nor its callbacks: it closes, and the login starts again.
 */
class TwoFactorAuthEmailDialog(private val email: String = "") : DialogFragment(), DialogInterface.OnDismissListener {

    /**
     * Scoped to this fragment and built by the injector's factory, so state survives only as long
     * as this fragment instance.
     */
    private val viewModel: TwoFactorAuthEmailViewModel by viewModels { TwoFactorAuthInjector.component.getViewModelFactory() }
    /**
     * No-op by default; runs before dismissal when the user confirms leaving, and also after the
     * failure callback on an ErrorNormal state.
     */
    var cancelCallback: () -> Unit = {}

    /**
     * The returned view is inflated here, but the window stays hidden by setupBaseView until the
     * first TwoFactorAuth state shows it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = requireActivity().layoutInflater.inflate(R.layout.dialog_two_factor_authentication, container, false)
        requireDialog().window?.attributes?.windowAnimations = R.style.DialogAnimation
        setupBaseView()

        // The argument-less call starts the flow without a code; the typed code is sent later
        // through setupTypingCallback.
        viewModel.login()

        return v
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so that the theme read by onCreateDialog is this no-title
        // light theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * The observer is registered with this fragment as owner, so LiveData delivers states only
     * once the fragment is started, by which time onCreateView has run and requireView is safe.
     */
    fun show(fragmentManager: FragmentManager, success: (response: UserAuth) -> (Unit), failure: (error: FleetError) -> (Unit)) {
        super.show(fragmentManager, "tag")

        // Every state first re-enables the resend link that setupTypingCallback disabled when the
        // code was submitted.
        viewModel.stateMutableLiveData.observe(this, Observer { state ->

            enableSendNewCode()
            when (state) {
                is State.SuccessRegular -> setSuccessUserResponse(success, state.response)
                is State.Validated -> {
                    // Marks the code as accepted in the OTP view before success is reported.
                    view!!.findViewById<OtpView>(R.id.otpView).setResponse(true)

                    // Success is deferred until successResponseLiveData emits after the timer
                    // starts; the UserAuth passed on is the one carried by the Validated state,
                    // not the emitted value.
                    viewModel.startTimer()
                    viewModel.successResponseLiveData.observe(this, Observer {
                        setSuccessUserResponse(success, state.response)
                    })

                }
                is State.Error -> {
                    // Shows the invalid-code message and brings the keyboard back to the focused
                    // field so the user can retype.
                    view!!.findViewById<OtpView>(R.id.otpView).setResponse(false)
                    requireActivity().showKeyboard(requireView().findFocus())

                }
                is State.NewCode -> showNotification()
                is State.TwoFactorAuth -> setupTwoFactorAuthView()
                is State.ErrorNormal -> {
                    // A null error is replaced by a plain Any so the handler always gets a value,
                    // with the unknown-network message as fallback text.
                    failure(ErrorHandler.handleResponse(state.error ?: Any(), resources.getString(R.string.error_message_network_unknown)))
                    // With the default false flag this runs cancelCallback and dismisses at once,
                    // so the caller sees failure first and then cancel.
                    showDismissDialog()
                    dismiss()
                }
            }

        })
    }

    /**
     * The dialog is dismissed before success runs, so the callback can open other screens without
     * this dialog on top.
     */
    private fun setSuccessUserResponse(success: (response: UserAuth) -> (Unit), response: UserAuth) {
        dismiss()
        success(response)


    }




    private fun showNotification() {

        val dialogWindow = requireDialog().window
        // The banner is placed in the dialog's own content view and window rather than the
        // activity's, so it shows above this full-screen dialog.
        requireActivity().showNotificationBanner(
            requireDialog().window?.decorView?.findViewById<ViewGroup>(android.R.id.content) as ViewGroup,
            resources.getString(R.string.notification_banner_success_title),
            resources.getString(R.string.notification_banner_success_subtitle),
            window = dialogWindow
        )
    }

    /**
     * A null colour comes from context being null at the call site and leaves the status bar
     * unchanged.
     */
    private fun setStatusBarColorIfPossible(@ColorInt color: Int?) {
        if (color == null) return
        requireDialog().window?.setCustomStatusBarColor(color)
    }

    private fun setSendNewCodeTextView() {
        val message = resources.getString(R.string.two_factor_authentication_no_code)
        val formatMessage = message.formatFleetPattern()
        view?.findViewById<TextView>(R.id.sendNewCodeText)?.text = formatMessage
        // A highlight colour of 0 removes the coloured flash on tapped link text.
        view?.findViewById<TextView>(R.id.sendNewCodeText)?.highlightColor = 0
        // Resending marks the request as a new code, repeats the code-less login and resets the
        // OTP title to its neutral label.
        view?.findViewById<TextView>(R.id.sendNewCodeText)?.setOnClickListener {
            viewModel.isNewCodeSent = true
            viewModel.login()
            view!!.findViewById<OtpView>(R.id.otpView).setNeutralTitle()
        }
        // Link spans in the formatted message only react to touch while a LinkMovementMethod is
        // set.
        enableSendNewCode()

    }
    private fun setupBaseView() {
        requireDialog().window?.decorView?.hide()

    }

    /**
     * Runs on each TwoFactorAuth state; it shows the hidden window, paints it with the primary
     * background and sets up the whole screen.
     */
    private fun setupTwoFactorAuthView() {

        requireDialog().window?.decorView?.show()

        val backgroundColor = requireActivity().colorRes(R.color.background_primary)
        dialog?.window?.decorView?.setBackgroundColor(backgroundColor)

        setStatusBarColorIfPossible(context?.colorRes(R.color.background_primary))
        val toolbarColor = requireActivity().colorRes(R.color.background_primary)
        view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(toolbarColor)

        requireView().findViewById<OtpView>(R.id.otpView).successText = getString(R.string.two_factor_authentication_code_confirmed)
        requireView().findViewById<OtpView>(R.id.otpView).failText = getString(R.string.two_factor_authentication_invalid_code)
        requireView().findViewById<OtpView>(R.id.otpView).neutralText = getString(R.string.two_factor_authentication_enter_code_label)

        requireView().findViewById<TextView>(R.id.titleText).text = getString(R.string.two_factor_authentication_title)

        setupTypingCallback()
        setupBackButton()
        setupDescriptionText()
        setSendNewCodeTextView()

    }



    private fun setupBackButton() {

        requireView().findViewById<ImageView>(R.id.backButton)?.setOnClickListener {
            showDismissDialog(showInfoDialog = true)
        }
    }

    /**
     * Back presses open the leave confirmation instead of closing the dialog directly.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                showDismissDialog(showInfoDialog = true)

            }
        }
    }

    /**
     * With showInfoDialog, cancelCallback and dismiss run only when the user picks the leave
     * button. Otherwise both run immediately.
     */
    private fun showDismissDialog(showInfoDialog: Boolean = false) {
        if (showInfoDialog) {
            InfoDialog(
                getString(R.string.two_factor_authentication_skip_alert_title),
                getString(R.string.two_factor_authentication_skip_alert_info)
            ).show(
                childFragmentManager,
                confirmButton = InfoDialog.ActionButton(
                    getString(R.string.two_factor_authentication_skip_alert_leave)
                ) {
                    cancelCallback()
                    dismiss()
                },
                cancelButton = InfoDialog.ActionButton(
                    getString(R.string.two_factor_authentication_skip_alert_cancel)
                )

            )
        } else {
            cancelCallback()
            dismiss()
        }

    }

    private fun disableSendNewCode() {
        // Removing the movement method stops link spans in the resend text from reacting to
        // touches until enableSendNewCode runs again.
        requireView().findViewById<TextView>(R.id.sendNewCodeText)?.movementMethod = null
    }
    private fun enableSendNewCode() {
        requireView().findViewById<TextView>(R.id.sendNewCodeText)?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupDescriptionText() {
        val formatString = resources.getString(R.string.two_factor_authentication_description)
        val r = formatString.replace(
            EMAIL_TAG,
            "*$email*"
        )
        requireView().findViewById<TextView>(R.id.descriptionText).text = r.formatFleetPattern()
    }

    private fun setupTypingCallback() {
        // When the last digit is entered, the full code goes to login, the resend link is disabled
        // and the keyboard is hidden.
        requireView().findViewById<OtpView>(R.id.otpView).lastDigitTyped = {
            viewModel.login(view!!.findViewById<OtpView>(R.id.otpView).getText())
            viewModel.lastDigitTyped = true
            disableSendNewCode()
            val currentView = requireView()
            context?.hideKeyboard(currentView)
        }
    }

    companion object {
        /**
         * Placeholder in the description string that setupDescriptionText replaces with the email.
         */
        private const val EMAIL_TAG = "[EMAIL]"
    }


}
