// Stand-in for com.google.android.gms.maps.model.Polyline of play-services-maps (the real one wraps
// a Play services renderer object): keeps the points of a line of the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final GoogleMap map;
    private final List<LatLng> points;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
    }

    /**
     * The polyline's own list, not a copy as the real getPoints returns.
     */
    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.removeShape(this);
    }
}
