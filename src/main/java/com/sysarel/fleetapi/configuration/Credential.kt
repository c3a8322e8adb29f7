/*
 * Namespace for the two Authorization schemes; each constant carries the exact scheme word.
 */
package com.sysarel.fleetapi.configuration

/**
 * The credential kinds of the Authorization header; type is the scheme word written before the
 * token.
 */
object Credential {
    enum class AuthenticationType(val type: String) {
        BEARER("Bearer"),
        BASIC("Basic")
    }
}
