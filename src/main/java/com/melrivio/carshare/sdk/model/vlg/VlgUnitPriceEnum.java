/*
 * Maps the API's unit strings to constants, with UNKNOWN as the fallback.
 */
package com.melrivio.carshare.sdk.model.vlg;

/**
 * The time unit of a price, with the value the API gives it.
 */
public enum VlgUnitPriceEnum {
    /**
     * Its value is the empty string, so fromValue("") also gives UNKNOWN.
     */
    UNKNOWN(""),
    HOUR("hour"),
    FIRST_HOUR("firstHour"),
    MINUTE("minute"),
    DAY("day");

    private final String value;

    VlgUnitPriceEnum(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match; null or an unlisted value gives UNKNOWN.
     */
    public static VlgUnitPriceEnum fromValue(String value) {
        for (VlgUnitPriceEnum unit : values()) {
            // equals is case-sensitive, so "Minute" gives UNKNOWN, and null never matches.
            if (unit.value.equals(value)) {
                return unit;
            }
        }
        return UNKNOWN;
    }
}
