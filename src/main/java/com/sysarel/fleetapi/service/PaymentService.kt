/*
 * Declares the Retrofit endpoints for payment setup, listing configured gateways, fetching a
 * Stripe setup client secret, and creating and listing saved payment methods, each as a Single of
 * BaseResponse.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.ClientSecret
import com.sysarel.fleetapi.model.PaymentGateway
import com.sysarel.fleetapi.model.PaymentMethods
import com.sysarel.fleetapi.model.base.BaseResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PaymentService {

    @GET("config/payment-gateways")
    fun fetchPaymentGateways(): Single<BaseResponse<List<PaymentGateway>>>

    @GET("config/payment-gateways/stripe/setup")
    fun fetchStripeSetup(): Single<BaseResponse<ClientSecret>>

    @POST("payment-methods")
    fun addPaymentMethod(@Body paymentMethod: PaymentMethods): Single<BaseResponse<PaymentMethods>>

    @GET("payment-methods")
    fun fetchPaymentMethods(): Single<BaseResponse<List<PaymentMethods>>>
}
