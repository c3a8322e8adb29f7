/*
 * Exposes a MutableLiveData as read-only LiveData by upcasting the same instance, not a copy.
 */
package com.sysarel.payment.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> {
    return this
}
