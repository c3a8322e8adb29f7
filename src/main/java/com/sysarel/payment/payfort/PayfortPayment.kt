/*
 * Runs a card payment in two asynchronous steps tied to one activity. executePayment sends the SDK
 * token request through the activity-scoped PaymentViewModel. sdkTokenObserver, registered on
 * paymentLiveData at construction, picks up the answer and starts the Payfort SDK. The two steps
 * share pendingPaymentData: executePayment sets it and the observer clears it, so each token
 * answer drives at most one payment. Callers must call init with a config before executePayment,
 * and onDestroy when done.
 */
package com.sysarel.payment.payfort

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.payfort.fort.android.sdk.base.FortSdk
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager
import com.payfort.sdk.android.dependancies.base.FortInterfaces
import com.sysarel.businesscomponents.di.PaymentInjector
import com.sysarel.payment.PaymentViewModel
import com.sysarel.payment.R
import com.sysarel.paymentapi.model.PaymentData
import com.sysarel.paymentapi.model.PaymentResponse

/**
 * Pays with Payfort's SDK: asks the server for an SDK token for this device (signed with the
 * merchant's request phrase), then hands the invoice's payment request with that token to the SDK.
 * The SDK's answer ends in successCallback, or in failureCallback with its response message.
 */
class PayfortPayment(
    private val activity: AppCompatActivity,
    private val successCallback: () -> Unit = {},
    private val failureCallback: (String) -> Unit = {}
) : PayfortPaymentMethod {

    // Scoped to the activity, so every ViewModelProvider lookup of PaymentViewModel on the same
    // activity shares this instance. The init block forces its creation during construction.
    private val viewModel by lazy {
        ViewModelProvider(activity, PaymentInjector.component.getViewModelFactory())
            .get(PaymentViewModel::class.java)
    }
    // Created once and passed to every SDK registration this instance makes.
    private val fortCallback: FortCallBackManager = FortCallBackManager.Factory.create()
    private var payfortConfig: PayfortConfig? = null
    // The payment waiting for its SDK token; answers that arrive with none pending are ignored.
    private var pendingPaymentData: PayfortPaymentData? = null

    // LiveData hands its latest value to an observer each time it becomes active again, for
    // example after the activity restarts. Without the pending check, an old token answer would
    // start the payment a second time.
    private val sdkTokenObserver = Observer<PaymentResponse> { sdkTokenResponse ->
        val paymentData = pendingPaymentData ?: return@Observer
        // Cleared before the SDK starts, so a repeated delivery of this answer finds nothing
        // pending.
        pendingPaymentData = null
        // A null answer, or one without a token, fails the payment with the default message. The
        // pending payment has already been dropped.
        val sdkToken = sdkTokenResponse?.sdkToken
        if (sdkToken == null) {
            failureCallback(activity.getString(R.string.payment_default_error_message))
            return@Observer
        }
        // Values already in the invoice win; only missing ones are filled. A response with command
        // null and eci set keeps its eci and gets PURCHASE. The fresh token always replaces any
        // token it carried.
        val paymentResponse = paymentData.paymentResponse.copy(
            command = paymentData.paymentResponse.command ?: COMMAND_PURCHASE,
            eci = paymentData.paymentResponse.eci ?: ECI_ECOMMERCE,
            sdkToken = sdkToken
        )
        // Each token answer registers a new SDK transaction in the production environment.
        // Cancellation and failure both end in failureCallback.
        FortSdk.getInstance().registerCallback(
            activity,
            viewModel.buildFortRequest(PayfortPaymentData(paymentResponse)),
            FortSdk.ENVIRONMENT.PRODUCTION,
            PAYFORT_REQUEST_CODE,
            fortCallback,
            true,
            object : FortInterfaces.OnTnxProcessed {
                override fun onCancel(requestParamsMap: Map<String, Any>?, responseMap: Map<String, Any>?) {
                    // A cancel counts as a failure, with the SDK's response message if it sent
                    // one.
                    failureCallback(responseMap.responseMessage())
                }

                override fun onSuccess(requestParamsMap: Map<String, Any>?, fortResponseMap: Map<String, Any>?) {
                    successCallback()
                }

                override fun onFailure(requestParamsMap: Map<String, Any>?, fortResponseMap: Map<String, Any>?) {
                    failureCallback(fortResponseMap.responseMessage())
                }
            })
    }

    init {
        // Bound to the activity's lifecycle, so answers are delivered only while the activity is
        // started, and the observer is removed when it is destroyed.
        viewModel.paymentLiveData.observe(activity, sdkTokenObserver)
    }

    // Only stores the config. A later call replaces it for the payments that follow.
    override fun init(paymentConfig: PayfortConfig) {
        payfortConfig = paymentConfig
    }

    /**
     * Needs init first; without a config the payment fails at once.
     */
    override fun executePayment(paymentData: PayfortPaymentData) {
        // Fails at once, before any request is sent, and leaves no payment pending.
        val config = payfortConfig ?: run {
            failureCallback(activity.getString(R.string.payment_default_error_message))
            return
        }
        // Set before the request goes out so the answer can find it. A second call before the
        // answer replaces it, and only the later payment goes on.
        pendingPaymentData = paymentData
        // The token request carries no amount or invoice. Those come from paymentData once the
        // token is back.
        val sdkTokenRequest = PaymentData(
            accessCode = config.accessCode,
            deviceId = FortSdk.getDeviceId(activity),
            language = config.language,
            serviceCommand = SERVICE_COMMAND_SDK_TOKEN,
            merchantIdentifier = config.merchantIdentifier,
            shaRequestPhrase = config.shaRequestPhrase
        )
        // Set only after the other fields are filled, since the view model computes it from this
        // request.
        sdkTokenRequest.signature = viewModel.generateSignature(sdkTokenRequest)
        // The answer does not come back here; it arrives through paymentLiveData in
        // sdkTokenObserver.
        viewModel.getPaymentResponse(sdkTokenRequest)
    }

    // Drops any pending payment and detaches the observer at once, instead of waiting for the
    // activity's lifecycle to do it.
    fun onDestroy() {
        pendingPaymentData = null
        viewModel.paymentLiveData.removeObserver(sdkTokenObserver)
    }

    // A missing map or key gives the default message. Any other value is turned into text with
    // toString.
    private fun Map<String, Any>?.responseMessage(): String =
        this?.get(KEY_RESPONSE_MESSAGE)?.toString()
            ?: activity.getString(R.string.payment_default_error_message)

    companion object {
        private const val SERVICE_COMMAND_SDK_TOKEN = "SDK_TOKEN"
        private const val COMMAND_PURCHASE = "PURCHASE"
        private const val ECI_ECOMMERCE = "ECOMMERCE"
        private const val KEY_RESPONSE_MESSAGE = "response_message"
        private const val PAYFORT_REQUEST_CODE = 5
    }
}
