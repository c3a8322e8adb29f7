/*
 * Holds shared optional error fields, marked transient here so subclasses' overriding fields carry
 * the values.
 */
package com.sysarel.fleetapi.model.base

abstract class DefaultV3ErrorResponse(
        @Transient open val code: Int? = null,
        @Transient open val error: String? = null,
        @Transient open val key: String? = null
)
