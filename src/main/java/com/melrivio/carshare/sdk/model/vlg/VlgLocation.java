/*
 * Holds an optional latitude and longitude pair, with isEmpty telling a location that was never
 * set apart from one that was. The no-argument constructor leaves isEmpty true and both
 * coordinates null. Each of the other two constructors sets isEmpty false, taking the coordinates
 * either from an Android Location or from two given values.
 */
package com.melrivio.carshare.sdk.model.vlg;

import android.location.Location;

import java.util.Objects;

public class VlgLocation {

    /**
     * Stays true only for instances from the no-argument constructor unless the public field is
     * written. It takes part in equals, so an empty location never equals a set one.
     */
    public Boolean isEmpty = true;

    public Double lat = null;

    public Double lon = null;

    /**
     * Same nesting helper as in the other models: null prints as null, and inner newlines gain
     * four spaces.
     */
    public final String indent(Object obj) {
        if (obj == null) return "null";
        return obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgLocation vlgLocation = (VlgLocation) o;
        // Double values compare through Double.equals, so 0.0 and -0.0 differ and NaN equals NaN.
        return Objects.equals(this.isEmpty, vlgLocation.isEmpty) &&
                Objects.equals(this.lat, vlgLocation.lat) &&
                Objects.equals(this.lon, vlgLocation.lon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isEmpty, lat, lon);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgLocation {\n");
        sb.append("    isEmpty: ").append(indent(isEmpty)).append("\n");
        sb.append("    lat: ").append(indent(lat)).append("\n");
        sb.append("    lon: ").append(indent(lon)).append("\n");
        sb.append('}');
        return sb.toString();
    }

    public VlgLocation() {

    }

    /**
     * gpsLoc must be non-null. Its primitive latitude and longitude are boxed, so neither field
     * ends up null on this path.
     */
    public VlgLocation(Location gpsLoc) {
        this.isEmpty = false;
        this.lat = gpsLoc.getLatitude();
        this.lon = gpsLoc.getLongitude();
    }

    /**
     * Marks the location as set even when either value passed in is null.
     */
    public VlgLocation(Double lat, Double lon) {
        this.isEmpty = false;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Get lat
     * @return lat
     */
    public Double getLat() {
        return lat;
    }

    /**
     * Get lon
     * @return lon
     */
    public Double getLon() {
        return lon;
    }


}
