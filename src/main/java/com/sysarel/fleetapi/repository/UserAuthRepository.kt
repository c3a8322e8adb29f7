/*
 * Runs a two-stage login. The MFA token goes to the user service first. If that succeeds with an
 * access token, the token briefly authenticates a second login on the auth service, and both
 * results are combined into one UserAuth.
 */
package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.configuration.ApiConfiguration
import com.sysarel.fleetapi.configuration.Credential
import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.MfaToken
import com.sysarel.fleetapi.model.UserAuth
import com.sysarel.fleetapi.service.AuthService
import com.sysarel.fleetapi.service.UserService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for all HTTP requests related to user and auth.
 */
class UserAuthRepository @Inject constructor(
        private val userService: UserService,
        private val authService: AuthService
) {

    /**
     * Logins with v3 endpoints and fetches auth token.
     */
    fun loginV3andV4(mfaToken: String) : Single<UserAuth> {
        return userService.login(MfaToken(mfaToken))
                .flatMap fl1@ { user ->
                    if (user.code == null && user.accessToken != null) {
                        // The bearer token is placed on the shared ApiConfiguration so the next
                        // authService.login call can use it.
                        ApiConfiguration.setAuthentication(null, Credential.AuthenticationType.BEARER, user.accessToken)
                        return@fl1 authService.login()
                                .flatMap { response ->
                                    ApiConfiguration.clearAuthentication()
                                    // The temporary authentication is cleared first, then the user
                                    // is paired with the auth response data.
                                    return@flatMap Single.just(UserAuth(user, response.data))
                                }
                    } else {
                        // A non-null code or a missing access token returns the user alone,
                        // without calling the auth service.
                        return@fl1 Single.just(UserAuth(user))
                    }
                }.subscribeOnIO()
    }
}
