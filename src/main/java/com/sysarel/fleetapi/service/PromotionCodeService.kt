/*
 * validate posts the request object as the body. Its path has no leading slash, so it resolves
 * under the base URL's path.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.PromotionCode
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.repository.PromotionCodeRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PromotionCodeService {
    @POST("promotion-codes/validate")
    fun validate(@Body request: PromotionCodeRequest): Single<BaseResponse<PromotionCode>>
}
