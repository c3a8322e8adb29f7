package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.Language
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.service.LanguageService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for the languages the backend knows.
 */
class LanguageRepository @Inject constructor(
        private val service: LanguageService
) {

    /**
     * A new request on every read.
     */
    val languages: Single<BaseResponse<List<Language>>>
        get() = service.getLanguages()
                .subscribeOnIO()
}
