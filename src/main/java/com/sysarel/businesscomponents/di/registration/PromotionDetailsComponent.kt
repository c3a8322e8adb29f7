/*
 * Dagger component over FleetApiModule, so the FleetAPI behind its factory is made once per
 * component instance; a second component makes its own.
 */
package com.sysarel.businesscomponents.di.registration

import com.sysarel.businesscomponents.registration.PromotionDetailsViewModel
import com.sysarel.fleetapi.vm.ViewModelFactory

import dagger.Component

import javax.inject.Singleton

/**
 * Hands out the factory of the PromotionDetailsViewModel; singleton bindings live as long as this component.
 */
@Singleton
@Component(modules = [com.sysarel.businesscomponents.di.FleetApiModule::class])
interface PromotionDetailsComponent {

    fun getViewModelFactory(): ViewModelFactory<PromotionDetailsViewModel>
}
