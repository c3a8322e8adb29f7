/*
 * Creates the TerritoriesComponent on request; reading component before initialize runs throws an
 * exception.
 */
package com.sysarel.businesscomponents.di

object TerritoriesInjector {

    lateinit var component: TerritoriesComponent

    fun initialize() {
        component = DaggerTerritoriesComponent.builder().build()
    }
}
