/*
 * Carries one opening interval as two Joda DateTime values read from the JSON keys opensAt and
 * closesAt. The two values are stored exactly as given, and either may be null. Equality, hashing
 * and the printed form all use both values.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;
import app.core.StringBuilderUtils;

import org.joda.time.DateTime;

public class SwgOperatingHour {
    @SerializedName("opensAt")
    private DateTime opensAt = null;

    @SerializedName("closesAt")
    private DateTime closesAt = null;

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
     * Get closesAt
     *
     * @return closesAt
     **/
    public DateTime getClosesAt() {
        return closesAt;
    }

    /**
     * Get opensAt
     *
     * @return opensAt
     **/
    public DateTime getOpensAt() {
        return opensAt;
    }


    public void setClosesAt(DateTime closesAt) {
        this.closesAt = closesAt;
    }

    public void setOpensAt(DateTime opensAt) {
        this.opensAt = opensAt;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgOperatingHour operatingHours = (SwgOperatingHour) o;
        // Joda DateTime equality also compares chronology, which includes the time zone. The same
        // instant expressed in two zones therefore makes two operating hours unequal.
        return Objects.equals(this.opensAt, operatingHours.opensAt) &&
                Objects.equals(this.closesAt, operatingHours.closesAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(opensAt, closesAt);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilderFactory.start("class SwgOperatingHour {\n", "    opensAt: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(opensAt), "\n", "    closesAt: ");
        // A DateTime's toString is its single-line ISO-8601 form, so here toIndentedString changes
        // nothing except turning null into "null".
        return StringFormatter.finish(sb, toIndentedString(closesAt), "\n", "}");
    }
}
