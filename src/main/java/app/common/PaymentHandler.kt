/*
 * Creates an invoice payment with success and failure callbacks and reports outcomes as one-shot
 * events on a shared LiveData. createPayment keeps the latest payment so onDestroy can release it.
 * checkAuthorizationPayment starts a check only when none is active, and either callback clears
 * that flag.
 */
package app.common

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sysarel.businesscomponents.payment.InvoicePayment
import com.sysarel.businesscomponents.util.SingleLiveEvent
import com.sysarel.fleetapi.common.FleetError
import com.sysarel.payment.extension.asLiveData

object PaymentHandler {
    private const val MESSAGE_SUCCESS = "Payment successful"
    const val STATUS_SUCCESS = "SUCCESS"

    private var invoicePayment: InvoicePayment? = null
    private var isPaymentActive = false

    private val notificationMutableLiveData = SingleLiveEvent<FleetError>()
    /**
     * Success is posted as a FleetError carrying STATUS_SUCCESS, so observers tell success from
     * failure by its status field.
     */
    val notificationLiveData: LiveData<FleetError> = (notificationMutableLiveData as MutableLiveData<FleetError>).asLiveData()

    fun createPayment(activity: AppCompatActivity, authorizationCallback: () -> Unit): InvoicePayment {
        return InvoicePayment(activity, {
            isPaymentActive = false
            notificationMutableLiveData.postValue(
                FleetError(status = STATUS_SUCCESS, message = MESSAGE_SUCCESS)
            )
        }, { error, authorization ->
            isPaymentActive = false
            // On an authorization failure the caller's callback runs instead, and no notification
            // is posted.
            if (authorization) {
                authorizationCallback.invoke()
            } else {
                notificationMutableLiveData.postValue(error)
            }
        }).also { invoicePayment = it }
    }

    fun checkAuthorizationPayment(invoicePayment: InvoicePayment) {
        if (!isPaymentActive) {
            isPaymentActive = true
            invoicePayment.checkAuthorization()
        }
    }

    fun onDestroy() {
        invoicePayment?.onDestroy()
    }
}
