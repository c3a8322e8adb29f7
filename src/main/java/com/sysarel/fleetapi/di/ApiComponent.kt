/*
 * Singleton Dagger graph built from both modules; its one method fills a FleetAPI's injected
 * fields.
 */
package com.sysarel.fleetapi.di

import com.sysarel.fleetapi.api.FleetAPI
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ApiModule::class, PersistenceModule::class])
interface ApiComponent {
    fun inject(fleetAPI: FleetAPI)
}
