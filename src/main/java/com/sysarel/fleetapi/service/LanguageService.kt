/*
 * The relative path "languages" is appended to the base URL's path.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.Language
import com.sysarel.fleetapi.model.base.BaseResponse
import io.reactivex.Single
import retrofit2.http.GET

interface LanguageService {
    @GET("languages")
    fun getLanguages(): Single<BaseResponse<List<Language>>>
}
