/*
 * Holds the map's starting camera settings from the remote configuration: a centre latitude and
 * longitude plus three zoom values.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Map {

    /**
     * inTripZoom and selectedZoom are Integer, so Gson rejects a fractional JSON value such as
     * 14.5 for them with a parse error, while zoom is Double and accepts 14.5.
     */
    @SerializedName("inTripZoom")
    private Integer inTripZoom;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("selectedZoom")
    private Integer selectedZoom;
    @SerializedName("zoom")
    private Double zoom;

    /**
     * Every getter returns a boxed value that is null when its key is absent.
     */
    public Integer getInTripZoom() {
        return this.inTripZoom;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Integer getSelectedZoom() {
        return this.selectedZoom;
    }

    public Double getZoom() {
        return this.zoom;
    }

    public void setInTripZoom(Integer inTripZoom) {
        this.inTripZoom = inTripZoom;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setSelectedZoom(Integer selectedZoom) {
        this.selectedZoom = selectedZoom;
    }

    public void setZoom(Double zoom) {
        this.zoom = zoom;
    }
}
