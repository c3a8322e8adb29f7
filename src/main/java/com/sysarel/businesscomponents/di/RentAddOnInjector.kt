/*
 * Builds one RentAddOnComponent when the object is first accessed; init only passes the
 * credentials and context on to ApiInjector.
 */
package com.sysarel.businesscomponents.di

import android.content.Context

import com.sysarel.fleetapi.di.ApiInjector

object RentAddOnInjector {

    var component: RentAddOnComponent = DaggerRentAddOnComponent.builder().build()

    fun init(token: String, instance: String, context: Context) {
        ApiInjector.init(token, instance, context)
    }
}
