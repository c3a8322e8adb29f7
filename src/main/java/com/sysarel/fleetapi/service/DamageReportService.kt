/*
 * sendDamageReport posts the report as the body, and sendImages posts multipart images under an
 * existing report's id in the path.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.DamageReport
import com.sysarel.fleetapi.model.base.BaseResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface DamageReportService {
    @POST("damage-reports")
    fun sendDamageReport(@Body damageReport: DamageReport): Single<BaseResponse<DamageReport>>

    @Multipart
    @POST("damage-reports/{damageReportId}/images")
    fun sendImages(
        @Path("damageReportId") damageReportId: Long,
        @Part images: List<MultipartBody.Part>
    ): Single<BaseResponse<Any>>
}
