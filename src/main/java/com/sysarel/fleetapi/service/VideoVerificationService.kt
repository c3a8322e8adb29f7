/*
 * Retrofit call that posts a verification's data as JSON and answers with the server's
 * verification response in a Single.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.VerificationData
import com.sysarel.fleetapi.model.VerificationResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface VideoVerificationService {
    @POST("/api/prod/v3.02/verifications")
    fun uploadVerificationData(@Body verificationData: VerificationData): Single<VerificationResponse>
}
