/*
 * Connects an Activity to Google Pay and turns the wallet's result into a Stripe card source. init
 * stores the Stripe publishable key, builds a production PaymentsClient and the Stripe client,
 * then asks isReadyToPay and emits the answer on the visibility subject. executePayment serialises
 * a PaymentModel with Gson into a PaymentDataRequest and has AutoResolveHelper show the payment
 * sheet. The sheet's result comes back to the activity, which must pass it to setStatus; setStatus
 * emits Success or Error on the companion's shared resultSubject. init has to run first, because
 * paymentsClient and stripe are lateinit.
 */
package com.sysarel.payment.googlepay

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams
import com.sysarel.payment.R
import com.sysarel.payment.stripe.PaymentStatus
import com.sysarel.payment.stripe.StripePaymentConfig
import com.sysarel.payment.stripe.StripePaymentData
import com.sysarel.payment.stripe.StripeResponseState
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.Currency
import java.util.Locale
import org.json.JSONObject

class GooglePayPayment(private val activity: Activity) : GooglePayPaymentMethod {

    private lateinit var paymentsClient: PaymentsClient

    /**
     * Emits whether Google Pay can be used; a PublishSubject does not replay, so a subscriber
     * attached after isReadyToPay has finished never sees the value.
     */
    private val visibilitySubject = PublishSubject.create<Boolean>()

    /**
     * Set by init and read by buildPaymentModel, which sends it as the Stripe publishable key in
     * the tokenization parameters.
     */
    private var stripeKey = ""

    companion object {
        const val API_VERSION = 2
        const val API_VERSION_MINOR = 0
        /**
         * Passed to AutoResolveHelper.resolveTask, so the payment sheet's result reaches the
         * activity under this request code.
         */
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 53
        const val GATEWAY_VALUE = "stripe"
        const val STRIPE_PUBLISHABLE_KEY = "stripe:publishableKey"
        const val STRIPE_VERSION_KEY = "stripe:version"
        const val STRIPE_VERSION_VALUE = "2018-10-31"
        const val TOTAL_PRICE_STATUS_VALUE = "ESTIMATED"
        const val PAYMENT_METHOD_VALUE = "CARD"
        const val TYPE_KEY = "type"
        const val TYPE_VALUE = "PAYMENT_GATEWAY"
        const val PARAMETERS = "parameters"
        const val ERROR_TYPE_CANCELED = "canceled"
        const val ERROR_TYPE_NULL_DATA = "null_data"

        /**
         * Lives in the companion, so every instance shares it and the most recent init replaces
         * it; setStatus reads it on RESULT_OK, and reading it before any init throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var stripe: Stripe

        /**
         * Shared by all instances; getResultSubject hands out this same subject.
         */
        internal val resultSubject = PublishSubject.create<GooglePayPaymentMethod.State>()

        /**
         * Maps the activity result to a State; result codes other than the three handled here emit
         * nothing. On RESULT_OK the Stripe call is asynchronous, so its Success or Error is
         * emitted later from the callback, not before setStatus returns.
         */
        fun setStatus(status: Status) {
            when (status.resultCode) {
                Activity.RESULT_CANCELED -> resultSubject.onNext(GooglePayPaymentMethod.State.Error(
                    ERROR_TYPE_CANCELED))
                Activity.RESULT_OK -> {
                    // A null intent, or one that holds no PaymentData, leaves this null and
                    // produces the null_data error.
                    val paymentData =
                        status.intentData?.let { PaymentData.getFromIntent(it) }
                    if (paymentData != null) {
                        // Turn the Google Pay result into a Stripe card source
                        stripe.createSource(SourceParams.createCardParamsFromGooglePay(
                            JSONObject(paymentData.toJson())),
                            callback = object : ApiResultCallback<Source> {
                                override fun onSuccess(result: Source) {
                                    resultSubject.onNext(GooglePayPaymentMethod.State.Success(StripeResponseState(result)))
                                }

                                override fun onError(e: Exception) {
                                    resultSubject.onNext(GooglePayPaymentMethod.State.Error(e.message))
                                }
                            })
                    } else {
                        resultSubject.onNext(GooglePayPaymentMethod.State.Error(
                            ERROR_TYPE_NULL_DATA))
                    }
                }
                // The status read from the intent, or its message, may be null, and in that case
                // Error carries null.
                AutoResolveHelper.RESULT_ERROR -> {
                    val error = AutoResolveHelper.getStatusFromIntent(status.intentData)
                    resultSubject.onNext(GooglePayPaymentMethod.State.Error(error?.statusMessage))
                }
            }
        }
    }

    /**
     * The production environment talks to real wallets and charges real cards.
     */
    private fun createPaymentsClient(activity: Activity): PaymentsClient {
        val walletOptions =
            Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    private fun possiblyShowGooglePayButton() {
        // The price "0" is only a filler: this request reuses the payment-method part of the
        // model. Because merchantInfo may be null and Gson skips null fields by default, it is
        // then left out of the JSON.
        val request = IsReadyToPayRequest.fromJson(Gson().toJson(buildPaymentModel("0")).toString())
        val task = paymentsClient.isReadyToPay(request)
        task.addOnCompleteListener(
            object : OnCompleteListener<Boolean> {
                override fun onComplete(task: Task<Boolean>) {
                    if (task.isSuccessful) {
                        // A successful task with a null result emits nothing, and a failed task is
                        // only logged, so in both cases subscribers get no value.
                        task.result?.let {
                            visibilitySubject.onNext(it)
                        }
                    } else {
                        Log.w("isReadyToPay failed", task.exception)
                    }
                }
            }
        )
    }

    /**
     * stripeKey must be assigned before possiblyShowGooglePayButton runs, because
     * buildPaymentModel copies it into the request.
     */
    override fun init(paymentConfig: StripePaymentConfig) {
        stripeKey = paymentConfig.stripeKey
        paymentsClient = createPaymentsClient(activity)
        stripe = Stripe(activity, stripeKey)
        possiblyShowGooglePayButton()
    }

    override fun executePayment() {
        executePayment(StripePaymentData())
    }

    /**
     * Price and status strings go into transactionInfo unchanged. The outcome is not returned
     * here: it arrives through setStatus and resultSubject.
     */
    override fun executePayment(paymentData: StripePaymentData) {
        val paymentDataRequestJson =
            Gson().toJson(buildPaymentModel(paymentData.price, paymentData.paymentStatus.status))
        val request = PaymentDataRequest.fromJson(paymentDataRequestJson)
        AutoResolveHelper.resolveTask(
            paymentsClient.loadPaymentData(request), activity, LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    override fun getResultSubject(): PublishSubject<GooglePayPaymentMethod.State> {
        return resultSubject
    }

    override fun getVisibilitySubject(): Subject<Boolean> {
        return visibilitySubject
    }

    private enum class CardNetworks(val network: String) {
        AMEX("AMEX"),
        DISCOVER("DISCOVER"),
        INTERAC("INTERAC"),
        JCB("JCB"),
        MASTERCARD("MASTERCARD"),
        VISA("VISA")
    }

    private enum class CardAuthMethods(val authMethod: String) {
        PAN_ONLY("PAN_ONLY"),
        CRYPTOGRAM_3DS("CRYPTOGRAM_3DS")
    }

    /**
     * Carries the activity result's intent and result code into setStatus.
     */
    data class Status(val intentData: Intent?, val resultCode: Int)

    // region Google Pay JSON Models
    data class PaymentModel(
        val apiVersion: Int,
        val apiVersionMinor: Int,
        val allowedPaymentMethods: List<AllowedPaymentMethods>? = null,
        val transactionInfo: TransactionInfo? = null,
        val merchantInfo: MerchantInfo? = null)

    /**
     * Each entry names a payment method type and the cards and auth methods allowed, plus how
     * Google Pay must tokenise the payment.
     */
    data class AllowedPaymentMethods(
        val type: String,
        @SerializedName(PARAMETERS)
        val parameters: PaymentParameters,
        val tokenizationSpecification: TokenizationSpecification)

    data class PaymentParameters(
        val allowedAuthMethods: List<String>,
        val allowedCardNetworks: List<String>)

    data class TokenizationSpecification(
        val type: String,
        val parameters: Parameters)

    /**
     * The SerializedName keys become "stripe:version" and "stripe:publishableKey", the
     * tokenization parameters that go with the "stripe" gateway.
     */
    data class Parameters(
        val gateway: String,
        @SerializedName(STRIPE_VERSION_KEY)
        val stripeVersion: String,
        @SerializedName(STRIPE_PUBLISHABLE_KEY)
        val stripePublishableKey: String)

    /**
     * totalPriceStatus takes the PaymentStatus string; for example, buildPaymentModel defaults to
     * the ESTIMATED status.
     */
    data class TransactionInfo(
        val totalPrice: String,
        val totalPriceStatus: String,
        val currencyCode: String,
        val countryCode: String)

    data class MerchantInfo(val merchantName: String)
    // endregion

    private fun buildPaymentModel(
        price: String,
        paymentStatus: String = PaymentStatus.ESTIMATED.status): PaymentModel {
        /**
         * An empty resource string makes merchantInfo null, and the field is then left out of the
         * JSON.
         */
        val merchantName = activity.resources.getString(R.string.google_pay_merchant_name)
        val authMethods =
            listOf(CardAuthMethods.PAN_ONLY.authMethod, CardAuthMethods.CRYPTOGRAM_3DS.authMethod)
        /**
         * Only these three networks are offered, even though CardNetworks lists more.
         */
        val cardNetworks = listOf(CardNetworks.AMEX.network, CardNetworks.MASTERCARD.network,
            CardNetworks.VISA.network)

        val parameters = Parameters(
            gateway = GATEWAY_VALUE,
            stripeVersion = STRIPE_VERSION_VALUE,
            stripePublishableKey = stripeKey)

        /**
         * Currency and country both come from the device's default locale, for example Locale.US
         * gives "USD" and "US"; Currency.getInstance throws IllegalArgumentException for a locale
         * with no country.
         */
        return PaymentModel(
            apiVersion = API_VERSION,
            apiVersionMinor = API_VERSION_MINOR,
            allowedPaymentMethods = listOf(
                AllowedPaymentMethods(
                    type = PAYMENT_METHOD_VALUE,
                    parameters = PaymentParameters(authMethods, cardNetworks),
                    tokenizationSpecification = TokenizationSpecification(
                        type = TYPE_VALUE,
                        parameters = parameters))),
            transactionInfo = TransactionInfo(
                currencyCode = Currency.getInstance(Locale.getDefault()).currencyCode,
                countryCode = Locale.getDefault().country,
                totalPriceStatus = paymentStatus,
                totalPrice = price),
            merchantInfo =
                if (merchantName.isNotEmpty()) MerchantInfo(merchantName = merchantName) else null
        )
    }
}
