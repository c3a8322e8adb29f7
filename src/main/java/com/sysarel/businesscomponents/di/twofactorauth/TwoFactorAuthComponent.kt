package com.sysarel.businesscomponents.di.twofactorauth

import androidx.lifecycle.ViewModel

import com.sysarel.businesscomponents.di.FleetApiModule
import com.sysarel.fleetapi.vm.ViewModelFactory

import dagger.Component

import javax.inject.Singleton

/**
 * Hands out one factory for both two-factor view models (email and SMS).
 */
@Singleton
@Component(modules = [FleetApiModule::class])
interface TwoFactorAuthComponent {

    fun getViewModelFactory(): ViewModelFactory<ViewModel>
}
