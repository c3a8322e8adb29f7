/*
 * Gson helpers; the reified TypeToken keeps generic arguments such as List<Item>, while the
 * JsonObject variant uses only the erased class of T.
 */
package com.sysarel.fleetapi.extension

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

inline fun <reified T> T.toJson() : String = Gson().toJson(this, object : TypeToken<T>() {}.type)

inline fun <reified T> String.fromJson() : T = Gson().fromJson(this, object : TypeToken<T>() {}.type)

inline fun <reified T: Any> JsonObject.fromJson(): T {
    return Gson().fromJson(this as JsonElement, T::class.java)
}
