/*
 * Turns a failed HTTP call into a FleetError by reading the error body as JSON. handleResponse
 * takes the body text from a retrofit HttpException or Response and passes it to parseFromJson;
 * any other input gets only the default message. parseFromJson reads one of three shapes: field
 * errors in a "messages" object of arrays, a generic BaseResponse, or, when no status is present,
 * an ErrorResponse read from the same text.
 */
package com.sysarel.fleetapi.common

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.sysarel.fleetapi.extension.toFleetError
import com.sysarel.fleetapi.model.base.BaseResponse

import retrofit2.HttpException
import retrofit2.Response

object ErrorHandler {
    private fun parseFromJson(
        json: String?,
        defaultErrorMessage: String
    ): FleetError {
        var errorResponse: ErrorResponse? = null

        var jsonObj: JsonObject? = null
        var messagesElement: JsonElement? = null
        try {
            // Body text that is not valid JSON leaves both values null, so the result falls
            // through to the default message instead of throwing.
            jsonObj = json?.let { Gson().fromJson(it, object : TypeToken<JsonObject>() {}.type) }
            messagesElement = jsonObj?.get("messages")
        } catch (e: JsonSyntaxException) {
        }

        // Takes the first entry of "messages". An empty object gives no entry and ends in the
        // default message.
        val itemElement = messagesElement?.takeIf { !it.isJsonNull }?.asJsonObject?.entrySet()?.firstOrNull()?.value
        // A primitive first entry, or no "messages" at all, sends the whole object through
        // BaseResponse instead.
        val baseRes = if (messagesElement != null && itemElement != null && !itemElement.isJsonPrimitive) {
            // Array-valued messages are read as field errors. Each value is converted with
            // asString; for arrays of several messages the first one is used.
            if (itemElement.isJsonArray) {
                val status = jsonObj?.get("status")?.asString
                val errors = jsonObj?.get("errors")?.asJsonArray?.map { error -> error.asString }
                // Example: {"messages":{"email":["taken"]}} maps email to taken, since asString on
                // a one-element array returns that element.
                val fieldError = messagesElement.asJsonObject.entrySet().associate { fieldErros ->
                    val value = fieldErros.value
                    Pair(
                        fieldErros.key,
                        if (value.isJsonArray && value.asJsonArray.size() > 1) value.asJsonArray[0].asString else value.asString
                    )
                }

                BaseResponse<HashMap<String, String>>(
                    status = status,
                    errors = errors,
                    messages = fieldError,
                    data = HashMap(fieldError)
                )
            } else {
                // An object-valued first entry gives no response and so ends in the default
                // message.
                null
            }
        } else {
            // Handling the case of other error responses
            jsonObj?.let { obj -> Gson().fromJson(obj, BaseResponse::class.java) }
        }

        return baseRes?.let { baseResponse ->
            if (baseResponse.status.isNullOrEmpty()) {
                errorResponse = Gson().fromJson<ErrorResponse?>(json, object :
                    TypeToken<ErrorResponse>() {}.type)
                errorResponse?.toFleetError()
                    ?: FleetError(message = defaultErrorMessage)
            } else {
                baseResponse.toFleetError(defaultErrorMessage)
            }
        } ?: FleetError(message = defaultErrorMessage)
    }

     /**
      * Any other input, such as a network exception, maps straight to the default message.
      */
     fun handleResponse(response: Any, defaultErrorMessage: String = "UnknownHostException"): FleetError {
        return when (response) {
            is HttpException -> parseFromJson(response.response()?.errorBody()?.string(), defaultErrorMessage)
            is Response<*> -> parseFromJson(response.errorBody()?.string(), defaultErrorMessage)
            else -> FleetError(message = defaultErrorMessage)
        }
    }
}
