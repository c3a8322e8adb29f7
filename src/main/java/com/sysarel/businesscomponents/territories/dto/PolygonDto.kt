/*
 * Holds a territory id together with the polygon coordinates listed for it.
 */
package com.sysarel.businesscomponents.territories.dto

import com.sysarel.fleetapi.model.PolygonCoordinate

data class PolygonDto(val territoryId: Int, val coordinateList: List<PolygonCoordinate>)
