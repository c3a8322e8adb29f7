/*
 * Holds the four values of a scheduled trip request under the JSON keys named by @SerializedName.
 * Setters fill the values before the object is sent, and getters read them back. equals and
 * hashCode both cover all four fields, so two instances built from the same values match. toString
 * prints one labelled line per field.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

/**
 * Body of a scheduled trip request: start date (UTC), centre and radius in metres.
 */
public class SwgScheduledBookingParams {
    /**
     * Joda DateTime, whose equals compares both the instant and the chronology, so the same moment
     * in two time zones does not count as equal here.
     */
    @SerializedName("startDate")
    private DateTime startDate = null;
    /**
     * Boxed Double, so an unset coordinate is null rather than 0.0; equality goes through
     * Double.equals, where 0.0 and -0.0 differ.
     */
    @SerializedName("latitude")
    private Double latitude = null;
    @SerializedName("longitude")
    private Double longitude = null;
    @SerializedName("radius")
    private Integer radius = null;

    /**
     * Turns a field value into text for toString: null prints as the word null, and each newline
     * gets four spaces after it, e.g. "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is used rather than instanceof, so an instance of a subclass never equals one
        // of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgScheduledBookingParams other = (SwgScheduledBookingParams) o;
        return Objects.equals(this.startDate, other.startDate) &&
                Objects.equals(this.latitude, other.latitude) &&
                Objects.equals(this.longitude, other.longitude) &&
                Objects.equals(this.radius, other.radius);
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getRadius() {
        return radius;
    }

    @Override
    public int hashCode() {
        return Objects.hash(startDate, latitude, longitude, radius);
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    @Override
    public String toString() {
        // Each call adds one field's value, a newline and the next field's label, so labels and
        // values alternate in one chain; the final call ends with the closing brace.
        StringBuilder sb = StringBuilderFactory.create("class SwgScheduledBookingParams {\n", "    startDate: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.startDate), "\n", "    latitude: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.latitude), "\n", "    longitude: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.longitude), "\n", "    radius: ");
        return StringFormatter.format(sb, toIndentedString(this.radius), "\n", "}");
    }
}
