/*
 * Holds booking timestamps (booking date, maximum trip start date and server date, all Joda
 * DateTime values) together with a vehicle-in-range flag and a canceling-pre-auth flag, each keyed
 * by its JSON name through Gson. The other four fields can each be set by a setter or by a
 * chaining method that returns the instance. serverDate has neither, so within this class only
 * deserialization or reflection fills it. equals, hashCode and toString cover all five fields in
 * declaration order.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class SwgBooking {
    @SerializedName("bookingDate")
    private DateTime bookingDate = null;
    @SerializedName("maxTripStartDate")
    private DateTime maxTripStartDate = null;
    @SerializedName("serverDate")
    private DateTime serverDate = null;
    @SerializedName("isVehicleInRange")
    private Boolean isVehicleInRange = null;
    /**
     * The getter and setter for this flag drop the "Is" (getCancelingPreAuth,
     * setCancelingPreAuth), while the chaining method keeps the full field name; all three read or
     * write this same field.
     */
    @SerializedName("isCancelingPreAuth")
    private Boolean isCancelingPreAuth = null;

    private String toIndentedString(Object object) {
        if (object == null) {
            return "null";
        }

        return object.toString().replace("\n", "\n    ");
    }

    public SwgBooking bookingDate(DateTime bookingDate) {
        this.bookingDate = bookingDate;
        return this;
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
        SwgBooking other = (SwgBooking) obj;
        // Joda DateTime.equals compares both the instant and the chronology, time zone included.
        // The same moment expressed in two zones therefore makes two bookings unequal.
        if (!Objects.equals(this.bookingDate, other.bookingDate) || !Objects.equals(this.maxTripStartDate, other.maxTripStartDate) || !Objects.equals(this.serverDate, other.serverDate) || !Objects.equals(this.isVehicleInRange, other.isVehicleInRange) || !Objects.equals(this.isCancelingPreAuth, other.isCancelingPreAuth)) {
            equal = false;
        }
        return equal;
    }

    public DateTime getBookingDate() {
        return this.bookingDate;
    }

    /**
     * Returns the wrapper Boolean, so an absent flag stays null; unboxing that result into a
     * primitive boolean would throw NullPointerException.
     */
    public Boolean getCancelingPreAuth() {
        return this.isCancelingPreAuth;
    }

    public Boolean getIsVehicleInRange() {
        return this.isVehicleInRange;
    }

    public DateTime getMaxTripStartDate() {
        return this.maxTripStartDate;
    }

    public DateTime getServerDate() {
        return this.serverDate;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.bookingDate, this.maxTripStartDate, this.serverDate, this.isVehicleInRange, this.isCancelingPreAuth);
    }

    public SwgBooking isCancelingPreAuth(Boolean isCancelingPreAuth) {
        this.isCancelingPreAuth = isCancelingPreAuth;
        return this;
    }

    public SwgBooking isVehicleInRange(Boolean isVehicleInRange) {
        this.isVehicleInRange = isVehicleInRange;
        return this;
    }

    public SwgBooking maxTripStartDate(DateTime maxTripStartDate) {
        this.maxTripStartDate = maxTripStartDate;
        return this;
    }

    public void setBookingDate(DateTime bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setCancelingPreAuth(Boolean isCancelingPreAuth) {
        this.isCancelingPreAuth = isCancelingPreAuth;
    }

    public void setIsVehicleInRange(Boolean isVehicleInRange) {
        this.isVehicleInRange = isVehicleInRange;
    }

    public void setMaxTripStartDate(DateTime maxTripStartDate) {
        this.maxTripStartDate = maxTripStartDate;
    }

    @Override
    public String toString() {
        // Each DateTime is printed through Joda's toString, which gives ISO-8601 text, and a null
        // date prints as "null".
        StringBuilder appendAll = StringBuilderFactory.create("class SwgBooking {\n", "    bookingDate: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.bookingDate), "\n", "    maxTripStartDate: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.maxTripStartDate), "\n", "    serverDate: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.serverDate), "\n", "    isVehicleInRange: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.isVehicleInRange), "\n", "    isCancelingPreAuth: ");
        return
          StringFormatter.format(appendAll, toIndentedString(this.isCancelingPreAuth), "\n", "}");
    }
}
