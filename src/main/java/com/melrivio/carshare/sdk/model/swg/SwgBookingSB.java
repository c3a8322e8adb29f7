/*
 * Holds one booking as exchanged in JSON: an id, start, end and theoretical end dates kept as
 * plain strings, a model id, a station, a status, and city, profile and service identifiers. The
 * nested StatusEnum maps status strings to constants through its own Gson Adapter and falls back
 * to UNKNOWN for unrecognized text. Fields change only through plain setters; there are no
 * chaining methods. equals and hashCode cover all ten fields, and toString prints them in
 * declaration order.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;
import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

public class SwgBookingSB {
    @SerializedName("id")
    private String id = null;
    /**
     * Dates stay raw strings, so nothing here parses or checks their format. Equality compares the
     * text, so the same instant written in two formats counts as different.
     */
    @SerializedName("startDate")
    private String startDate = null;
    @SerializedName("endDate")
    private String endDate = null;
    @SerializedName("modelId")
    private Integer modelId = null;
    /**
     * Read from the JSON key "station" but named stationId in Java and in toString.
     */
    @SerializedName("station")
    private String stationId = null;
    @SerializedName("status")
    private StatusEnum status = null;
    @SerializedName("theoriticalEndDate")
    private String theoriticalEndDate = null;
    @SerializedName("cityId")
    private String cityId = null;
    @SerializedName("profileId")
    private String profileId = null;
    @SerializedName("serviceId")
    private String serviceId = null;

    @JsonAdapter(StatusEnum.Adapter.class)
    public enum StatusEnum {
        /**
         * Acts as the fallback returned by fromValue. Its own wire value is also "UNKNOWN", so
         * writing and then reading it gives UNKNOWN back.
         */
        UNKNOWN("UNKNOWN"),
        PENDING("PENDING"),
        CANCELLED("CANCELLED"),
        CONFIRMED("CONFIRMED"),
        ALERT("ALERT");
        private String value;

        public static class Adapter extends TypeAdapter<StatusEnum> {
            @Override
            public StatusEnum read(JsonReader reader) throws IOException {
                // Any status text not listed yields UNKNOWN. For example, both "EXPIRED" and the
                // lower-case "pending" do, since fromValue matches case-sensitively.
                return StatusEnum.fromValue(String.valueOf(reader.nextString()));
            }

            @Override
            public void write(JsonWriter writer, StatusEnum enumeration) throws IOException {
                writer.value(enumeration.getValue());
            }
        }

        private StatusEnum(String value) {
            this.value = value;
        }

        /**
         * The loop returns the first constant whose value equals text. Falling back to UNKNOWN
         * instead of null means unrecognized text never leaves status null, though a booking whose
         * status was never set still has null.
         */
        public static StatusEnum fromValue(String text) {
            for (StatusEnum statusEnum : values()) {
                if (String.valueOf(statusEnum.value).equals(text)) {
                    return statusEnum;
                }
            }
            // Reached for null text as well, because equals(null) is false for every constant.
            return UNKNOWN;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            // Prints the wire value; for these constants it is identical to the constant name.
            return String.valueOf(this.value);
        }
    }

    private String toIndentedString(Object object) {
        if (object == null) {
            return "null";
        }

        return object.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SwgBookingSB other = (SwgBookingSB) obj;
        // The booking is equal only when all ten fields match. Because the dates are compared as
        // strings, "2" and "02" would already differ.
        if (!Objects.equals(this.id, other.id) || !Objects.equals(this.startDate, other.startDate) || !Objects.equals(this.endDate, other.endDate) || !Objects.equals(this.modelId, other.modelId) || !Objects.equals(this.stationId, other.stationId) || !Objects.equals(this.status, other.status) || !Objects.equals(this.theoriticalEndDate, other.theoriticalEndDate) || !Objects.equals(this.cityId, other.cityId) || !Objects.equals(this.profileId, other.profileId) || !Objects.equals(this.serviceId, other.serviceId)) {
            equal = false;
        }
        return equal;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getId() {
        return this.id;
    }

    public Integer getModelId() {
        return this.modelId;
    }

    public String getProfileId() {
        return this.profileId;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getStationId() {
        return this.stationId;
    }

    public StatusEnum getStatus() {
        return this.status;
    }

    public String getTheoriticalEndDate() {
        return this.theoriticalEndDate;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields equals compares, so equal bookings always share a hash code.
        return Objects.hash(this.id, this.startDate, this.endDate, this.modelId, this.stationId, this.status, this.theoriticalEndDate, this.cityId, this.profileId, this.serviceId);
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) { this.id = id;}

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    public void setTheoriticalEndDate(String theoriticalEndDate) {
        this.theoriticalEndDate = theoriticalEndDate;
    }

    @Override
    public String toString() {
        // The label for the station field reads "stationId" even though its JSON key is "station",
        // and status prints through its wire value.
        StringBuilder appendAll = StringBuilderFactory.create("class SwgBookingSB {\n", "    id: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.id), "\n", "    startDate: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.startDate), "\n", "    endDate: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.endDate), "\n", "    modelId: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.modelId), "\n", "    stationId: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.stationId), "\n", "    status: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.status), "\n", "    theoriticalEndDate: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.theoriticalEndDate), "\n", "    cityId: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.cityId), "\n", "    profileId: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.profileId), "\n", "    serviceId: ");
        return
          StringFormatter.format(appendAll,toIndentedString(this.serviceId),"\n","}");
    }
}
