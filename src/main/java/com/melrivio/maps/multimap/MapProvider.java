/*
 * Lists the map backends a VLGMapView can host, selected by ordinal or directly.
 */
package com.melrivio.maps.multimap;

public enum MapProvider {
    GMAPS,
    MAPBOX,
    BAIDU;
}
