/*
 * Gson fills the journey fields by their serialized names, with booking, trip and position as
 * nested models, and the getters return them as stored. No setters or equals exist, so journeys
 * compare by identity.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A journey of the user: its booking or trip, the vehicle, and the actions (rel) the server
 * allows now.
 */
public class SwgJourney {
    @SerializedName("id")
    private String id = null;
    @SerializedName("vehicleId")
    private String vehicleId = null;
    @SerializedName("energyLevel")
    private Integer energyLevel = null;
    /**
     * Null when rel is absent, so code testing for an action must check for null before calling
     * contains.
     */
    @SerializedName("rel")
    private List<RelEnum> rel = null;
    @SerializedName("booking")
    private SwgBooking booking = null;
    @SerializedName("trip")
    private SwgTrip trip = null;
    @SerializedName("position")
    private SwgPosition position = null;
    /**
     * Boxed Boolean, so null means the body didn't say.
     */
    @SerializedName("preAuthEnabled")
    private Boolean preAuthEnabled = null;

    /**
     * An action the server allows on the journey; an unknown value is read as null.
     */
    public enum RelEnum {
        /**
         * Holds three actions; SwgExtendedJourney.RelEnum adds tripResume, which this enum reads
         * as null.
         */
        @SerializedName("bookingDelete")
        BOOKINGDELETE,
        @SerializedName("tripCreate")
        TRIPCREATE,
        @SerializedName("tripDelete")
        TRIPDELETE
    }

    public String getId() {
        return id;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public Integer getEnergyLevel() {
        return energyLevel;
    }

    public List<RelEnum> getRel() {
        return rel;
    }

    public SwgBooking getBooking() {
        return booking;
    }

    public SwgTrip getTrip() {
        return trip;
    }

    public SwgPosition getPosition() {
        return position;
    }

    public Boolean getPreAuthEnabled() {
        return preAuthEnabled;
    }
}
