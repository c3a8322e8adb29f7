/*
 * Creates the TwoFactorAuthComponent on request; reading component before initialize runs throws
 * an exception.
 */
package com.sysarel.businesscomponents.di.twofactorauth

object TwoFactorAuthInjector {

    lateinit var component: TwoFactorAuthComponent

    fun initialize() {
        component = DaggerTwoFactorAuthComponent.builder().build()
    }
}
