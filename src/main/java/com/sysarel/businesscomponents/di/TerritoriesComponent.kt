/*
 * Dagger component over FleetApiModule; a FleetAPI bound here is created once per component
 * instance, not once per app.
 */
package com.sysarel.businesscomponents.di

import com.sysarel.businesscomponents.territories.vm.TerritoriesViewModel
import com.sysarel.fleetapi.vm.ViewModelFactory

import dagger.Component

import javax.inject.Singleton

/**
 * Hands out the factory of the TerritoriesViewModel; singleton bindings live as long as this component.
 */
@Singleton
@Component(modules = [com.sysarel.businesscomponents.di.FleetApiModule::class])
interface TerritoriesComponent {

    fun getViewModelFactory(): ViewModelFactory<TerritoriesViewModel>
}
