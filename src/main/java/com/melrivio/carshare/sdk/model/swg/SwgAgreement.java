/*
 * Gson reads cityId and the acceptance date into the two fields. isValid checks that both are
 * present, and equals, hashCode and toString use the same pair.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;
import org.joda.time.DateTime;

/**
 * A city's terms of use accepted by the user, and when.
 */
public class SwgAgreement {
    @SerializedName("cityId")
    private String cityId = null;
    @SerializedName("date")
    private DateTime date = null;

    /**
     * An agreement needs both the city and the date it was accepted.
     */
    public boolean isValid() {
        return cityId != null && date != null;
    }

    public String getCityId() {
        return cityId;
    }

    public DateTime getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgAgreement other = (SwgAgreement) o;
        // Joda DateTime.equals compares both instant and chronology, time zone included. So the
        // same moment read with different offsets makes two agreements unequal.
        return Objects.equals(this.cityId, other.cityId) &&
                Objects.equals(this.date, other.date);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal agreements hash alike.
        return Objects.hash(cityId, date);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgAgreement {\n");
        sb.append("    cityId: ").append(toIndentedString(cityId)).append("\n");
        // A null date prints as null through toIndentedString rather than failing.
        sb.append("    date: ").append(toIndentedString(date)).append("\n");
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
