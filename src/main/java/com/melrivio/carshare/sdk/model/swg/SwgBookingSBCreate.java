/*
 * Request body for creating a booking: a model id, start and end dates as strings, and station,
 * profile, service and user identifiers, each keyed for Gson. Values are set through plain setters
 * and read through getters; there are no chaining methods. equals and hashCode use all seven
 * fields, though in different orders, and toString lists stationId first.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

public class SwgBookingSBCreate {
    @SerializedName("modelId")
    private Integer modelId = null;
    /**
     * Dates are sent exactly as given; nothing in this class checks their format or that the start
     * comes before the end.
     */
    @SerializedName("startDate")
    private String startDate = null;
    /**
     * Sent under the JSON key "station"; the name stationId appears only in Java code and in
     * toString.
     */
    @SerializedName("station")
    private String stationId = null;
    @SerializedName("endDate")
    private String endDate = null;
    @SerializedName("profileId")
    private String profileId = null;
    @SerializedName("serviceId")
    private String serviceId = null;
    @SerializedName("userId")
    private String userId = null;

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
        SwgBookingSBCreate other = (SwgBookingSBCreate) obj;
        // The middle group joins three comparisons with the non-short-circuit &, so all three run
        // every time. The result is still the same as chaining all seven with &&: the objects are
        // equal only when every field matches.
        if (!Objects.equals(this.modelId, other.modelId) || !Objects.equals(this.startDate, other.startDate) || !Objects.equals(this.stationId, other.stationId) || !(Objects.equals(this.endDate, other.endDate) & Objects.equals(this.profileId, other.profileId) & Objects.equals(this.userId, other.userId)) || !Objects.equals(this.serviceId, other.serviceId)) {
            equal = false;
        }
        return equal;
    }

    public String getEndDate() {
        return this.endDate;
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

    public String getUserId() {
        return this.userId;
    }

    @Override
    public int hashCode() {
        // The fields are hashed in a different order from the equals checks, but the set of fields
        // is the same, so equal objects still get equal hash codes.
        return Objects.hash(this.stationId, this.startDate, this.modelId, this.endDate, this.profileId, this.serviceId, this.userId);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints the fields in the order station, start, model, end, profile, service, user, which
        // differs from declaration order.
        StringBuilder appendAll = StringBuilderFactory.create("class SwgBookingSBCreate {\n", "    stationId: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.stationId), "\n", "    startDate: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.startDate), "\n", "    modelId: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.modelId), "\n", "    endDate: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.endDate), "\n", "    profileId: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.profileId), "\n", "    serviceId: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.serviceId), "\n", "    userId: ");
        return
          StringFormatter.format(appendAll, toIndentedString(this.userId), "\n", "}");
    }
}
