/*
 * Gson reads the journey's fields and its nested Key by serialized name. The getters return the
 * stored objects and lists themselves, so a caller changing the rel list changes this journey. Its
 * RelEnum is a separate type from SwgJourney.RelEnum and adds TRIPRESUME, so values of one can't
 * be used as the other.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's current journey as SwgJourney gives it, with the Bluetooth key of the vehicle's box
 * and the resume action.
 */
public class SwgExtendedJourney {
    @SerializedName("id")
    private String id = null;
    @SerializedName("vehicleId")
    private String vehicleId = null;
    /**
     * Boxed Integer, null when missing.
     */
    @SerializedName("energyLevel")
    private Integer energyLevel = null;
    /**
     * Null when the body has no rel member and an empty list when it is []; check both before
     * looking for an action.
     */
    @SerializedName("rel")
    private List<RelEnum> rel = null;
    @SerializedName("booking")
    private SwgBooking booking = null;
    @SerializedName("trip")
    private SwgTrip trip = null;
    @SerializedName("position")
    private SwgPosition position = null;
    @SerializedName("preAuthEnabled")
    private Boolean preAuthEnabled = null;
    /**
     * Null when the journey carries no key member.
     */
    @SerializedName("key")
    private Key key = null;

    /**
     * An action the server allows on the journey; an unknown value is read as null.
     */
    public enum RelEnum {
        @SerializedName("bookingDelete")
        BOOKINGDELETE,
        @SerializedName("tripCreate")
        TRIPCREATE,
        @SerializedName("tripDelete")
        TRIPDELETE,
        @SerializedName("tripResume")
        TRIPRESUME
    }

    /**
     * What the app needs to talk to the vehicle's Bluetooth box.
     */
    public static class Key {
        /**
         * Key is a nested static class, so Gson can build it without an enclosing journey; all
         * three strings are null when absent.
         */
        @SerializedName("deviceName")
        private String deviceName = null;
        @SerializedName("sessionKey")
        private String sessionKey = null;
        @SerializedName("token")
        private String token = null;

        public String getDeviceName() {
            return deviceName;
        }

        public String getSessionKey() {
            return sessionKey;
        }

        public String getToken() {
            return token;
        }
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

    public Key getKey() {
        return key;
    }
}
