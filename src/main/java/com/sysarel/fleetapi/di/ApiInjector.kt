/*
 * Sets the unversioned bearer header, using an empty token when none is given, then builds the
 * Dagger component; component must not be read before init runs.
 */
package com.sysarel.fleetapi.di

import android.content.Context
import com.sysarel.fleetapi.configuration.ApiConfiguration
import com.sysarel.fleetapi.configuration.Credential

object ApiInjector {

    lateinit var component: ApiComponent

    fun init(token: String? = null, apiInstance: String = "mobile", context: Context) {
      ApiConfiguration.setAuthentication(authType = Credential.AuthenticationType.BEARER, token = token ?: "")
        component = DaggerApiComponent.builder()
            .persistenceModule(PersistenceModule(context))
            .apiModule(ApiModule(apiInstance))
            .build()
    }
}
