/*
 * Retrofit call that accepts a location's terms for one template version. A non-2xx answer fails
 * the Single with an HTTP exception.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.base.DefaultV3Response
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Path

interface TermsService {
    /**
     * Path parameters are bound by name, so templateVersionId comes first here even though
     * locationId comes first in the URL.
     */
    @POST("/api/prod/v3.02/locations/{locationId}/terms/{templateVersionId}/accept")
    fun acceptTerms(
        @Path("templateVersionId") templateVersionId: Int,
        @Path("locationId") locationId: Int
    ): Single<DefaultV3Response>
}
