/*
 * Builds one VehiclesComponent when the object is first accessed; init only passes the credentials
 * and context on to ApiInjector.
 */
package com.sysarel.businesscomponents.di.vehicles

import android.content.Context

import com.sysarel.fleetapi.di.ApiInjector

object VehiclesInjector {
    var component: VehiclesComponent = DaggerVehiclesComponent.builder().build()

    fun init(token: String, instance: String, context: Context) {
        ApiInjector.init(token, instance, context)
    }
}
