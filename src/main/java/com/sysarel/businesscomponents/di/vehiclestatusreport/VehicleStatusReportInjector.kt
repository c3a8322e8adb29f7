/*
 * Keeps one shared Dagger component, built when the object is first loaded; callers may reassign
 * it.
 */
package com.sysarel.businesscomponents.di.vehiclestatusreport

object VehicleStatusReportInjector {
    var component: VehicleStatusReportComponent =
        DaggerVehicleStatusReportComponent.builder().build()
}
