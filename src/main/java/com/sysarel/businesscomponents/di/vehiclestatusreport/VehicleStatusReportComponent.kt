/*
 * Dagger component over FleetApiModule. Its @Singleton scope matches the module's provider, so the
 * FleetAPI behind the factory is made once per component instance.
 */
package com.sysarel.businesscomponents.di.vehiclestatusreport

import com.sysarel.businesscomponents.vehiclestatusreport.VehicleStatusReportViewModel
import com.sysarel.fleetapi.vm.ViewModelFactory

import dagger.Component

import javax.inject.Singleton

/**
 * Hands out the factory of the VehicleStatusReportViewModel; singleton bindings live as long as this component.
 */
@Singleton
@Component(modules = [com.sysarel.businesscomponents.di.FleetApiModule::class])
interface VehicleStatusReportComponent {

    fun getViewModelFactory(): ViewModelFactory<VehicleStatusReportViewModel>
}
