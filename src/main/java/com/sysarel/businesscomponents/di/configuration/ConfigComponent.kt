/*
 * Singleton Dagger graph from ConfigModule that hands the Firebase remote config and
 * FleetRemoteConfig to code outside injection.
 */
package com.sysarel.businesscomponents.di.configuration

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysarel.businesscomponents.configuration.FleetRemoteConfig

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ConfigModule::class])
interface ConfigComponent {

    fun getFirebaseRemoteConfig(): FirebaseRemoteConfig

    fun getFleetRemoteConfig(): FleetRemoteConfig
}
