/*
 * Wraps a single date string, read from the JSON key "possibleExtensionDate" into a field named
 * endDate. equals, hashCode and toString all rest on that one value.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

public class SwgBookingSBExtension {
    @SerializedName("possibleExtensionDate")
    private String endDate = null;

    private String toIndentedString(Object object) {
        if (object == null) {
            return "null";
        }

        return object.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Objects.equals treats two nulls as equal, so two instances with no date set compare
        // equal.
        return Objects.equals(this.endDate, ((SwgBookingSBExtension) obj).endDate);
    }

    public String getEndDate() {
        return this.endDate;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.endDate);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String toString() {
        // The printed label is "endDate", the Java field name, not the JSON key
        // "possibleExtensionDate".
        return StringFormatter.format(StringBuilderFactory.create("class SwgBookingSBExtension {\n", "    endDate: "), toIndentedString(this.endDate), "\n", "}");
    }
}
