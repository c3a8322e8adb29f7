/*
 * Retrofit calls that list all territories and, from a separate endpoint, the incentive
 * territories, each as one Single.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.Territory
import io.reactivex.Single
import retrofit2.http.GET

interface TerritoryService {
    @GET("/api/prod/v3.02/territories")
    fun getTerritories(): Single<List<Territory>>

    @GET("/api/prod/v3.02/territories/incentives")
    fun getIncentiveTerritories(): Single<List<Territory>>
}
