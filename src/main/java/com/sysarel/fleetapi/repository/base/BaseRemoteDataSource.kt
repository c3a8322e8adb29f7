/*
 * Turns the outcome of a suspending Retrofit call into a Resource instead of letting it throw.
 */
package com.sysarel.fleetapi.repository.base

import com.sysarel.fleetapi.model.Resource
import retrofit2.Response

abstract class BaseRemoteDataSource {

    suspend fun <T> getResult(call: suspend () -> Response<T>): Resource<T> {
        try {
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) return Resource.success(body)
            }
            // Reached on a non-2xx status or a null success body; the error text is the code
            // followed by the HTTP message.
            return Resource.error(" ${response.code()} ${response.message()}", null)
        } catch (e: Exception) {
            return Resource.error(e, null)
        }
    }

}
