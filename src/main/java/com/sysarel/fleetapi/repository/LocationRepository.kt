package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.Location
import com.sysarel.fleetapi.service.LocationService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for the business locations (cities) of the fleet.
 */
class LocationRepository @Inject constructor(
        private val service: LocationService
) {

    /**
     * A new request on every read.
     */
    val locations: Single<List<Location>>
        get() = service.getLocations()
                .subscribeOnIO()
}
