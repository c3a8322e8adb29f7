/*
 * Unrelated to Resource.Status, which holds a request's state, not a payment's.
 */
package com.sysarel.fleetapi.model

/**
 * Payment status of an invoice, read from and parcelled by its constant name.
 */
enum class Status {
    OPEN,
    PAID
}
