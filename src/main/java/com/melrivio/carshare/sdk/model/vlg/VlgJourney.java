/*
 * Maps a car-share journey from one of three sources into a single mutable model: a stored
 * RlmJourney record, a SwgJourney or a SwgExtendedJourney. Each source constructor fills the
 * public fields, deriving the status and the allowed actions from the source's link relations and
 * booking or trip parts. The getters, the isOnBooking/isInTrip/isEmpty/isBleEmpty checks and
 * getRemainingBookingTime all read those fields afterwards. equals, hashCode, toString and clone
 * each cover the same 22 fields, so a new field must be added to all four to stay consistent.
 */
package com.melrivio.carshare.sdk.model.vlg;

import android.text.TextUtils;

import com.melrivio.carshare.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.carshare.sdk.model.swg.SwgJourney;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.util.Objects;

import app.core.RlmJourney;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;

/**
 * Holds one journey's state; the fields are public and also reachable through getters and setters,
 * and the field defaults (status UNKNOWN, isInZone true, other flags false) are what remain when a
 * source leaves a field unset.
 */
public class VlgJourney {

    /**
     * Phase of a journey. isOnBooking matches only ON_BOOK, while isInTrip treats both IN_TRIP and
     * ON_STOP_OVER as being in a trip.
     */
    public enum JourneyStatus {
        UNKNOWN,
        ON_BOOK,
        IN_TRIP,
        ON_STOP_OVER
    }

    public String id = null;
    public String vehicleId = null;
    public JourneyStatus status = JourneyStatus.UNKNOWN;
    public DateTime bookingExpiration = null;
    public Boolean isInZone = true;
    public Boolean isInRange = false;
    public Boolean isEngineOn = false;
    public Integer energyLevel = null;
    public Double lat = null;
    public Double lon = null;
    public Boolean canStartTrip = false;
    public Boolean canEndTrip = false;
    public Boolean canCancelBooking = false;
    public Boolean canPauseTrip = false;
    public Boolean canResumeTrip = false;
    public String bleDeviceName = null;
    public String bleSessionKey = null;
    public String bleToken = null;
    public DateTime lastActiveDate = null;
    public Boolean preAuthEnabled = false;
    public Boolean cancelingPreAuth = false;
    public Boolean bleDataSource = false;

    /**
     * Leaves every field at its declared default; clone starts from this and then copies each
     * field.
     */
    public VlgJourney() {
    }

    /**
     * Copies a stored record field by field. The status string must exactly match an enum constant
     * name, because valueOf throws on any other value.
     */
    public VlgJourney(RlmJourney rlmJourney) {
        id = rlmJourney.getId();
        vehicleId = rlmJourney.getVehicleId();
        status = JourneyStatus.valueOf(rlmJourney.getStatus());
        if (!TextUtils.isEmpty(rlmJourney.getBookingEndDate())) {
            // The API date string is parsed as UTC and then shifted to the device's default zone,
            // so the instant stays the same and only the displayed hour changes. A null or empty
            // string leaves bookingExpiration null.
            bookingExpiration = DateTime.parse(rlmJourney.getBookingEndDate(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone((DateTimeZone.getDefault()));
        }
        isInZone = rlmJourney.isInZone();
        isInRange = rlmJourney.isInRange();
        isEngineOn = rlmJourney.isEngineOn();
        energyLevel = rlmJourney.getEnergyLevel();
        lat = rlmJourney.getLat();
        lon = rlmJourney.getLon();
        canStartTrip = rlmJourney.getCanStartTrip();
        canEndTrip = rlmJourney.getCanEndTrip();
        canCancelBooking = rlmJourney.getCanCancelBooking();
        canPauseTrip = rlmJourney.getCanPauseTrip();
        canResumeTrip = rlmJourney.getCanResumeTrip();
        bleDeviceName = rlmJourney.getBleDeviceName();
        bleSessionKey = rlmJourney.getBleSessionKey();
        bleToken = rlmJourney.getBleToken();
        // Same UTC-to-local conversion as the booking end date; a null or empty string leaves
        // lastActiveDate null.
        if (!TextUtils.isEmpty(rlmJourney.getLastActiveDate())) {
            lastActiveDate = DateTime.parse(rlmJourney.getLastActiveDate(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone((DateTimeZone.getDefault()));
        }
        preAuthEnabled = rlmJourney.getPreAuthEnabled();
        cancelingPreAuth = rlmJourney.getCancelingPreAuth();
        bleDataSource = rlmJourney.getBleDataSource();
    }

    /**
     * Builds the journey from a SwgJourney. A null argument returns early and leaves every default
     * in place, so isEmpty is true.
     */
    public VlgJourney(SwgJourney swgJourney) {
        if (swgJourney == null) {
            return;
        }
        id = swgJourney.getId();
        vehicleId = swgJourney.getVehicleId();
        energyLevel = swgJourney.getEnergyLevel();
        // Link relations grant the actions: BOOKINGDELETE allows cancelling the booking and
        // TRIPCREATE allows starting a trip. A null rel list leaves both flags false.
        if (swgJourney.getRel() != null) {
            canCancelBooking = swgJourney.getRel().contains(SwgJourney.RelEnum.BOOKINGDELETE);
            canStartTrip = swgJourney.getRel().contains(SwgJourney.RelEnum.TRIPCREATE);
        }
        // The booking branch needs a booking, no trip, and at least one booking action. The trip
        // branch below fires only when there is a trip or rel is null or empty, and either of
        // those leaves both booking actions false. So at most one branch runs, and when neither
        // does the status stays UNKNOWN.
        if (swgJourney.getBooking() != null && (canStartTrip || canCancelBooking) && swgJourney.getTrip() == null) { // booking
            status = JourneyStatus.ON_BOOK;
            isInRange = swgJourney.getBooking().getIsVehicleInRange();
        }
        // Example: no trip and an empty rel list still lands here, setting isInZone false and
        // status IN_TRIP. In this constructor canResumeTrip keeps its default of false, so this
        // branch sets IN_TRIP.
        if (swgJourney.getTrip() != null || swgJourney.getRel() == null || swgJourney.getRel().isEmpty()) {  // trip
            isInZone = swgJourney.getTrip() != null ? swgJourney.getTrip().getInZone() : false;
            //  case Trip on StopOver
            if (canResumeTrip) {
                status = JourneyStatus.ON_STOP_OVER;
            } else {
                // case Trip OnGoing
                canEndTrip = true;
                canPauseTrip = true;
                canCancelBooking = false;
                status = JourneyStatus.IN_TRIP;
            }
        }
        if (swgJourney.getBooking() != null) {
            // The latest allowed trip start is taken directly as a DateTime, with no string
            // parsing or zone conversion.
            bookingExpiration = swgJourney.getBooking().getMaxTripStartDate();
        }
        if (swgJourney.getPosition() != null) {
            lat = swgJourney.getPosition().getLat();
            lon = swgJourney.getPosition().getLon();
        }
        // The engine counts as on only while a trip exists and rel is present without TRIPDELETE.
        // For example, a trip with rel [TRIPDELETE] gives false, and a trip with a null rel also
        // gives false.
        isEngineOn = (swgJourney.getTrip() != null && swgJourney.getRel() != null && !swgJourney.getRel().contains(SwgJourney.RelEnum.TRIPDELETE));
        preAuthEnabled = swgJourney.getPreAuthEnabled();
        if (swgJourney.getBooking() != null) {
            cancelingPreAuth = swgJourney.getBooking().getCancelingPreAuth();
        }
    }

    /**
     * Same derivation as the SwgJourney constructor, plus two additions: TRIPRESUME sets
     * canResumeTrip, and the BLE key fields are copied.
     */
    public VlgJourney(SwgExtendedJourney swgJourney) {
        if (swgJourney == null) {
            return;
        }
        id = swgJourney.getId();
        vehicleId = swgJourney.getVehicleId();
        energyLevel = swgJourney.getEnergyLevel();
        if (swgJourney.getRel() != null) {
            canCancelBooking = swgJourney.getRel().contains(SwgExtendedJourney.RelEnum.BOOKINGDELETE);
            canStartTrip = swgJourney.getRel().contains(SwgExtendedJourney.RelEnum.TRIPCREATE);
            // canResumeTrip must be set here, before the trip branch reads it. Example: a trip
            // with rel [TRIPRESUME] gives ON_STOP_OVER and leaves canEndTrip and canPauseTrip
            // false; a trip without it gives IN_TRIP.
            canResumeTrip = swgJourney.getRel().contains(SwgExtendedJourney.RelEnum.TRIPRESUME);
        }
        if (swgJourney.getBooking() != null && (canStartTrip || canCancelBooking) && swgJourney.getTrip() == null) { // booking
            status = JourneyStatus.ON_BOOK;
            isInRange = swgJourney.getBooking().getIsVehicleInRange();
        }
        if (swgJourney.getTrip() != null || swgJourney.getRel() == null || swgJourney.getRel().isEmpty()) {  // trip
            isInZone = swgJourney.getTrip() != null ? swgJourney.getTrip().getInZone() : false;
            //  case Trip on StopOver
            if (canResumeTrip) {
                status = JourneyStatus.ON_STOP_OVER;
            } else {
                // case Trip OnGoing
                canEndTrip = true;
                canPauseTrip = true;
                canCancelBooking = false;
                status = JourneyStatus.IN_TRIP;
            }
        }
        if (swgJourney.getBooking() != null) {
            bookingExpiration = swgJourney.getBooking().getMaxTripStartDate();
        }
        if (swgJourney.getPosition() != null) {
            lat = swgJourney.getPosition().getLat();
            lon = swgJourney.getPosition().getLon();
        }
        // The key's device name, session key and token are copied together. When the key is absent
        // all three stay null, so isBleEmpty returns true.
        if (swgJourney.getKey() != null) {
            bleDeviceName = swgJourney.getKey().getDeviceName();
            bleSessionKey = swgJourney.getKey().getSessionKey();
            bleToken = swgJourney.getKey().getToken();
        }
        isEngineOn = (swgJourney.getTrip() != null && swgJourney.getRel() != null && !swgJourney.getRel().contains(SwgExtendedJourney.RelEnum.TRIPDELETE));
        preAuthEnabled = swgJourney.getPreAuthEnabled();
        if (swgJourney.getBooking() != null) {
            cancelingPreAuth = swgJourney.getBooking().getCancelingPreAuth();
        }
    }

    /**
     * Get id
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Get vehicleId
     *
     * @return vehicleId
     */
    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Get status
     *
     * @return status
     */
    public JourneyStatus getStatus() {
        return status;
    }

    public void setStatus(JourneyStatus status) {
        this.status = status;
    }

    /**
     * Get bookingExpiration
     *
     * @return bookingExpiration
     */
    public DateTime getBookingExpiration() {
        return bookingExpiration;
    }

    /**
     * Time from now until bookingExpiration, only while the status is ON_BOOK; every other status
     * gives zero. An expiration already in the past gives a negative duration, because Duration
     * subtracts the start from the end.
     */
    public Duration getRemainingBookingTime() {
        if (status == JourneyStatus.ON_BOOK) {
            return new Duration(new DateTime(), this.bookingExpiration);
        } else {
            return new Duration(0L);
        }
    }

    public void setBookingExpiration(DateTime bookingExpiration) {
        this.bookingExpiration = bookingExpiration;
    }

    /**
     * Get isInZone
     *
     * @return isInZone
     */
    public boolean isInZone() {
        // Unboxes the Boolean field, so the field has to be non-null when this is called.
        return isInZone;
    }

    public void setInZone(boolean inZone) {
        isInZone = inZone;
    }

    /**
     * Get isInRange
     *
     * @return isInRange
     */
    public boolean isInRange() {
        return isInRange;
    }

    public void setInRange(boolean inRange) {
        isInRange = inRange;
    }

    /**
     * Get isEngineOn
     *
     * @return isEngineOn
     */
    public boolean isEngineOn() {
        return isEngineOn;
    }

    public void setEngineOn(boolean engineOn) {
        isEngineOn = engineOn;
    }

    /**
     * Get energyLevel
     *
     * @return energyLevel
     */
    public Integer getEnergyLevel() {
        return energyLevel;
    }

    public void setEnergyLevel(Integer energyLevel) {
        this.energyLevel = energyLevel;
    }

    /**
     * Get lat
     *
     * @return lat
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * Get lon
     *
     * @return lon
     */
    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    /**
     * Get canStartTrip
     *
     * @return canStartTrip
     */
    public Boolean getCanStartTrip() {
        return canStartTrip;
    }

    public void setCanStartTrip(Boolean canStartTrip) {
        this.canStartTrip = canStartTrip;
    }

    /**
     * Get canEndTrip
     *
     * @return canEndTrip
     */
    public Boolean getCanEndTrip() {
        return canEndTrip;
    }

    public void setCanEndTrip(Boolean canEndTrip) {
        this.canEndTrip = canEndTrip;
    }

    /**
     * Get canCancelBooking
     *
     * @return canCancelBooking
     */
    public Boolean getCanCancelBooking() {
        return canCancelBooking;
    }

    public void setCanCancelBooking(Boolean canCancelBooking) {
        this.canCancelBooking = canCancelBooking;
    }

    /**
     * Get canPauseTrip
     *
     * @return canPauseTrip
     */
    public Boolean getCanPauseTrip() {
        return canPauseTrip;
    }

    public void setCanPauseTrip(Boolean canPauseTrip) {
        this.canPauseTrip = canPauseTrip;
    }

    /**
     * Get canResumeTrip
     *
     * @return canResumeTrip
     */
    public Boolean getCanResumeTrip() {
        return canResumeTrip;
    }

    public void setCanResumeTrip(Boolean canResumeTrip) {
        this.canResumeTrip = canResumeTrip;
    }

    /**
     * True only in the ON_BOOK status; it does not look at bookingExpiration.
     */
    public boolean isOnBooking() {
        return this.status == JourneyStatus.ON_BOOK;
    }

    public boolean isInTrip() {
        return this.status == JourneyStatus.IN_TRIP || this.status == JourneyStatus.ON_STOP_OVER;
    }

    /**
     * A journey with a null or empty id counts as empty, which is the state the Swg constructors
     * leave when given null.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(id);
    }

    public String getBleDeviceName() {
        return bleDeviceName;
    }

    public void setBleDeviceName(String bleDeviceName) {
        this.bleDeviceName = bleDeviceName;
    }

    public String getBleSessionKey() {
        return bleSessionKey;
    }

    public void setBleSessionKey(String bleSessionKey) {
        this.bleSessionKey = bleSessionKey;
    }

    public String getBleToken() {
        return bleToken;
    }

    public void setBleToken(String bleToken) {
        this.bleToken = bleToken;
    }

    /**
     * True if any one of the three BLE values is null or empty; a usable key needs all three.
     */
    public boolean isBleEmpty() {
        return TextUtils.isEmpty(bleDeviceName) || TextUtils.isEmpty(bleSessionKey) || TextUtils.isEmpty(bleToken);
    }

    public DateTime getLastActiveDate() {
        return lastActiveDate;
    }

    public void setLastActiveDate(DateTime lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    /**
     * @return is eligible to pre authorization to pay feature
     */
    public Boolean getPreAuthEnabled() {
        // Maps a null field to false. equals and hashCode read the raw field, so a journey with
        // null here is not equal to one with false.
        return preAuthEnabled == null ? Boolean.FALSE : preAuthEnabled;
    }

    public void setPreAuthEnabled(Boolean preAuthEnabled) {
        this.preAuthEnabled = preAuthEnabled;
    }

    /**
     * @return is pre authorization canceling
     */
    public Boolean getCancelingPreAuth() {
        return cancelingPreAuth == null ? Boolean.FALSE : cancelingPreAuth;
    }

    public void setCancelingPreAuth(Boolean cancelingPreAuth) {
        this.cancelingPreAuth = cancelingPreAuth;
    }

    /**
     * @return ble data source enabled
     */
    public Boolean getBleDataSource() {
        return bleDataSource;
    }

    public void setBleDataSource(Boolean bleDataSource) {
        this.bleDataSource = bleDataSource;
    }


    /**
     * Compares all 22 fields through Objects.equals, reading the fields directly rather than
     * through the null-defaulting getters.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgJourney journey = (VlgJourney) o;
        return Objects.equals(this.id, journey.id) &&
                Objects.equals(this.vehicleId, journey.vehicleId) &&
                Objects.equals(this.status, journey.status) &&
                Objects.equals(this.bookingExpiration, journey.bookingExpiration) &&
                Objects.equals(this.isInZone, journey.isInZone) &&
                Objects.equals(this.isInRange, journey.isInRange) &&
                Objects.equals(this.isEngineOn, journey.isEngineOn) &&
                Objects.equals(this.energyLevel, journey.energyLevel) &&
                Objects.equals(this.lat, journey.lat) &&
                Objects.equals(this.lon, journey.lon) &&
                Objects.equals(this.canStartTrip, journey.canStartTrip) &&
                Objects.equals(this.canEndTrip, journey.canEndTrip) &&
                Objects.equals(this.canCancelBooking, journey.canCancelBooking) &&
                Objects.equals(this.canPauseTrip, journey.canPauseTrip) &&
                Objects.equals(this.canResumeTrip, journey.canResumeTrip) &&
                Objects.equals(this.bleDeviceName, journey.bleDeviceName) &&
                Objects.equals(this.bleSessionKey, journey.bleSessionKey) &&
                Objects.equals(this.bleToken, journey.bleToken) &&
                Objects.equals(this.lastActiveDate, journey.lastActiveDate) &&
                Objects.equals(this.preAuthEnabled, journey.preAuthEnabled) &&
                Objects.equals(this.cancelingPreAuth, journey.cancelingPreAuth) &&
                Objects.equals(this.bleDataSource, journey.bleDataSource);
    }

    @Override
    public int hashCode() {
        // Hashes the same 22 fields that equals compares, so equal journeys always share a hash.
        return Objects.hash(id, vehicleId, status, bookingExpiration, isInZone, isInRange, isEngineOn, energyLevel, lat, lon, canStartTrip, canEndTrip, canCancelBooking, canPauseTrip, canResumeTrip, bleDeviceName, bleSessionKey, bleToken, lastActiveDate, preAuthEnabled, cancelingPreAuth, bleDataSource);
    }

    /**
     * Indents every line after the first by four extra spaces, so a nested multi-line toString
     * lines up inside this block; a null value prints as "null".
     */
    public final String toIndentedString(java.lang.Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public String toString() {
        // The last two labels differ from the field names (isCancelingPreAuth, isBleDataSource),
        // but the values are those of cancelingPreAuth and bleDataSource.
        return "class VlgJourney {\n" +
                "    id: " + toIndentedString(id) + "\n" +
                "    vehicleId: " + toIndentedString(vehicleId) + "\n" +
                "    status: " + toIndentedString(status) + "\n" +
                "    bookingExpiration: " + toIndentedString(bookingExpiration) + "\n" +
                "    isInZone: " + toIndentedString(isInZone) + "\n" +
                "    isInRange: " + toIndentedString(isInRange) + "\n" +
                "    isEngineOn: " + toIndentedString(isEngineOn) + "\n" +
                "    energyLevel: " + toIndentedString(energyLevel) + "\n" +
                "    lat: " + toIndentedString(lat) + "\n" +
                "    lon: " + toIndentedString(lon) + "\n" +
                "    canStartTrip: " + toIndentedString(canStartTrip) + "\n" +
                "    canEndTrip: " + toIndentedString(canEndTrip) + "\n" +
                "    canCancelBooking: " + toIndentedString(canCancelBooking) + "\n" +
                "    canPauseTrip: " + toIndentedString(canPauseTrip) + "\n" +
                "    canResumeTrip: " + toIndentedString(canResumeTrip) + "\n" +
                "    bleDeviceName: " + toIndentedString(bleDeviceName) + "\n" +
                "    bleSessionKey: " + toIndentedString(bleSessionKey) + "\n" +
                "    bleToken: " + toIndentedString(bleToken) + "\n" +
                "    lastActiveDate: " + toIndentedString(lastActiveDate) + "\n" +
                "    preAuthEnabled: " + toIndentedString(preAuthEnabled) + "\n" +
                "    isCancelingPreAuth: " + toIndentedString(cancelingPreAuth) + "\n" +
                "    isBleDataSource: " + toIndentedString(bleDataSource) + "\n" +
                "}";
    }

    @Override
    public VlgJourney clone() {
        VlgJourney journey = new VlgJourney();
        journey.setId(id);
        journey.setVehicleId(vehicleId);
        journey.setStatus(status);
        journey.setBookingExpiration(bookingExpiration);
        journey.setInZone(isInZone);
        journey.setInRange(isInRange);
        journey.setEngineOn(isEngineOn);
        journey.setEnergyLevel(energyLevel);
        journey.setLat(lat);
        journey.setLon(lon);
        journey.setCanStartTrip(canStartTrip);
        journey.setCanEndTrip(canEndTrip);
        journey.setCanCancelBooking(canCancelBooking);
        journey.setCanPauseTrip(canPauseTrip);
        journey.setCanResumeTrip(canResumeTrip);
        journey.setBleDeviceName(bleDeviceName);
        journey.setBleSessionKey(bleSessionKey);
        journey.setBleToken(bleToken);
        journey.setLastActiveDate(lastActiveDate);
        journey.setPreAuthEnabled(preAuthEnabled);
        journey.setCancelingPreAuth(cancelingPreAuth);
        journey.setBleDataSource(bleDataSource);
        return journey;
    }

}
