/*
 * Retrofit calls that log in with an MfaToken and fetch the current user. Both answer with a User
 * in a Single.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.MfaToken
import com.sysarel.fleetapi.model.User
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UserService {
    @POST("/api/prod/v3.02/users/login")
    fun login(@Body mfaToken: MfaToken): Single<User>

    @GET("/api/prod/v3.02/users/me")
    fun me(): Single<User>
}
