/*
 * Gson maps the streetAddress JSON member onto the one field. The getter is the only way to read
 * it, and equals, hashCode and toString all depend on that single value.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * Postal address, as one street address line.
 */
public class SwgAddress {
    @SerializedName("streetAddress")
    private String streetAddress = null;

    public String getStreetAddress() {
        return streetAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgAddress other = (SwgAddress) o;
        // Two addresses are equal when both street lines are null or are equal strings.
        return Objects.equals(this.streetAddress, other.streetAddress);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the one field keeps hashCode consistent with equals.
        return Objects.hash(streetAddress);
    }

    @Override
    public String toString() {
        // The output is three lines: the class header, the indented streetAddress, and the closing
        // brace.
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgAddress {\n");
        sb.append("    streetAddress: ").append(toIndentedString(streetAddress)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns "null" for null and indents embedded newlines by four spaces so nested values line up.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
