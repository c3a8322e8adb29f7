/*
 * Extensions for signing an OkHttp request with a bearer token and for counting retries.
 */
package com.sysarel.fleetapi.extension

import com.sysarel.fleetapi.configuration.Credential
import okhttp3.Request
import okhttp3.Response

fun Request.signWithToken(token: String): Request {
    return this.newBuilder()
        .header(
            "Authorization",
            "${Credential.AuthenticationType.BEARER.type} ${token.trim()}"
        )
        .build()
}

/**
 * Counts the prior responses in the chain: a response with two prior responses gives 2, and a
 * first attempt gives 0.
 */
val Response.retryCount: Int
    get() = generateSequence(this) { it.priorResponse }
        .takeWhile { it.priorResponse != null }
        .count()
