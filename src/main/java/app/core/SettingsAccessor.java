/*
 * Declares boxed getters and setters for identifiers, status and date strings, zone and range
 * flags, trip and booking permission flags, BLE name, key, token and data-source flag, coordinates
 * and energy level.
 */
package app.core;

/**
 * Get and set pairs of RlmJourney's stored fields (its Realm proxy interface); each value may be null.
 */
public interface SettingsAccessor {
    void setId(String str);

    /**
     * Boxed Boolean values can be null besides true and false, so callers must check for null
     * before unboxing.
     */
    void setInZone(Boolean bool);

    Boolean isInZone();

    void setInRange(Boolean bool);

    void setVehicleId(String str);

    String getId();

    Boolean isInRange();

    void setStatus(String str);

    String getVehicleId();

    void setEngineOn(Boolean bool);

    void setCanStartTrip(Boolean bool);

    Boolean isEngineOn();

    /**
     * Dates are kept as Strings, so their format is whatever the setter receives.
     */
    void setBookingEndDate(String str);

    void setCanEndTrip(Boolean bool);

    Boolean getCanStartTrip();

    String getStatus();

    void setCanCancelBooking(Boolean bool);

    void setBleDeviceName(String str);

    Boolean getCanEndTrip();

    Double getLat();

    void setCanPauseTrip(Boolean bool);

    void setLat(Double d);

    String getBookingEndDate();

    Double getLon();

    void setCanResumeTrip(Boolean bool);

    void setLon(Double d);

    void setPreAuthEnabled(Boolean bool);

    Boolean getCanCancelBooking();

    void setCancelingPreAuth(Boolean bool);

    Boolean getCanPauseTrip();

    String getBleDeviceName();

    void setBleSessionKey(String str);

    String getBleSessionKey();

    void setBleDataSource(Boolean bool);

    /**
     * The energy level is a boxed Integer, so unboxing a null value throws NullPointerException.
     */
    Integer getEnergyLevel();

    String getBleToken();

    String getLastActiveDate();

    void setEnergyLevel(Integer num);

    void setBleToken(String str);

    void setLastActiveDate(String str);

    Boolean getCanResumeTrip();

    Boolean getPreAuthEnabled();

    Boolean getCancelingPreAuth();

    Boolean getBleDataSource();
}
