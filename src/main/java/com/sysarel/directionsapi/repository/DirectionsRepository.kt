/*
 * Turns a start and end point into one flat list of Location values. It requests directions from
 * DirectionsService and keeps every intersection of every step of every leg, in route order.
 */
package com.sysarel.directionsapi.repository

import com.sysarel.directionsapi.model.Directions
import com.sysarel.directionsapi.model.Location
import com.sysarel.directionsapi.service.DirectionsService
import com.sysarel.fleetapi.extension.subscribeOnIO
import io.reactivex.Single

class DirectionsRepository(private val directionsService: DirectionsService) {

    fun getRouteCoordinates(
        startLat: Double,
        startLng: Double,
        endLat: Double,
        endLng: Double
    ): Single<List<Location>> {
        // Each point is sent as longitude,latitude and the two are joined by a semicolon: start
        // (52.5, 13.4) and end (48.1, 11.6) give "13.4,52.5;11.6,48.1".
        return getDirections("$startLng,$startLat;$endLng,$endLat")
            .toObservable()
            .flatMapIterable { it.route.legs }
            .flatMapIterable { it.steps }
            .flatMapIterable { it.intersections }
            // intersection locations are given as [longitude, latitude]
            .map { Location(it.location[1], it.location[0]) }
            .toList()
    }

    private fun getDirections(coordinates: String): Single<Directions> =
        directionsService.getDirections(coordinates).subscribeOnIO()


}
