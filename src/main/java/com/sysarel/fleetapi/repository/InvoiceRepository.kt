/*
 * Passes InvoiceService.getInvoices through subscribeOnIO and caches nothing. Each subscription to
 * the returned Single makes its own request to the invoices endpoint.
 */
package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.Invoice
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.service.InvoiceService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for the invoices of the current user.
 */
class InvoiceRepository @Inject constructor(
        private val service: InvoiceService
) {

    fun getInvoices(): Single<BaseResponse<List<Invoice>>> {
        return service.getInvoices()
                .subscribeOnIO()
    }
}
