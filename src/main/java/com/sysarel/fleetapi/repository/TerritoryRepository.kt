/*
 * Two independent fetches from TerritoryService, each passed through subscribeOnIO: all
 * territories, or only the incentive ones. Neither caches nor merges results, so a caller that
 * wants both subscribes to both Singles.
 */
package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.Territory
import com.sysarel.fleetapi.service.TerritoryService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for the territories (areas with rules) of the fleet.
 */
class TerritoryRepository @Inject constructor(
        private val service: TerritoryService
) {

    fun getTerritories(): Single<List<Territory>> {
        return service.getTerritories()
                .subscribeOnIO()
    }

    /**
     * The territories whose triggers reward the user (shown on the map with their value rules).
     */
    fun getIncentiveTerritories(): Single<List<Territory>> {
        return service.getIncentiveTerritories()
                .subscribeOnIO()
    }
}
