/*
 * One binding: provideFleetApi constructs a FleetAPI, and @Singleton makes each component that
 * installs this module reuse a single instance.
 */
package com.sysarel.businesscomponents.di

import com.sysarel.fleetapi.api.FleetAPI

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Gives the business components' graphs the fleet API facade (its repositories are injected by the
 * API component when it is built).
 */
@Module
class FleetApiModule {

    @Provides
    @Singleton
    fun provideFleetApi(): FleetAPI = FleetAPI()
}
