/*
 * Retrofit call that fetches the rent add-on types. Its path has no leading slash, so it resolves
 * under the base URL's path.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.RentAddonType
import com.sysarel.fleetapi.model.base.BaseResponse
import io.reactivex.Single
import retrofit2.http.GET

interface RentService {
    @GET("rent/addon-types")
    fun getAddonTypes(): Single<BaseResponse<List<RentAddonType>>>
}
