package com.sysarel.fleetapi.extension

import com.sysarel.fleetapi.model.Resource

/**
 * Calls the callback of this resource's status: onSuccess with its data, onError with its error,
 * onLoading while the request runs.
 */
fun <T> Resource<T>.handleStatus(
    onSuccess: (T?) -> Unit,
    onError: (Any?) -> Unit,
    onLoading: () -> Unit = {}
) = handleStatus(this, onSuccess, onError, onLoading)

@JvmName("handleResourceStatus")
fun <T> handleStatus(
    resource: Resource<T>,
    onSuccess: (T?) -> Unit,
    onError: (Any?) -> Unit,
    onLoading: () -> Unit = {}
) {
    when (resource.status) {
        Resource.Status.SUCCESS -> onSuccess(resource.data)
        Resource.Status.ERROR -> onError(resource.error)
        Resource.Status.LOADING -> onLoading()
    }
}
