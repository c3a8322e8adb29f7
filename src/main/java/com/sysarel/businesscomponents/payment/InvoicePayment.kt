/*
 * Runs a Payfort payment for an invoice and reports the outcome through the two callbacks given to
 * the constructor. The object acts as its own lifecycle owner, so it can observe the view model's
 * payment LiveData without being tied to the activity's lifecycle. checkAuthorization asks the
 * view model for payment data. The observer turns that data into a Payfort config and payment
 * request and executes it. onDestroy ends the lifecycle and releases the Payfort payment.
 */
package com.sysarel.businesscomponents.payment

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleRegistry
import com.sysarel.businesscomponents.di.PaymentInjector
import com.sysarel.customcomponents.lifecycler.LifecycleOwnerView
import com.sysarel.fleetapi.common.ErrorHandler
import com.sysarel.fleetapi.common.FleetError
import com.sysarel.fleetapi.extension.handleStatus
import com.sysarel.payment.payfort.PayfortConfig
import com.sysarel.payment.payfort.PayfortPayment
import com.sysarel.payment.payfort.PayfortPaymentData
import com.sysarel.paymentapi.model.PaymentResponse

class InvoicePayment(
        private val activity: AppCompatActivity,
        private val successCallback: () -> Unit = {},
        private val failureCallback: (FleetError, Boolean) -> Unit = { _, _ -> }
) : LifecycleOwnerView {

    override val lifecycleRegistry by lazy { LifecycleRegistry(this) }

    private val viewModel by activity.viewModels<PaymentViewModel>() {
        PaymentInjector.component.getViewModelFactory()
    }
    // Payfort's own result is forwarded: success goes straight to successCallback, and a failure
    // message is wrapped in a FleetError with the flag set to false.
    private val payfortPayment = PayfortPayment(activity, { successCallback() },
            { failureCallback(FleetError(message = it), false) })

    init {
        onCreateCalled()
        // On success with no data or no paymentGateway, failureCallback gets the "not required"
        // error with the flag true, the only path that passes true. Payfort runs only when the
        // access code, merchant identifier, SHA request phrase and language code are all non-null.
        // A failed status goes through ErrorHandler with the flag false.
        viewModel.payfortPaymentLiveData.observe(this) { it.handleStatus(
                { data ->
                    data?.paymentGateway?.let { gateway ->
                        payfortPayment.also { payment ->
                            if (gateway.accessCode != null && gateway.merchantIdentifier != null &&
                                    gateway.shaRequestPhrase != null && data.languageCode != null) {
                                payment.init(PayfortConfig(
                                        gateway.accessCode!!,
                                        gateway.merchantIdentifier!!,
                                        gateway.shaRequestPhrase!!,
                                        data.languageCode))
                                payment.executePayment(data.toPayfortPaymentData())
                            }
                        }
                    } ?: failureCallback(FleetError(message = AUTHORIZATION_NOT_REQUIRED_ERROR), true)
                },
                { error -> failureCallback(ErrorHandler.handleResponse(error ?: Any()), false) }
            )
        }
    }

    private fun PaymentViewModel.PaymentData.toPayfortPaymentData(): PayfortPaymentData {
        // Everything is read from the first invoice, and the fractional part of the amount is
        // dropped, so a total price of 149.99 is sent as "149".
        val amount = invoices?.first()?.totalPrice?.toDouble()?.toInt()?.toString()
        val currency = invoices?.first()?.currencyCode
        val language = languageCode
        val fortId = invoices?.first()?.invoiceId
        // first() throws NoSuchElementException if paymentMethods is empty, and the same happens
        // for an empty non-null invoices list.
        val token = paymentMethods.first().token
        val customerEmail = user?.email
        val merchantExtra = viewModel.generateMerchantExtra(user?.userId)
        val response = PaymentResponse(
                amount = amount,
                currency = currency,
                language = language,
                invoiceId = fortId,
                tokenName = token,
                customerEmail = customerEmail,
                merchantExtra = merchantExtra
        )
        return PayfortPaymentData(response)
    }

    // The result arrives asynchronously through the payfortPaymentLiveData observer that init
    // registers.
    fun checkAuthorization() {
        viewModel.fetchPayfortPaymentResponse()
    }

    // Call this when the host is destroyed, so the observer stops and the Payfort payment is torn
    // down.
    fun onDestroy() {
        onDestroyCalled()
        payfortPayment.onDestroy()
    }

    companion object {
        private const val AUTHORIZATION_NOT_REQUIRED_ERROR = "Authorization not required"
    }
}
