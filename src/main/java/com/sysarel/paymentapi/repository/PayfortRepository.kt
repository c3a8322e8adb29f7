/*
 * Forwards payment data to the Retrofit service and returns its Single, applying only the
 * subscribeOnIO scheduling extension; callers choose where to observe.
 */
package com.sysarel.paymentapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.paymentapi.model.PaymentData
import com.sysarel.paymentapi.model.PaymentResponse
import com.sysarel.paymentapi.service.PayfortService

import io.reactivex.Single

import javax.inject.Inject

class PayfortRepository @Inject constructor (private val payfortService: PayfortService){

    fun getPaymentSdkToken(paymentData: PaymentData): Single<PaymentResponse> {
        return payfortService.getPaymentSdkToken(paymentData).subscribeOnIO()
    }
}
