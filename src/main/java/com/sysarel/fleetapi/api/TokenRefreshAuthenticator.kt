/*
 * OkHttp authenticator, called on 401 responses. It logs in again through AuthRepository, stores
 * the new token in ApiConfiguration and returns the re-signed request for OkHttp to send, or
 * returns null to give up.
 */
package com.sysarel.fleetapi.api

import com.sysarel.fleetapi.configuration.ApiConfiguration
import com.sysarel.fleetapi.extension.retryCount
import com.sysarel.fleetapi.extension.signWithToken
import com.sysarel.fleetapi.repository.AuthRepository
import dagger.Lazy
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by fetching a new token once and repeating the request with it. The repository is
 * lazy because it is built from the same client this authenticator belongs to.
 */
class TokenRefreshAuthenticator @Inject constructor(
    private val repository: Lazy<AuthRepository>
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // The login itself failing, or a repeated request failing again, ends the attempts.
        if (response.retryCount >= MAX_RETRIES || response.request.url.encodedPath.endsWith(LOGIN_PATH)) {
            // Returning null makes OkHttp deliver the 401 response to the caller unchanged.
            return null
        }
        val token = try {
            // blockingGet runs the login on OkHttp's calling thread and waits for it. Any error,
            // or a response without a token, gives null and ends the attempt.
            repository.get().login().blockingGet().data?.token
        } catch (e: Exception) {
            null
        } ?: return null
        ApiConfiguration.setAuthentication(token = token)
        return response.request.signWithToken(token)
    }

    companion object {
        /**
         * Any response whose retryCount is 1 or more is given up on, so a request is refreshed at
         * most once.
         */
        private const val MAX_RETRIES = 1
        private const val LOGIN_PATH = "auth/login"
    }
}
