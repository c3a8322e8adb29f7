/*
 * Holds a coordinate pair read from the JSON keys lat and lon, both boxed Doubles that start null.
 * Values are set by setters or by chained lat(..) and lon(..) calls. isValid decides whether the
 * pair is usable as a point, while equals, hashCode and toString cover both fields.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;
import app.core.StringBuilderUtils;

public class SwgPosition {
    @SerializedName("lat")
    private Double lat = null;

    @SerializedName("lon")
    private Double lon = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Get lat
     *
     * @return lat
     **/
    public Double getLat() {
        return lat;
    }

    /**
     * Get lon
     *
     * @return lon
     **/
    public Double getLon() {
        return lon;
    }

    public SwgPosition lat(Double lat) {
        this.lat = lat;
        return this;
    }

    public SwgPosition lon(Double lon) {
        this.lon = lon;
        return this;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgPosition position = (SwgPosition) o;
        // Double.equals compares bit patterns. Here 0.0 and -0.0 therefore differ and NaN equals
        // NaN, unlike with the == operator.
        return Objects.equals(this.lat, position.lat) &&
                Objects.equals(this.lon, position.lon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat, lon);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilderFactory.start("class SwgPosition {\n", "    lat: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(lat), "\n", "    lon: ");
        return StringFormatter.finish(sb, toIndentedString(lon), "\n", "}");
    }

    /**
     * The null checks come first because the later tests unbox lat and lon and would throw on
     * null. The ranges are inclusive: lat -33.9 with lon 151.2 passes, lon 180.0 passes, and lon
     * 180.1 fails. NaN and infinite values also fail.
     */
    public boolean isValid() {
        return lat != null && lon != null
                && !Double.isNaN(lat) && !Double.isNaN(lon)
                && Math.abs(lat) <= 90 && Math.abs(lon) <= 180;
    }
}
