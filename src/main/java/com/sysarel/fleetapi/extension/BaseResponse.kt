package com.sysarel.fleetapi.extension

import com.sysarel.fleetapi.common.FleetError
import com.sysarel.fleetapi.model.base.BaseResponse

fun BaseResponse<*>.toFleetError(defaultErrorMessage: String): FleetError {
    // The key is null if messages is absent or empty; the message is taken from the first key.
    val key = messages?.keys?.firstOrNull()
    return FleetError(
        status = status,
        message = messages?.get(key) ?: defaultErrorMessage,
        fieldError = messages,
        error = errors?.firstOrNull(),
        key = key
    )
}
