/*
 * Groups a user, an optional user position, reservation and vehicle ids, and a list of image
 * items.
 */
package com.sysarel.businesscomponents.vehiclestatusreport

import com.sysarel.fleetapi.repository.reservation.LatLng

data class SummaryInfo(
    val userId: Long,
    val userPosition: LatLng?,
    val reservationId: Long,
    val vehicleId: Long,
    val imageItemList: List<SummaryItemInfo>
)
