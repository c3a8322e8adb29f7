/*
 * Dagger component over FleetApiModule. Any FleetAPI the factory's view model receives comes from
 * that module, one instance per component, so separate components do not share it.
 */
package com.sysarel.businesscomponents.di

import com.sysarel.businesscomponents.rent.RentAddOnOptionListViewModel
import com.sysarel.fleetapi.vm.ViewModelFactory

import dagger.Component

import javax.inject.Singleton

/**
 * Hands out the factory of the RentAddOnOptionListViewModel; singleton bindings live as long as this component.
 */
@Singleton
@Component(modules = [com.sysarel.businesscomponents.di.FleetApiModule::class])
interface RentAddOnComponent {

    fun getViewModelFactory(): ViewModelFactory<RentAddOnOptionListViewModel>
}
