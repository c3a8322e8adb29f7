/*
 * Marker categories the map layers work with; UserPositionToggleConsumer shows and hides USER_POS.
 */
package com.melrivio.carshare.map;

public enum MarkerType {

    JOURNEY_VEHICLE,
    FREE_VEHICLE,
    PARKING,
    USER_POS,
    CITY

}
