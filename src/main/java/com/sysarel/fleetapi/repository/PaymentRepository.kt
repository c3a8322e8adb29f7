package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.ClientSecret
import com.sysarel.fleetapi.model.PaymentGateway
import com.sysarel.fleetapi.model.PaymentMethods
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.service.PaymentService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for all HTTP requests related to payment.
 */
class PaymentRepository @Inject constructor(
    private val service: PaymentService
) {
    /**
     * Adds given payment method to current user.
     */
    fun addPaymentMethod(paymentMethod: PaymentMethods): Single<BaseResponse<PaymentMethods>> {
        return service.addPaymentMethod(paymentMethod)
            .subscribeOnIO()
    }

    /**
     * Fetches all payment methods on current user.
     */
    fun fetchPaymentMethods(): Single<BaseResponse<List<PaymentMethods>>> {
        return service.fetchPaymentMethods()
            .subscribeOnIO()
    }

    /**
     * Fetches the payment gateway with the given name, or a response without data if none matches.
     */
    fun fetchPaymentGateways(gatewayName: String): Single<BaseResponse<PaymentGateway>> {
        // Fetches every gateway and filters on the client, so the result is never an error just
        // for lack of a match.
        return service.fetchPaymentGateways()
            .map { result ->
                BaseResponse<PaymentGateway>(data =
                    result.data?.find {
                        // Exact, case-sensitive match; the first gateway with that name wins and
                        // later duplicates are ignored.
                        it.name == gatewayName
                    }
                )
            }
            .subscribeOnIO()
    }

    /**
     * Returns the client secret used to start a Stripe setup flow.
     */
    fun fetchStripeSetup(): Single<BaseResponse<ClientSecret>> {
        return service.fetchStripeSetup()
            .subscribeOnIO()
    }
}
