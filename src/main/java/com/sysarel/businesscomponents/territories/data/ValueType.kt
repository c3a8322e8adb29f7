/*
 * Maps the server's two value-kind strings to Kotlin constants.
 */
package com.sysarel.businesscomponents.territories.data

/**
 * How a trigger's value counts: a fee charged or a credit given; [type] is the server's name.
 */
enum class ValueType(val type: String) {
    FEE("fee"),
    CREDIT("credit")
}
