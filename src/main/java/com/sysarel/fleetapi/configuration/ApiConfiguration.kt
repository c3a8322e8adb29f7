/*
 * Holds process-wide request headers keyed by API version, where the null key is used when no
 * version is given, and writes or reads back the Authorization header there; interceptorsList is a
 * shared mutable list.
 */
package com.sysarel.fleetapi.configuration

import okhttp3.Interceptor

object ApiConfiguration {
    const val AUTHORIZATION = "Authorization"
    var requestHeaders: Map<ApiVersion?, MutableList<Pair<String, String>>> = mutableMapOf()
        private set
    var interceptorsList: MutableList<Interceptor> = mutableListOf()


    @JvmOverloads
    fun setAuthentication(apiVersion: ApiVersion? = null, authType: Credential.AuthenticationType = Credential.AuthenticationType.BEARER, token: String) {
       // Replaces any earlier header list for that version with a single Authorization entry made
       // of the type text, a space and the trimmed token.
       requestHeaders = requestHeaders + (apiVersion to mutableListOf(Pair(AUTHORIZATION, "${authType.type} ${token.trim()}")))
    }

    fun clearAuthentication() {
        setAuthentication(token = "")
        setAuthentication(ApiVersion.VERSION_3, token = "")
    }

    @JvmOverloads
    fun getAuthenticationToken(apiVersion: ApiVersion? = null): String? {
        // Strips both the bearer and basic type text from the value and trims it; the result is
        // null when nothing was set for that version.
        return requestHeaders[apiVersion]?.find { (header, _) -> header == AUTHORIZATION }?.second?.replace(
            Credential.AuthenticationType.BEARER.type, "")
            ?.replace(
                Credential.AuthenticationType.BASIC.type, "")?.trim()
    }


    enum class ApiVersion(val pathUrlVersion: String) {
        VERSION_3("/api/prod/v3.02/")
    }
}
