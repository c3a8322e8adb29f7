package com.sysarel.fleetapi.extension

import com.sysarel.fleetapi.common.FleetError
import com.sysarel.fleetapi.model.base.BaseResponse

fun BaseResponse<*>.toFleetError(defaultErrorMessage: String): FleetError {
    // first() throws if messages is present but empty; the message is taken from the first key.
    val key = messages?.keys?.first()
    return FleetError(
        status = status,
        message = messages?.get(key) ?: defaultErrorMessage,
        fieldError = messages,
        error = errors?.first(),
        key = key
    )
}
