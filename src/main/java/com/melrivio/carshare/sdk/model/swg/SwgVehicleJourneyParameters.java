/*
 * Request body naming the profile and the service a vehicle is booked with. Both are fixed in the
 * constructor, since there are no setters. equals and hashCode cover both ids, and toString lays
 * them out as labelled lines.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a booking: the user profile and the service the vehicle is booked with.
 */
public class SwgVehicleJourneyParameters {
    @SerializedName("profileId")
    private String profileId = null;
    @SerializedName("serviceId")
    private String serviceId = null;

    /**
     * Stores both ids as given; null is accepted for either and is then held as null.
     */
    public SwgVehicleJourneyParameters(String profileId, String serviceId) {
        this.profileId = profileId;
        this.serviceId = serviceId;
    }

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
            return false;
        }
        SwgVehicleJourneyParameters other = (SwgVehicleJourneyParameters) o;
        // Two bodies match only when both ids match; two bodies with null in both ids are equal.
        return Objects.equals(this.profileId, other.profileId) &&
                Objects.equals(this.serviceId, other.serviceId);
    }

    public String getProfileId() {
        return profileId;
    }

    public String getServiceId() {
        return serviceId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(profileId, serviceId);
    }

    @Override
    public String toString() {
        // Builds the output in two calls: the first adds the profile id and the serviceId label,
        // the second adds the service id and the closing brace.
        StringBuilder sb = StringBuilderFactory.create("class SwgVehicleJourneyParameters {\n", "    profileId: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.profileId), "\n", "    serviceId: ");
        return StringFormatter.format(sb, toIndentedString(this.serviceId), "\n", "}");
    }
}
