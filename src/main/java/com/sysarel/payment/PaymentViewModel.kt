/*
 * Drives a Payfort card payment. getPaymentResponse asks PayfortAPI for an SDK token and publishes
 * the PaymentResponse through paymentLiveData. generateSignature hashes the device-level fields
 * sent with that token request, and buildFortRequest turns the returned response into the request
 * map the Payfort SDK consumes. Subscriptions live in one CompositeDisposable that onCleared, or
 * clear, disposes.
 */
package com.sysarel.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.payfort.sdk.android.dependancies.models.FortRequest
import com.sysarel.payment.extension.asLiveData
import com.sysarel.payment.extension.generateSHA256
import com.sysarel.payment.payfort.PayfortPaymentData
import com.sysarel.paymentapi.api.PayfortAPI
import com.sysarel.paymentapi.model.PaymentData
import com.sysarel.paymentapi.model.PaymentResponse

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class PaymentViewModel @Inject constructor(private val payfortAPI: PayfortAPI) : ViewModel() {

    companion object {
        private const val KEY_ACCESS_CODE = "access_code"
        private const val KEY_COMMAND = "command"
        private const val KEY_MERCHANT_REFERENCE = "merchant_reference"
        private const val KEY_AMOUNT = "amount"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_CURRENCY = "currency"
        private const val KEY_TOKEN_NAME = "token_name"
        private const val KEY_CUSTOMER_EMAIL = "customer_email"
        private const val KEY_MERCHANT_IDENTIFIER = "merchant_identifier"
        private const val KEY_MERCHANT_EXTRA = "merchant_extra"
        private const val KEY_SDK_TOKEN = "sdk_token"
        private const val KEY_SERVICE_COMMAND = "service_command"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_ECI = "eci"
        private const val MERCHANT_REFERENCE_MAX_LENGTH = 40
    }

    private val paymentMutableLiveData = MutableLiveData<PaymentResponse>()
    val paymentLiveData: LiveData<PaymentResponse> = paymentMutableLiveData.asLiveData()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Both outcomes go through postValue, so observers get either the response or null, and the
     * subscription stays in compositeDisposable until onCleared.
     */
    fun getPaymentResponse(paymentData: PaymentData) {
        compositeDisposable.add(
            payfortAPI.payment
                .getPaymentSdkToken(paymentData)
                .subscribe({ paymentResponse ->
                    paymentMutableLiveData.postValue(paymentResponse)
                }, {
                    // No token: PayfortPayment's observer reports the default error.
                    paymentMutableLiveData.postValue(null)
                })
        )
    }

    fun generateSignature(paymentData: PaymentData): String {
        var map = ""
        // generate the signature
        // you must to use your sha request phrase
        // you must to use this order to generate the signature
        // 1- request phrase
        // 2- access_code
        // 3- device_id
        // 4- language
        // 5- merchant_identifier
        // 6- service_command
        // 7- request phrase
        // please use this formula to generate the signature
        map += paymentData.shaRequestPhrase
        // The map is built in a different order from the required one; toSortedMap sorts the keys
        // alphabetically, which yields access_code, device_id, language, merchant_identifier,
        // service_command. The pairs are joined with no separator, so the hashed string looks like
        // phrase + "access_code=A" + "device_id=D" + ... + phrase.
        mapOf(
            KEY_ACCESS_CODE to paymentData.accessCode,
            KEY_LANGUAGE to paymentData.language,
            KEY_MERCHANT_IDENTIFIER to paymentData.merchantIdentifier,
            KEY_SERVICE_COMMAND to paymentData.serviceCommand,
            KEY_DEVICE_ID to paymentData.deviceId
        ).toSortedMap().forEach { (key, value) -> map += ("$key=$value") }
        map += paymentData.shaRequestPhrase

        return map.generateSHA256()
    }

    /**
     * showResponse defaults to false, so the SDK's own response page is off unless the caller asks
     * for it.
     */
    fun buildFortRequest(payfortPaymentData: PayfortPaymentData, showResponse: Boolean = false): FortRequest {
        val fortRequest = FortRequest()
        fortRequest.showResponsePage = showResponse
        fortRequest.requestMap = collectRequestMapToken(payfortPaymentData)
        return fortRequest
    }

    /**
     * Every value comes from the PaymentResponse received in getPaymentResponse; only
     * merchant_reference is computed here, from invoiceId.
     */
    private fun collectRequestMapToken(payfortPaymentData: PayfortPaymentData) = mapOf(
        KEY_COMMAND to payfortPaymentData.paymentResponse.command,
        KEY_CUSTOMER_EMAIL to payfortPaymentData.paymentResponse.customerEmail,
        KEY_CURRENCY to payfortPaymentData.paymentResponse.currency,
        KEY_AMOUNT to payfortPaymentData.paymentResponse.amount,
        KEY_LANGUAGE to payfortPaymentData.paymentResponse.language,
        KEY_MERCHANT_REFERENCE to payfortPaymentData.paymentResponse.invoiceId.toString().generateReference(),
        KEY_ECI to payfortPaymentData.paymentResponse.eci,
        KEY_SDK_TOKEN to payfortPaymentData.paymentResponse.sdkToken,
        KEY_TOKEN_NAME to payfortPaymentData.paymentResponse.tokenName,
        KEY_MERCHANT_EXTRA to payfortPaymentData.paymentResponse.merchantExtra
    )

    // Pads the invoice id with reversed timestamps up to the maximum reference length
    private fun String.generateReference(): String {
        // For invoice id "123", the start is "123t" (4 chars); each loop adds a 13-digit reversed
        // timestamp, giving 17, 30, then 43 chars, which take cuts back to 40. Each pass reads the
        // clock again. An id of 40 chars or more skips the loop and is truncated, dropping the
        // "t".
        var reference = "${this}t"
        while (reference.length < MERCHANT_REFERENCE_MAX_LENGTH)
            reference += "${System.currentTimeMillis().toString().reversed()}"
        return reference.take(MERCHANT_REFERENCE_MAX_LENGTH)
    }

    /**
     * Disposing cancels any pending token request so its callbacks no longer post to the LiveData.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * After this, the disposed CompositeDisposable disposes anything added later at once, so a
     * later getPaymentResponse call never delivers a result.
     */
    fun clear() {
        onCleared()
    }
}
