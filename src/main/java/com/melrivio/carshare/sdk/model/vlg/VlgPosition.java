/*
 * Holds a latitude and longitude pair with value equality, built either from two values or from an
 * SwgPosition. Unlike VlgLocation it has no flag for an unset position and no no-argument
 * constructor.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgPosition;

import java.util.Objects;

public class VlgPosition {

    public Double lat = null;

    public Double lon = null;

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgPosition vlgPosition = (VlgPosition) o;
        // Both coordinates compare through Double.equals, so 0.0 and -0.0 differ and NaN equals
        // NaN.
        return Objects.equals(this.lat, vlgPosition.lat) &&
                Objects.equals(this.lon, vlgPosition.lon);
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares.
        return Objects.hash(lat, lon);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgPosition {\n");
        // A null coordinate prints as null instead of throwing.
        sb.append("    lat: ").append(lat == null ? "null" : lat.toString().replace("\n", "\n    ")).append("\n");
        sb.append("    lon: ").append(lon == null ? "null" : lon.toString().replace("\n", "\n    ")).append("\n");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Either value may be null; both are stored as given.
     */
    public VlgPosition(Double lat, Double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * The source must be non-null; its coordinates are copied as returned.
     */
    public VlgPosition(SwgPosition sPosition){
        this.lat = sPosition.getLat();
        this.lon = sPosition.getLon();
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
