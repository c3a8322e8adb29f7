/*
 * Sends a PromotionCodeRequest to PromotionCodeService.validate with subscribeOnIO applied. The
 * request object goes through unchanged, and each subscription posts it again.
 */
package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.PromotionCode
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.service.PromotionCodeService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for promotion codes.
 */
class PromotionCodeRepository @Inject constructor(
        private val service: PromotionCodeService
) {

    fun validate(request: PromotionCodeRequest): Single<BaseResponse<PromotionCode>> {
        return service.validate(request)
                .subscribeOnIO()
    }
}
