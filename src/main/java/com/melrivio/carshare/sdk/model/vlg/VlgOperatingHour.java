/*
 * Holds one opening period as two Joda DateTime values. It builds them either by parsing date-time
 * strings from the API model or by taking the DateTime objects of the SwgOperatingHour model as
 * they are.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgOperatingHour;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.util.Objects;

import app.core.ApiOperatingHour;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * VlgOperatingHour represents a period of time during which a place is open.
 */

public class VlgOperatingHour {

    public DateTime opensAt = null;

    public DateTime closesAt = null;

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgOperatingHour vlgOperatingHour = (VlgOperatingHour) o;
        // Joda DateTime equality also compares the chronology, including the time zone. Two
        // periods covering the same instants but held in different zones are therefore not equal,
        // and the two constructors can produce such a pair.
        return Objects.equals(this.opensAt, vlgOperatingHour.opensAt) &&
                Objects.equals(this.closesAt, vlgOperatingHour.closesAt);
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares.
        return Objects.hash(opensAt, closesAt);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgOperatingHour {\n");
        sb.append("    opensAt: ").append(opensAt == null ? "null" : opensAt.toString().replace("\n", "\n    ")).append("\n");
        sb.append("    closesAt: ").append(closesAt == null ? "null" : closesAt.toString().replace("\n", "\n    ")).append("\n");
        sb.append('}');
        return sb.toString();
    }

    public VlgOperatingHour(ApiOperatingHour apiDuration) {
        // The shared API formatter is set to UTC, so the parsed value comes out in UTC. withZone
        // then moves it to the device's default zone without changing the instant; for example,
        // 10:00 UTC shows as 12:00 where the default zone is two hours ahead.
        this.opensAt = DateTime.parse(apiDuration.getOpensAt(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
        this.closesAt = DateTime.parse(apiDuration.getClosesAt(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
    }

    public VlgOperatingHour(SwgOperatingHour sDuration) {
        // Keeps the source DateTime objects and their zones, with no conversion to the default
        // zone.
        this.opensAt = sDuration.getOpensAt();
        this.closesAt = sDuration.getClosesAt();
    }


    /**
     * Get opensAt
     * @return opensAt
     */
    public DateTime getOpensAt() {
        return opensAt;
    }

    /**
     * Get closesAt
     * @return closesAt
     */
    public DateTime getClosesAt() {
        return closesAt;
    }
}
