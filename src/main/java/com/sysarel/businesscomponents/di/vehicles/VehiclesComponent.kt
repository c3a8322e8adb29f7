/*
 * Dagger component with no modules; the factory it returns needs nothing beyond the
 * VehiclesListViewModel_Factory provider.
 */
package com.sysarel.businesscomponents.di.vehicles

import com.sysarel.businesscomponents.vehicle.VehiclesListViewModel
import com.sysarel.fleetapi.vm.ViewModelFactory

import dagger.Component

import javax.inject.Singleton

/**
 * Hands out the factory of the VehiclesListViewModel; singleton bindings live as long as this component.
 */
@Singleton
@Component
interface VehiclesComponent {

    fun getViewModelFactory(): ViewModelFactory<VehiclesListViewModel>
}
