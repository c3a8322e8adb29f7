/*
 * Dagger component with no modules, so the factory it returns is built only from classes Dagger
 * can construct without configuration.
 */
package com.sysarel.businesscomponents.di.camera

import com.sysarel.businesscomponents.camera.CameraViewModel
import com.sysarel.fleetapi.vm.ViewModelFactory

import dagger.Component

import javax.inject.Singleton

/**
 * Hands out the factory of the CameraViewModel; singleton bindings live as long as this component.
 */
@Singleton
@Component
interface CameraComponent {

    fun getViewModelFactory(): ViewModelFactory<CameraViewModel>
}
