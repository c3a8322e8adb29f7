/*
 * Declares the Retrofit endpoint that registers a customer from RegistrationData, returning an
 * RxJava Single of a BaseResponse envelope.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.Customer
import com.sysarel.fleetapi.model.RegistrationData
import com.sysarel.fleetapi.model.base.BaseResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerService {

    @POST("customers")
    fun createCustomer(@Body registrationData: RegistrationData): Single<BaseResponse<Customer>>
}
