/*
 * Every field here is filled by Gson from the JSON key named in its SerializedName annotation, and
 * each getter and setter reads or writes its field with no checks or conversion. The Boolean flags
 * are wrapper types, so a flag the JSON leaves out reads back as null, and unboxing it straight
 * into a boolean throws NullPointerException. The nested Pricing, Profiles and SplashScreenLoader
 * objects are bound the same way and need the same null checks before callers read into them.
 */
package com.melrivio.carshare.config;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration for the app's UI, bound from JSON by field name through the SerializedName annotations;
 * every field except filters stays null until the JSON or a setter supplies it.
 */
public class Ui {

    // Distance System Constants
    public static final String DISTANCE_SYSTEM_METRIC = "metric";
    /**
     * These two values are the ones distanceSystem is meant to hold, but nothing in this class
     * checks the field against them, so any string from the JSON is kept as is.
     */
    public static final String DISTANCE_SYSTEM_IMPERIAL = "imperial";

    /**
     * The initializer keeps the list non-null when the key is missing from the JSON; a
     * setFilters(null) call would still make it null.
     */
    @SerializedName("filters")
    private List<String> filters = new ArrayList<>();

    @SerializedName("pricing")
    private Pricing pricing;

    /**
     * Null means the JSON did not set this flag, which is a third state separate from true and
     * false.
     */
    @SerializedName("bleIndicatorEnabled")
    private Boolean bleIndicatorEnabled;

    @SerializedName("profiles")
    private Profiles profiles;

    /**
     * Compare with DISTANCE_SYSTEM_METRIC or DISTANCE_SYSTEM_IMPERIAL using equals, since the
     * value is read from JSON and is not an interned constant.
     */
    @SerializedName("distanceSystem")
    private String distanceSystem;

    @SerializedName("poweredByVisible")
    private Boolean poweredByVisible;

    @SerializedName("splashScreenLoader")
    private SplashScreenLoader splashScreenLoader;

    @SerializedName("hideAvailableVehiclesWhileInTrip")
    private Boolean hideAvailableVehiclesWhileInTrip;

    @SerializedName("hideVehicleDetailsWhileInTrip")
    private Boolean hideVehicleDetailsWhileInTrip;

    public List<String> getFilters() {
        return filters;
    }

    /**
     * The caller's list reference is stored directly, so later changes the caller makes to that
     * list show up through getFilters.
     */
    public void setFilters(List<String> filters) {
        this.filters = filters;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public void setPricing(Pricing pricing) {
        this.pricing = pricing;
    }

    /**
     * May return null, so test for null before using the result as a boolean.
     */
    public Boolean getBleIndicatorEnabled() {
        return bleIndicatorEnabled;
    }

    public void setBleIndicatorEnabled(Boolean bleIndicatorEnabled) {
        this.bleIndicatorEnabled = bleIndicatorEnabled;
    }

    public Profiles getProfiles() {
        return profiles;
    }

    public void setProfiles(Profiles profiles) {
        this.profiles = profiles;
    }

    public Boolean getPoweredByVisible() {
        return poweredByVisible;
    }

    public void setPoweredByVisible(Boolean poweredByVisible) {
        this.poweredByVisible = poweredByVisible;
    }

    public SplashScreenLoader getSplashScreenLoader() {
        return splashScreenLoader;
    }

    public void setSplashScreenLoader(SplashScreenLoader splashScreenLoader) {
        this.splashScreenLoader = splashScreenLoader;
    }

    public Boolean getHideAvailableVehiclesWhileInTrip() {
        return hideAvailableVehiclesWhileInTrip;
    }

    public void setHideAvailableVehiclesWhileInTrip(Boolean hideAvailableVehiclesWhileInTrip) {
        this.hideAvailableVehiclesWhileInTrip = hideAvailableVehiclesWhileInTrip;
    }

    public Boolean getHideVehicleDetailsWhileInTrip() {
        return hideVehicleDetailsWhileInTrip;
    }

    public void setHideVehicleDetailsWhileInTrip(Boolean hideVehicleDetailsWhileInTrip) {
        this.hideVehicleDetailsWhileInTrip = hideVehicleDetailsWhileInTrip;
    }

    public String getDistanceSystem() {
        return distanceSystem;
    }

    public void setDistanceSystem(String distanceSystem) {
        this.distanceSystem = distanceSystem;
    }
}
