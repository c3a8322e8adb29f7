/*
 * Exposes the rental add-on types from RentService with subscribeOnIO applied. Nothing is cached,
 * so each subscription to the Single fetches the list again.
 */
package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.RentAddonType
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.service.RentService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for the add-ons of a rental.
 */
class RentRepository @Inject constructor(
        private val service: RentService
) {

    fun getAddonTypes(): Single<BaseResponse<List<RentAddonType>>> {
        return service.getAddonTypes()
                .subscribeOnIO()
    }
}
