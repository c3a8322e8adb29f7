/*
 * Wraps AuthService.login with subscribeOnIO and returns the Single unsubscribed. Retrofit's Rx
 * calls are cold, so each subscription sends a fresh login request.
 */
package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.Auth
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.service.AuthService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for the v4 auth token.
 */
class AuthRepository @Inject constructor(
        private val service: AuthService
) {

    /**
     * Fetches a new v4 token with the credentials currently set in ApiConfiguration.
     */
    fun login(): Single<BaseResponse<Auth>> {
        return service.login()
                .subscribeOnIO()
    }
}
