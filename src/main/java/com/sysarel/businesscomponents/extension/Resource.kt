/*
 * Maps each fleet API Resource status onto a StatefulObject state in one call, splitting SUCCESS
 * by its data, so a screen's loading, error and empty views follow the resource.
 */
package com.sysarel.businesscomponents.extension

import com.sysarel.businesscomponents.stateful.StatefulObject
import com.sysarel.fleetapi.model.Resource

/**
 * Shows this resource's state in [stateful]: loading, error, or, on success, the content (empty
 * when the data is null or an empty collection). Only on success is [success] called, with this
 * resource.
 */
fun <T> Resource<T>.handleItWhenStateSuccess(stateful: StatefulObject, success: (Resource<T>) -> Unit) {
    when (status) {
        Resource.Status.LOADING -> stateful.state = StatefulObject.State.LOADING
        Resource.Status.ERROR -> stateful.state = StatefulObject.State.ERROR
        Resource.Status.SUCCESS -> {
            val content = data
            // Only a Collection counts as empty; for example, emptyList() gives EMPTY, but an
            // empty map or string gives OK.
            stateful.state = if (content == null || (content is Collection<*> && content.isEmpty())) {
                StatefulObject.State.EMPTY
            } else {
                StatefulObject.State.OK
            }
            success(this)
        }
    }
}
