/*
 * Stores one trip's state as a Realm object: identity, status, position, energy, the allowed trip
 * actions, Bluetooth session data and two timestamps. Every field is a String or a boxed type, so
 * any of them can hold null, and the accessors are plain field reads and writes that implement
 * SettingsAccessor. The no-argument constructor sets defaults. The VlgJourney constructor sets the
 * same defaults and then copies the journey, storing its status as the enum constant's name and
 * its two DateTime values as UTC strings. equals, hashCode and toString all read through the
 * getters.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Journey object represent trip related data
 */
public class RlmJourney extends RealmObject implements SettingsAccessor {
    public String id;
    public String vehicleId;
    /**
     * When built from a VlgJourney, holds the result of name() on that journey's status enum
     * constant.
     */
    public String status;
    /**
     * Fields with an "is" prefix drop it in their setters, as in setInZone, setEngineOn and
     * setCancelingPreAuth.
     */
    public Boolean isInZone;
    public Boolean isInRange;
    public Boolean isEngineOn;
    /**
     * Null means no value was set; the default is null, not zero.
     */
    public Integer energyLevel;
    /**
     * Latitude and longitude stay null until set, so a missing position differs from 0.0.
     */
    public Double lat;
    public Double lon;
    public Boolean canStartTrip;
    public Boolean canEndTrip;
    public Boolean canCancelBooking;
    public Boolean canPauseTrip;
    public Boolean canResumeTrip;
    /**
     * When copied from a VlgJourney, holds its booking expiration printed by the API date-time
     * formatter in UTC, or stays null if the source had none.
     */
    public String bookingEndDate;
    public String bleDeviceName;
    public String bleSessionKey;
    public String bleToken;
    /**
     * Filled the same way as bookingEndDate, from the source's last active date.
     */
    public String lastActiveDate;
    public Boolean preAuthEnabled;
    public Boolean isCancelingPreAuth;
    /**
     * Read through getBleDataSource and written through setBleDataSource.
     */
    public Boolean isBleDataSource;

    /**
     * Leaves eight strings plus the energy level and both coordinates null, and sets all eleven
     * flags to false.
     */
    public RlmJourney() {
        // For a Realm proxy subclass, the object context is injected before any default below is
        // written.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(null);
        setVehicleId(null);
        setStatus(null);
        // false autoboxes to Boolean.FALSE, so the flags start non-null, unlike the string fields.
        setInZone(false);
        setInRange(false);
        setEngineOn(false);
        setEnergyLevel(null);
        setLat(null);
        setLon(null);
        setCanStartTrip(false);
        setCanEndTrip(false);
        setCanCancelBooking(false);
        setCanPauseTrip(false);
        setCanResumeTrip(false);
        setBookingEndDate(null);
        setBleDeviceName(null);
        setBleSessionKey(null);
        setBleToken(null);
        setLastActiveDate(null);
        setPreAuthEnabled(false);
        setCancelingPreAuth(false);
        setBleDataSource(false);
    }

    /**
     * @see VlgJourney#getId()
     */
    @Override
    public String getId() {
        return this.id;
    }

    /**
     * @see VlgJourney#getVehicleId()
     */
    @Override
    public String getVehicleId() {
        return this.vehicleId;
    }

    /**
     * @see VlgJourney#getStatus()
     */
    @Override
    public String getStatus() {
        return this.status;
    }

    /**
     * @see VlgJourney#isInZone()
     */
    @Override
    public Boolean isInZone() {
        // Returns a Boolean, so unboxing it to boolean throws NullPointerException if null was
        // stored; the other flag getters behave the same way.
        return this.isInZone;
    }

    /**
     * @see VlgJourney#isInRange()
     */
    @Override
    public Boolean isInRange() {
        return this.isInRange;
    }

    /**
     * @see VlgJourney#isEngineOn()
     */
    @Override
    public Boolean isEngineOn() {
        return this.isEngineOn;
    }

    /**
     * @see VlgJourney#getEnergyLevel()
     */
    @Override
    public Integer getEnergyLevel() {
        return this.energyLevel;
    }

    /**
     * @see VlgJourney#getLat()
     */
    @Override
    public Double getLat() {
        return this.lat;
    }

    /**
     * @see VlgJourney#getLon()
     */
    @Override
    public Double getLon() {
        return this.lon;
    }

    /**
     * @see VlgJourney#getCanStartTrip()
     */
    @Override
    public Boolean getCanStartTrip() {
        return this.canStartTrip;
    }

    /**
     * @see VlgJourney#getCanEndTrip()
     */
    @Override
    public Boolean getCanEndTrip() {
        return this.canEndTrip;
    }

    /**
     * @see VlgJourney#getCanCancelBooking()
     */
    @Override
    public Boolean getCanCancelBooking() {
        return this.canCancelBooking;
    }

    @Override
    public Boolean getBleDataSource() {
        // Reads the isBleDataSource field.
        return isBleDataSource;
    }

    /**
     * @see VlgJourney#getBookingExpiration()
     */
    @Override
    public String getBookingEndDate() {
        // Returns the formatted UTC string, while the source journey gives the same instant as a
        // DateTime through getBookingExpiration.
        return this.bookingEndDate;
    }

    @Override
    public String getBleDeviceName() {
        return bleDeviceName;
    }

    @Override
    public void setBleDeviceName(String bleDeviceName) {
        this.bleDeviceName = bleDeviceName;
    }

    @Override
    public String getBleSessionKey() {
        return bleSessionKey;
    }

    @Override
    public void setBleSessionKey(String bleSessionKey) {
        this.bleSessionKey = bleSessionKey;
    }

    @Override
    public String getBleToken() {
        return this.bleToken;
    }

    @Override
    public void setBleToken(String bleToken) {
        this.bleToken = bleToken;
    }

    /**
     * @see VlgJourney#getLastActiveDate()
     */
    @Override
    public String getLastActiveDate() {
        return this.lastActiveDate;
    }

    @Override
    public Boolean getCanPauseTrip() {
        return canPauseTrip;
    }

    @Override
    public Boolean getCanResumeTrip() {
        return canResumeTrip;
    }

    @Override
    public Boolean getPreAuthEnabled() {
        return preAuthEnabled;
    }

    @Override
    public Boolean getCancelingPreAuth() {
        // Reads the isCancelingPreAuth field.
        return isCancelingPreAuth;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void setInZone(Boolean inZone) {
        isInZone = inZone;
    }

    @Override
    public void setInRange(Boolean inRange) {
        isInRange = inRange;
    }

    @Override
    public void setCanPauseTrip(Boolean canPauseTrip) {
        this.canPauseTrip = canPauseTrip;
    }

    @Override
    public void setCanResumeTrip(Boolean canResumeTrip) {
        this.canResumeTrip = canResumeTrip;
    }

    @Override
    public void setEngineOn(Boolean engineOn) {
        isEngineOn = engineOn;
    }

    @Override
    public void setEnergyLevel(Integer energyLevel) {
        this.energyLevel = energyLevel;
    }

    @Override
    public void setLat(Double lat) {
        this.lat = lat;
    }

    @Override
    public void setLon(Double lon) {
        this.lon = lon;
    }

    @Override
    public void setCanStartTrip(Boolean canStartTrip) {
        this.canStartTrip = canStartTrip;
    }

    @Override
    public void setCanEndTrip(Boolean canEndTrip) {
        this.canEndTrip = canEndTrip;
    }

    @Override
    public void setCanCancelBooking(Boolean canCancelBooking) {
        this.canCancelBooking = canCancelBooking;
    }

    @Override
    public void setBookingEndDate(String bookingEndDate) {
        this.bookingEndDate = bookingEndDate;
    }

    @Override
    public void setLastActiveDate(String lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    @Override
    public void setPreAuthEnabled(Boolean preAuthEnabled) {
        this.preAuthEnabled = preAuthEnabled;
    }

    @Override
    public void setCancelingPreAuth(Boolean cancelingPreAuth) {
        isCancelingPreAuth = cancelingPreAuth;
    }

    @Override
    public void setBleDataSource(Boolean fromDevice) {
        // The parameter is named fromDevice, but it is stored in isBleDataSource.
        isBleDataSource = fromDevice;
    }

    /**
     * Prints null as "null" and indents each later line of a multi-line value by four more spaces,
     * so "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so an instance of any subclass, a Realm proxy included,
        // never equals a plain RlmJourney.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RlmJourney journey = (RlmJourney) o;
        // Compares all 22 values through the getters. Objects.equals treats two nulls as equal,
        // and the Double fields use Double.equals, so NaN equals NaN while 0.0 differs from -0.0.
        return Objects.equals(getId(), journey.getId()) &&
                Objects.equals(getVehicleId(), journey.getVehicleId()) &&
                Objects.equals(getStatus(), journey.getStatus()) &&
                Objects.equals(isInZone(), journey.isInZone()) &&
                Objects.equals(isInRange(), journey.isInRange()) &&
                Objects.equals(isEngineOn(), journey.isEngineOn()) &&
                Objects.equals(getEnergyLevel(), journey.getEnergyLevel()) &&
                Objects.equals(getLat(), journey.getLat()) &&
                Objects.equals(getLon(), journey.getLon()) &&
                Objects.equals(getCanStartTrip(), journey.getCanStartTrip()) &&
                Objects.equals(getCanEndTrip(), journey.getCanEndTrip()) &&
                Objects.equals(getCanCancelBooking(), journey.getCanCancelBooking()) &&
                Objects.equals(getCanPauseTrip(), journey.getCanPauseTrip()) &&
                Objects.equals(getCanResumeTrip(), journey.getCanResumeTrip()) &&
                Objects.equals(getBookingEndDate(), journey.getBookingEndDate()) &&
                Objects.equals(getBleDeviceName(), journey.getBleDeviceName()) &&
                Objects.equals(getBleSessionKey(), journey.getBleSessionKey()) &&
                Objects.equals(getBleToken(), journey.getBleToken()) &&
                Objects.equals(getLastActiveDate(), journey.getLastActiveDate()) &&
                Objects.equals(getPreAuthEnabled(), journey.getPreAuthEnabled()) &&
                Objects.equals(getCancelingPreAuth(), journey.getCancelingPreAuth()) &&
                Objects.equals(getBleDataSource(), journey.getBleDataSource());
    }

    @Override
    public int hashCode() {
        // Hashes the same 22 values that equals compares, so equal journeys hash alike. Changing
        // any field after an instance is placed in a hash-based collection changes its hash.
        return Objects.hash(getId(), getVehicleId(), getStatus(), isInZone(), isInRange(), isEngineOn(),
                getEnergyLevel(), getLat(), getLon(), getCanStartTrip(), getCanEndTrip(), getCanCancelBooking(),
                getCanPauseTrip(), getCanResumeTrip(), getBookingEndDate(), getBleDeviceName(), getBleSessionKey(),
                getBleToken(), getLastActiveDate(), getPreAuthEnabled(), getCancelingPreAuth(), getBleDataSource());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RlmJourney {\n");
        sb.append("    id: ").append(toIndentedString(getId())).append("\n");
        sb.append("    vehicleId: ").append(toIndentedString(getVehicleId())).append("\n");
        sb.append("    status: ").append(toIndentedString(getStatus())).append("\n");
        sb.append("    isInZone: ").append(toIndentedString(isInZone())).append("\n");
        sb.append("    isInRange: ").append(toIndentedString(isInRange())).append("\n");
        sb.append("    isEngineOn: ").append(toIndentedString(isEngineOn())).append("\n");
        sb.append("    energyLevel: ").append(toIndentedString(getEnergyLevel())).append("\n");
        sb.append("    lat: ").append(toIndentedString(getLat())).append("\n");
        sb.append("    lon: ").append(toIndentedString(getLon())).append("\n");
        sb.append("    canStartTrip: ").append(toIndentedString(getCanStartTrip())).append("\n");
        sb.append("    canEndTrip: ").append(toIndentedString(getCanEndTrip())).append("\n");
        sb.append("    canPauseTrip: ").append(toIndentedString(getCanCancelBooking())).append("\n");
        sb.append("    canPauseTrip: ").append(toIndentedString(getCanPauseTrip())).append("\n");
        sb.append("    canResumeTrip: ").append(toIndentedString(getCanResumeTrip())).append("\n");
        sb.append("    bookingEndDate: ").append(toIndentedString(getBookingEndDate())).append("\n");
        sb.append("    bleDeviceName: ").append(toIndentedString(getBleDeviceName())).append("\n");
        sb.append("    bleSessionKey: ").append(toIndentedString(getBleSessionKey())).append("\n");
        sb.append("    bleToken: ").append(toIndentedString(getBleToken())).append("\n");
        sb.append("    lastActiveDate: ").append(toIndentedString(getLastActiveDate())).append("\n");
        sb.append("    preAuthEnabled: ").append(toIndentedString(getPreAuthEnabled())).append("\n");
        sb.append("    isCancelingPreAuth: ").append(toIndentedString(getCancelingPreAuth())).append("\n");
        sb.append("    isBleDataSource: ").append(toIndentedString(getBleDataSource())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * journey and its status must be non-null, since the status is read with name(). The two dates
     * may be null.
     */
    public RlmJourney(VlgJourney journey) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The defaults are written first, so a date absent from the source stays null instead of
        // keeping an earlier value.
        setId(null);
        setVehicleId(null);
        setStatus(null);
        setInZone(false);
        setInRange(false);
        setEngineOn(false);
        setEnergyLevel(null);
        setLat(null);
        setLon(null);
        setCanStartTrip(false);
        setCanEndTrip(false);
        setCanCancelBooking(false);
        setCanPauseTrip(false);
        setCanResumeTrip(false);
        setBookingEndDate(null);
        setBleDeviceName(null);
        setBleSessionKey(null);
        setBleToken(null);
        setLastActiveDate(null);
        setPreAuthEnabled(false);
        setCancelingPreAuth(false);
        setBleDataSource(false);

        setId(journey.getId());
        setVehicleId(journey.getVehicleId());
        // Stores the enum constant's name, so the string matches the constant exactly.
        setStatus(journey.getStatus().name());
        setInZone(journey.isInZone());
        setInRange(journey.isInRange());
        setEngineOn(journey.isEngineOn());
        setEnergyLevel(journey.getEnergyLevel());
        setLat(journey.getLat());
        setLon(journey.getLon());
        setCanStartTrip(journey.getCanStartTrip());
        setCanEndTrip(journey.getCanEndTrip());
        setCanCancelBooking(journey.getCanCancelBooking());
        setCanPauseTrip(journey.getCanPauseTrip());
        setCanResumeTrip(journey.getCanResumeTrip());
        if (journey.getBookingExpiration() != null) {
            // withZone keeps the instant and changes only the zone, so 10:00 at +02:00 prints as
            // 08:00 UTC.
            DateTime bookingExpiration = journey.getBookingExpiration().withZone(DateTimeZone.UTC);
            setBookingEndDate(CommonUtil.getApiDateTimeFormatter().print(bookingExpiration));
        }
        setBleDeviceName(journey.getBleDeviceName());
        setBleSessionKey(journey.getBleSessionKey());
        setBleToken(journey.getBleToken());
        if (journey.getLastActiveDate() != null) {
            // Converted the same way as the booking expiration; stays null when the source has no
            // date.
            DateTime lastActiveDate = journey.getLastActiveDate().withZone(DateTimeZone.UTC);
            setLastActiveDate(CommonUtil.getApiDateTimeFormatter().print(lastActiveDate));
        }
        setPreAuthEnabled(journey.getPreAuthEnabled());
        setCancelingPreAuth(journey.getCancelingPreAuth());
        setBleDataSource(journey.getBleDataSource());
    }
}
