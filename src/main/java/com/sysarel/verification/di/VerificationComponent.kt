/*
 * Dagger component that builds, from FleetApiModule's bindings, a ViewModelFactory typed for
 * VideoVerificationViewModel, with one instance per component for its @Singleton bindings.
 */
package com.sysarel.verification.di

import com.sysarel.businesscomponents.di.FleetApiModule
import com.sysarel.fleetapi.vm.ViewModelFactory
import com.sysarel.verification.VideoVerificationViewModel

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [FleetApiModule::class])
interface VerificationComponent {

    fun getViewModelFactory(): ViewModelFactory<VideoVerificationViewModel>
}
