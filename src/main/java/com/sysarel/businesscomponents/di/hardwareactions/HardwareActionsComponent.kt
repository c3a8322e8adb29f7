/*
 * Dagger component with no modules. Its factory needs only the argument-free
 * HardwareActionsViewModel, so no FleetAPI is bound here.
 */
package com.sysarel.businesscomponents.di.hardwareactions

import com.sysarel.businesscomponents.bottomsheet.HardwareActionsViewModel
import com.sysarel.fleetapi.vm.ViewModelFactory

import dagger.Component

import javax.inject.Singleton

/**
 * Hands out the factory of the HardwareActionsViewModel; singleton bindings live as long as this component.
 */
@Singleton
@Component
interface HardwareActionsComponent {

    fun getViewModelFactory(): ViewModelFactory<HardwareActionsViewModel>
}
