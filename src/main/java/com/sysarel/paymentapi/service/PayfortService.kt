/*
 * Retrofit interface that POSTs PaymentData as the request body to the relative path paymentApi
 * and emits one PaymentResponse or an error.
 */
package com.sysarel.paymentapi.service

import com.sysarel.paymentapi.model.PaymentData
import com.sysarel.paymentapi.model.PaymentResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface PayfortService {
    @POST("paymentApi")
    fun getPaymentSdkToken(@Body paymentData: PaymentData): Single<PaymentResponse>
}
