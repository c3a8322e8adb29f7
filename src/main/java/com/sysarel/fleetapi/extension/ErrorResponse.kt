/*
 * Maps an ErrorResponse onto FleetError, carrying its error text as the message, plus code and
 * key.
 */
package com.sysarel.fleetapi.extension

import com.sysarel.fleetapi.common.ErrorResponse
import com.sysarel.fleetapi.common.FleetError

fun ErrorResponse.toFleetError(): FleetError {
    return FleetError(
        message = this.error,
        code = this.code,
        key = this.key
    )
}
