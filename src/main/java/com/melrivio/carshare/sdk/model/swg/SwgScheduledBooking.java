/*
 * Gson reads the request's place, times, status and assignment by their serialized names, matching
 * StatusEnum constants by name. The getters return the stored values. equals, hashCode and
 * toString cover all nine fields in the same order, so a new field must be added to all three to
 * keep them consistent.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

/**
 * A scheduled trip request: where (centre and radius in metres) and when the user wants a
 * vehicle, its state, and the journey and vehicle once one is assigned.
 */
public class SwgScheduledBooking {
    @SerializedName("id")
    private String id = null;
    @SerializedName("startDate")
    private DateTime startDate = null;
    @SerializedName("creationDate")
    private DateTime creationDate = null;
    /**
     * Latitude and longitude are boxed Doubles, null when the body leaves them out; together with
     * radius they give the search circle.
     */
    @SerializedName("latitude")
    private Double latitude = null;
    @SerializedName("longitude")
    private Double longitude = null;
    /**
     * An Integer, so 1500 stands for 1.5 km; null when absent.
     */
    @SerializedName("radius")
    private Integer radius = null;
    @SerializedName("status")
    private StatusEnum status = null;
    /**
     * journeyId and vehicleId are both null when the body carries no assignment.
     */
    @SerializedName("journeyId")
    private String journeyId = null;
    @SerializedName("vehicleId")
    private String vehicleId = null;

    /**
     * Wire strings are the constant names; an unknown status reads as null.
     */
    public enum StatusEnum {
        @SerializedName("PENDING")
        PENDING,
        @SerializedName("ALERT")
        ALERT,
        @SerializedName("CONFIRMED")
        CONFIRMED,
        @SerializedName("CANCELLED")
        CANCELLED
    }

    /**
     * Writes null as the text null and indents embedded newlines four spaces, so nested values
     * stay inside the block.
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
        if (o == null || getClass() != o.getClass()) {
            // Uses getClass rather than instanceof, so a subclass instance never equals an
            // instance of this class.
            return false;
        }
        SwgScheduledBooking other = (SwgScheduledBooking) o;
        // Latitude and longitude compare through Double.equals, so 0.0 and -0.0 count as different
        // while NaN equals NaN.
        return Objects.equals(this.id, other.id) &&
                Objects.equals(this.startDate, other.startDate) &&
                Objects.equals(this.creationDate, other.creationDate) &&
                Objects.equals(this.latitude, other.latitude) &&
                Objects.equals(this.longitude, other.longitude) &&
                Objects.equals(this.radius, other.radius) &&
                Objects.equals(this.status, other.status) &&
                Objects.equals(this.journeyId, other.journeyId) &&
                Objects.equals(this.vehicleId, other.vehicleId);
    }

    public String getId() {
        return id;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getCreationDate() {
        return creationDate;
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

    public StatusEnum getStatus() {
        return status;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same nine fields, in the order equals uses, keeps equal bookings
        // hashing alike.
        return Objects.hash(id, startDate, creationDate, latitude, longitude, radius, status, journeyId, vehicleId);
    }

    @Override
    public String toString() {
        // The text lists every field in declaration order, each value through toIndentedString;
        // status prints its constant name, such as CONFIRMED.
        StringBuilder sb = StringBuilderFactory.create("class SwgScheduledBooking {\n", "    id: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.id), "\n", "    startDate: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.startDate), "\n", "    creationDate: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.creationDate), "\n", "    latitude: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.latitude), "\n", "    longitude: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.longitude), "\n", "    radius: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.radius), "\n", "    status: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.status), "\n", "    journeyId: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.journeyId), "\n", "    vehicleId: ");
        return StringFormatter.format(sb, toIndentedString(this.vehicleId), "\n", "}");
    }
}
