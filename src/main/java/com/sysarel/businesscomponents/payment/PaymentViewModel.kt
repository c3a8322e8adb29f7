/*
 * Each fetch builds an RxJava chain over the injected FleetAPI, turns its outcome into a Resource
 * through toResource and posts it to the LiveData for that request. Every subscription is kept in
 * one CompositeDisposable, which onCleared clears. The gateway fetch and addPaymentMethod unwrap
 * an envelope whose data holds another data. fetchPayfortPaymentResponse loads the user first,
 * then either answers at once or combines four requests.
 */
package com.sysarel.businesscomponents.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.extension.disposeWith
import com.sysarel.fleetapi.extension.toResource
import com.sysarel.fleetapi.model.Invoice
import com.sysarel.fleetapi.model.PaymentGateway
import com.sysarel.fleetapi.model.PaymentMethods
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.Status
import com.sysarel.fleetapi.model.User

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4

import javax.inject.Inject

/**
 * Fetches what the fleet's payment screens need from the fleet API: the Stripe gateway for the
 * Google Pay button, and everything an invoice payment through Payfort needs.
 */
class PaymentViewModel @Inject constructor(private val api: FleetAPI) : ViewModel() {

    companion object {
        /**
         * Passed unchanged as the gateway name to fetchPaymentGateways, case included.
         */
        private const val GATEWAY_STRIPE = "Stripe"
        private const val GATEWAY_PAYFORT = "payfort"
    }

    /**
     * The gateway's publishable key and id, as the payment button needs them.
     */
    data class PaymentResponse(val apiKey: String?, val gatewayId: Long?)

    /**
     * What a Payfort invoice payment needs; [paymentGateway] is null when the user needs no payment
     * authorization.
     */
    data class PaymentData(
        val paymentGateway: PaymentGateway?,
        val languageCode: String?,
        val invoices: List<Invoice>?,
        val paymentMethods: List<PaymentMethods>,
        val user: User?
    )

    private val compositeDisposable = CompositeDisposable()

    /**
     * Gets only success or error: fetchPaymentResponse posts no loading state first, unlike
     * addPaymentMethod.
     */
    private val paymentResponseMutableLiveData = MutableLiveData<Resource<PaymentResponse>>()
    val paymentResponseLiveData: LiveData<Resource<PaymentResponse>> = paymentResponseMutableLiveData

    private val paymentMutableLiveData = MutableLiveData<Resource<PaymentMethods>>()
    val paymentLiveData: LiveData<Resource<PaymentMethods>> = paymentMutableLiveData

    private val payfortPaymentMutableLiveData = MutableLiveData<Resource<PaymentData>>()
    val payfortPaymentLiveData: LiveData<Resource<PaymentData>> = payfortPaymentMutableLiveData

    fun fetchPaymentResponse() {
        api.payment.fetchPaymentGateways(GATEWAY_STRIPE)
            .toResource { resource ->
                val gateway = resource.data?.data
                paymentResponseMutableLiveData.postValue(
                    if (gateway != null) Resource.success(PaymentResponse(gateway.apiKey, gateway.id))
                    else Resource.error(resource.error, null)
                )
            }.disposeWith(compositeDisposable)
    }

    /**
     * Registers the payment method with the fleet backend; the result goes to paymentLiveData.
     */
    fun addPaymentMethod(paymentMethod: PaymentMethods) {
        // Loading goes out before the request. If the result is posted before the main thread
        // runs, observers may see only the result, because postValue keeps just the latest pending
        // value.
        paymentMutableLiveData.postValue(Resource.loading(null))
        api.payment.addPaymentMethod(paymentMethod)
            .toResource { resource ->
                val added = resource.data?.data
                paymentMutableLiveData.postValue(
                    if (added != null) Resource.success(added)
                    else Resource.error(resource.error, null)
                )
            }.disposeWith(compositeDisposable)
    }

    /**
     * Loads the user; a user needing payment authorization also gets the Payfort gateway, the open
     * invoices, the stored payment methods and the code of the user's language.
     */
    fun fetchPayfortPaymentResponse() {
        api.user.me()
            .flatMap { user ->
                if (user.paymentAuthorizationRequired != true) {
                    Single.just(PaymentData(null, null, null, emptyList(), user))
                } else {
                    // Single.zip waits for all four results and fails as soon as one fails,
                    // turning the whole fetch into an error. The language code is found by
                    // comparing each language id as text with user.languageId, e.g. id 2 matches
                    // "2"; no match gives null. Only OPEN invoices are kept, missing methods
                    // become an empty list, and paymentGateway is still null when the gateway
                    // answer has no data.
                    Single.zip(
                        api.payment.fetchPaymentGateways(GATEWAY_PAYFORT),
                        api.invoice.getInvoices(),
                        api.payment.fetchPaymentMethods(),
                        api.language.languages,
                        Function4 { gateway, invoices, methods, languages ->
                            PaymentData(
                                paymentGateway = gateway.data,
                                languageCode = languages.data
                                    ?.firstOrNull { it.languageId?.toString() == user.languageId }?.code,
                                invoices = invoices.data?.filter { it.status == Status.OPEN },
                                paymentMethods = methods.data.orEmpty(),
                                user = user
                            )
                        }
                    )
                }
            }
            .toResource { payfortPaymentMutableLiveData.postValue(Resource(it.status, it.data, it.error)) }
            .disposeWith(compositeDisposable)
    }

    /**
     * The merchant extra field carries the customer's user id, so the gateway's answer can be
     * matched to the customer.
     */
    fun generateMerchantExtra(userId: Int?): String? = userId?.toString()

    /**
     * Disposing the subscriptions stops their callbacks, so nothing posts to the LiveData of a
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
