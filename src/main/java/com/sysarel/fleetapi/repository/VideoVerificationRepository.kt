/*
 * Hands a VerificationData object unchanged to VideoVerificationService for upload, with
 * subscribeOnIO applied. The upload starts only on subscription, and subscribing twice uploads
 * twice.
 */
package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.VerificationData
import com.sysarel.fleetapi.model.VerificationResponse
import com.sysarel.fleetapi.service.VideoVerificationService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for the identity (video) verification.
 */
class VideoVerificationRepository @Inject constructor(
        private val service: VideoVerificationService
) {

    fun uploadVerificationData(verificationData: VerificationData): Single<VerificationResponse> {
        return service.uploadVerificationData(verificationData)
                .subscribeOnIO()
    }
}
