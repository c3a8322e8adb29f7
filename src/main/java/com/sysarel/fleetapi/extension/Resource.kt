/*
 * Turns a Resource into exactly one callback call, chosen by its status. The extension folds its
 * optional names into three callbacks for handleStatus: done wins over success, and success over
 * onSuccess. The loading lambda always calls timer, so a timer that is given replaces fetching and
 * onLoading.
 */
package com.sysarel.fleetapi.extension

import com.sysarel.fleetapi.model.Resource

/**
 * Calls the callback of this resource's status: onSuccess with its data, onError with its error,
 * onLoading while the request runs. Callers name the callbacks in three ways: onSuccess, onError,
 * onLoading; success, error, fetching; done, error, timer (timer gets the data a loading state
 * carries, such as a countdown's tick). A callback not given does nothing.
 */
fun <T> Resource<T>.handleStatus(
    onSuccess: (T?) -> Unit = {},
    onError: (Any?) -> Unit = {},
    onLoading: () -> Unit = {},
    success: (T?) -> Unit = onSuccess,
    error: (Any?) -> Unit = onError,
    fetching: () -> Unit = onLoading,
    done: (T?) -> Unit = success,
    timer: (T?) -> Unit = { fetching() }
) = handleStatus(this, done, error, { timer(data) })

/**
 * Java callers see this as handleResourceStatus. The when covers every Status value, so exactly
 * one callback always runs.
 */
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
