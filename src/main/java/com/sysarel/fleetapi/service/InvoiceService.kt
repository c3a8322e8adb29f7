/*
 * "invoices" has no leading slash, so it is resolved under the base URL's path.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.Invoice
import com.sysarel.fleetapi.model.base.BaseResponse
import io.reactivex.Single
import retrofit2.http.GET

interface InvoiceService {
    @GET("invoices")
    fun getInvoices(): Single<BaseResponse<List<Invoice>>>
}
