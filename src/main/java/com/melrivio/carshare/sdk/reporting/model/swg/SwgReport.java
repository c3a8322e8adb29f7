/*
 * Models a vehicle report as Gson reads and writes it, each field bound to its JSON key by
 * SerializedName, with items kept as SwgItem objects. equals, hashCode and toString cover the same
 * eight fields. toString indents nested objects one level through toIndentedString. id, userId and
 * items have no setters here.
 */
package com.melrivio.carshare.sdk.reporting.model.swg;

import java.util.List;
import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

/**
 * A damage or cleanliness report of a vehicle for a trip: who made it, where, when relative to the
 * trip, and its items.
 */
public class SwgReport {
    @SerializedName("id")
    private String id = null;
    @SerializedName("userId")
    private String userId = null;
    @SerializedName("tripId")
    private String tripId = null;
    @SerializedName("vehicleId")
    private String vehicleId = null;
    @SerializedName("latitude")
    private Double latitude = null;
    @SerializedName("longitude")
    private Double longitude = null;
    @SerializedName("timeLine")
    private TimeLineEnum timeLine = null;
    @SerializedName("items")
    private List<SwgItem> swgItems = null;

    /**
     * When the report was made relative to the trip; the wire strings are the constant names.
     */
    public enum TimeLineEnum {
        /**
         * Gson matches these names exactly; a timeLine string that matches none of them is read as
         * null rather than failing.
         */
        @SerializedName("BEFORE_TRIP")
        BEFORE_TRIP,
        @SerializedName("DURING_TRIP")
        DURING_TRIP,
        @SerializedName("AFTER_TRIP")
        AFTER_TRIP
    }

    /**
     * Shifts every line after the first by four spaces, so a nested object's own multi-line text
     * sits under its label. For example "class SwgItem {\n    id: a\n}" comes out with its id line
     * at eight spaces and the closing brace at four. A null field prints as the text null.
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
        // Comparing classes rather than using instanceof means a subclass instance is never equal
        // to a plain SwgReport, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgReport other = (SwgReport) o;
        return Objects.equals(this.id, other.id) &&
                Objects.equals(this.userId, other.userId) &&
                Objects.equals(this.tripId, other.tripId) &&
                Objects.equals(this.vehicleId, other.vehicleId) &&
                Objects.equals(this.latitude, other.latitude) &&
                Objects.equals(this.longitude, other.longitude) &&
                Objects.equals(this.timeLine, other.timeLine) &&
                Objects.equals(this.swgItems, other.swgItems);
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTripId() {
        return tripId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public TimeLineEnum getTimeLine() {
        return timeLine;
    }

    public List<SwgItem> getSwgItems() {
        return swgItems;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal reports always share a hash code.
        return Objects.hash(id, userId, tripId, vehicleId, latitude, longitude, timeLine, swgItems);
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setTimeLine(TimeLineEnum timeLine) {
        this.timeLine = timeLine;
    }

    @Override
    public String toString() {
        // Each appendAll call adds the current field's value, a newline and the next field's
        // label, so a label is written by the step before its value. Adding a field means
        // inserting its label into the previous call.
        StringBuilder sb = StringBuilderFactory.create("class SwgReport {\n", "    id: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.id), "\n", "    userId: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.userId), "\n", "    tripId: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.tripId), "\n", "    vehicleId: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.vehicleId), "\n", "    latitude: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.latitude), "\n", "    longitude: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.longitude), "\n", "    timeLine: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.timeLine), "\n", "    swgItems: ");
        // The last value is followed by the closing brace, and the whole text is returned as a
        // String.
        return StringFormatter.format(sb, toIndentedString(this.swgItems), "\n", "}");
    }
}
