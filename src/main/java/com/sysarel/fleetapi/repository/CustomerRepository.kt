package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.Customer
import com.sysarel.fleetapi.model.RegistrationData
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.service.CustomerService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for all requests related to a customer.
 */
class CustomerRepository @Inject constructor(
        private val customerService: CustomerService
) {

    /**
     * Creates a new customer with the given user data.
     */
    fun createCustomer(registrationData: RegistrationData): Single<BaseResponse<Customer>> {
        // Moves the network call onto the IO scheduler; callers still choose where results are
        // observed.
        return customerService.createCustomer(registrationData)
                .subscribeOnIO()
    }
}
