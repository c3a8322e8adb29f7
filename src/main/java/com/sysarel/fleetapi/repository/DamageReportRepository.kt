/*
 * Sends damage report uploads. Image files become multipart form parts that share one field name,
 * and report data is posted unchanged. Both calls are subscribed on the IO scheduler through
 * subscribeOnIO.
 */
package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.DamageReport
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.service.DamageReportService
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Repository object for all HTTP requests related to damage reports.
 */
class DamageReportRepository @Inject constructor(
        private val service: DamageReportService
) {
    companion object {
        private const val FROM_DATA = "multipart/form-data"
        private const val IMAGES_ARRAY = "images[]"
    }

    /**
     * Sends images of a damage report.
     */
    fun sendImages(damageReportId: Long, images: List<File>): Single<BaseResponse<Any>> {
        // Each file becomes one part, so an empty list sends an empty part list; OkHttp reads the
        // file when the request body is written, not here.
        val body = images.map { image ->
            val requestFile = image.asRequestBody(FROM_DATA.toMediaTypeOrNull())
            // Every part uses the same array-style field name, with the file's name as its
            // filename.
            MultipartBody.Part.createFormData(IMAGES_ARRAY, image.name, requestFile)
        }
        return service.sendImages(damageReportId, body)
                .subscribeOnIO()
    }

    /**
     * Sends a damage report additional data.
     */
    fun sendDamageReports(damageReport: DamageReport): Single<BaseResponse<DamageReport>> {
        return service.sendDamageReport(damageReport)
                .subscribeOnIO()
    }
}
