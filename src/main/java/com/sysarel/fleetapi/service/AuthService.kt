/*
 * With no @Body, login sends an empty POST, and its relative path resolves under the base URL.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.Auth
import com.sysarel.fleetapi.model.base.BaseResponse
import io.reactivex.Single
import retrofit2.http.POST

interface AuthService {
    /**
     * Exchanges the bearer token of the v3 login (sent by the client's headers) for a v4 token.
     */
    @POST("auth/login")
    fun login(): Single<BaseResponse<Auth>>
}
