/*
 * An immutable value that callers read through handleStatus. The factories fix its shape: success
 * and loading never carry an error, while error keeps any data it is given, so the last good data
 * can travel with a failure.
 */
package com.sysarel.fleetapi.model

/**
 * The state of a request together with its data: loading, success or error. The error is whatever
 * the failing side gave (a Throwable, a message or a FleetError), so callers can tell an
 * UnknownHostException apart from an answer of the server.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val error: Any?
) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        /**
         * The arguments come error first, then data, the reverse of the fields' order.
         */
        fun <T> error(error: Any?, data: T?): Resource<T> = Resource(Status.ERROR, data, error)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
