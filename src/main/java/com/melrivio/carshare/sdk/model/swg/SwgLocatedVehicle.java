/*
 * Holds one vehicle as a JSON object with the keys status, description and location, which Gson
 * fills through the @SerializedName fields. Each field can be set by a plain setter or by a
 * same-named method that returns this, so calls chain, as in new
 * SwgLocatedVehicle().status(s).location(l). equals and hashCode both use all three fields.
 * toString nests each part's own toString, indented one level.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;
import app.core.StringBuilderUtils;

public class SwgLocatedVehicle {

    @SerializedName("status")
    private SwgVehicleStatus status = null;

    @SerializedName("description")
    private SwgVehicleDetails description = null;

    @SerializedName("location")
    private SwgLocation location = null;



    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Only line breaks after the first get indented. A nested value printing "class
        // SwgLocation {\n    address: x\n}" comes back with its inner lines shifted 4 more spaces,
        // so nested objects line up under their label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Get description
     *
     * @return description
     **/
     public SwgVehicleDetails getDescription() {
        return description;
    }

     /**
     * Get location
     *
     * @return location
     **/
     public SwgLocation getLocation() {
        return location;
    }

    /**
     * Get status
     *
     * @return status
     **/
     public SwgVehicleStatus getStatus() {
        return status;
    }

    public void setDescription(SwgVehicleDetails description) {
        this.description = description;
    }

    public void setLocation(SwgLocation location) {
        this.location = location;
    }

    public void setStatus(SwgVehicleStatus status) {
        this.status = status;
    }

    public SwgLocatedVehicle status(SwgVehicleStatus status) {
        this.status = status;
        return this;
    }


    public SwgLocatedVehicle description(SwgVehicleDetails description) {
        this.description = description;
        return this;
    }

    public SwgLocatedVehicle location(SwgLocation location) {
        this.location = location;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass rather than instanceof means a subclass instance is never equal to a
        // plain SwgLocatedVehicle, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgLocatedVehicle vehicles = (SwgLocatedVehicle) o;
        // Objects.equals treats two null fields as equal. Two freshly built objects with nothing
        // set therefore compare equal and, through Objects.hash, share a hash code.
        return Objects.equals(this.status, vehicles.status) &&
                Objects.equals(this.description, vehicles.description) &&
                Objects.equals(this.location, vehicles.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, description, location);
    }

    @Override
    public String toString() {
        // The header, each label and each value run through toIndentedString are handed to the
        // app.core builder helpers in field order, and a null field prints as the word null.
        StringBuilder sb = StringBuilderFactory.start("class SwgLocatedVehicle {\n", "    status: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(status), "\n", "    description: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(description), "\n", "    location: ");
        return StringFormatter.finish(sb, toIndentedString(location), "\n", "}");
    }
}
