/*
 * Holds one token string that Gson maps to and from the "mfa-token" JSON key.
 */
package com.sysarel.fleetapi.model

import com.google.gson.annotations.SerializedName

data class MfaToken(
    @SerializedName("mfa-token")
    val mfaToken: String
)
