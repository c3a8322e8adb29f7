/*
 * One option with its icon data, filled by Gson and read through getters. It has no equals or
 * hashCode, so two options with the same id are different objects to collections.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Vehicle option (equipment) with its icon.
 */
public class SwgVehicleOption {
    @SerializedName("id")
    private Integer id = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("iconsUrl")
    private String iconsUrl = null;
    @SerializedName("tokenIconsUrl")
    private String tokenIconsUrl = null;

    /**
     * An option needs an id to be looked up by vehicles.
     */
    public boolean isValid() {
        // Name and icon fields may be null and the option still passes.
        return id != null;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconsUrl() {
        return iconsUrl;
    }

    public String getTokenIconsUrl() {
        return tokenIconsUrl;
    }
}
