package com.sysarel.fleetapi.model

/**
 * The client secret that starts a Stripe setup flow.
 */
data class ClientSecret(
    val clientSecret: String? = null
)
