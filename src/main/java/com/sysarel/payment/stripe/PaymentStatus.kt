/*
 * Enum whose only value has a status string equal to its constant name.
 */
package com.sysarel.payment.stripe

/**
 * The total price status of a Google Pay transaction, with the value its request JSON takes.
 */
enum class PaymentStatus(val status: String) {
    ESTIMATED("ESTIMATED")
}
