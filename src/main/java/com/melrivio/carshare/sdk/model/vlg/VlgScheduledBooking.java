/*
 * Holds a scheduled trip request in the app's own form, built in one call from values that are
 * already parsed. The constructor turns the status text into StatusEnum, so the raw string is
 * never stored. Fields are public and mutable, and equals and hashCode cover all nine of them.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * A scheduled trip request as the app shows it: where (centre and radius in metres) and when a
 * vehicle is wanted, its state, and the journey and vehicle once one is assigned.
 */
public class VlgScheduledBooking {
    public String id = null;
    public DateTime startDate = null;
    public DateTime creationDate = null;
    public Double latitude = null;
    public Double longitude = null;
    public Integer radius = null;
    public StatusEnum status = null;
    public String journeyId = null;
    public String vehicleId = null;

    /**
     * State of a request; the text is the server's.
     */
    public enum StatusEnum {
        /**
         * Each constant's value is the exact text it matches, ignoring case; UNKNOWN also matches
         * the text UNKNOWN.
         */
        PENDING("PENDING"),
        ALERT("ALERT"),
        CONFIRMED("CONFIRMED"),
        CANCELLED("CANCELLED"),
        UNKNOWN("UNKNOWN");

        private String value;

        StatusEnum(String value) {
            this.value = value;
        }

        /**
         * Case-insensitive match; null or unlisted text gives UNKNOWN.
         */
        public static StatusEnum fromValue(String text) {
            // Walks the constants in declaration order and returns the first match; e.g.
            // "Confirmed" gives CONFIRMED, and "DONE" gives UNKNOWN.
            for (StatusEnum b : StatusEnum.values()) {
                // equalsIgnoreCase returns false for a null argument, so null text falls through
                // every constant to the UNKNOWN return.
                if (String.valueOf(b.value).equalsIgnoreCase(text)) {
                    return b;
                }
            }
            return UNKNOWN;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Values are stored as given and only status is converted; nothing checks that latitude,
     * longitude or radius are present.
     */
    public VlgScheduledBooking(String id, DateTime startDate, DateTime creationDate, Double latitude, Double longitude,
                               Integer radius, String status, String journeyId, String vehicleId) {
        this.id = id;
        this.startDate = startDate;
        this.creationDate = creationDate;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        // A null or unlisted status becomes UNKNOWN here, so status is never null after this
        // constructor.
        this.status = StatusEnum.fromValue(status);
        this.journeyId = journeyId;
        this.vehicleId = vehicleId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgScheduledBooking other = (VlgScheduledBooking) o;
        // Status is compared as an enum, so two bookings built from "pending" and "PENDING" are
        // equal.
        return Objects.equals(this.id, other.id) &&
                Objects.equals(this.startDate, other.startDate) &&
                Objects.equals(this.creationDate, other.creationDate) &&
                Objects.equals(this.latitude, other.latitude) &&
                Objects.equals(this.longitude, other.longitude) &&
                Objects.equals(this.radius, other.radius) &&
                Objects.equals(this.status, other.status) &&
                Objects.equals(this.journeyId, other.journeyId) &&
                Objects.equals(this.vehicleId, other.vehicleId);
    }

    public String getId() {
        return id;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public StatusEnum getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, startDate, creationDate, latitude, longitude, radius, status, journeyId, vehicleId);
    }
}
