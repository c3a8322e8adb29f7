/*
 * Supplies the configuration bindings: FleetConfiguration resolves to FirebaseFleetConfiguration,
 * and FirebaseRemoteConfig comes from the SDK's shared instance; both are scoped as singletons.
 */
package com.sysarel.businesscomponents.di.configuration

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysarel.businesscomponents.configuration.FirebaseFleetConfiguration
import com.sysarel.businesscomponents.configuration.FleetConfiguration

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
abstract class ConfigModule {

    @Binds
    @Singleton
    abstract fun bindFirebaseConfig(firebaseConfig: FirebaseFleetConfiguration): FleetConfiguration

    /**
     * The provider sits in the companion, so Dagger can call it without an instance of the
     * abstract module.
     */
    companion object {

        @Provides
        @Singleton
        fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    }
}
