/*
 * Forwards both ids unchanged to TermsService.acceptTerms with subscribeOnIO applied. The call is
 * sent only when the Single is subscribed, and each subscription sends it again.
 */
package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.base.DefaultV3Response
import com.sysarel.fleetapi.service.TermsService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for the terms of a business location.
 */
class TermsRepository @Inject constructor(
        private val service: TermsService
) {

    /**
     * Accepts the given terms version of the given location for the current user.
     */
    fun acceptTerms(templateVersionId: Int, locationId: Int): Single<DefaultV3Response> {
        // The template version goes first and the location second, in the same order as the
        // service's parameters.
        return service.acceptTerms(templateVersionId, locationId)
                .subscribeOnIO()
    }
}
