package com.melrivio.carshare.config;

import app.core.r81;

/**
 * Map camera settings. Every field is a boxed number, so each may be null when the key is absent.
 */
public class Map {

    /**
     * inTripZoom and selectedZoom are Integer while zoom is Double. Callers must convert them when
     * mixing the two.
     */
    @r81("inTripZoom")
    private Integer inTripZoom;
    /**
     * Latitude and longitude are not range-checked here.
     */
    @r81("latitude")
    private Double latitude;
    @r81("longitude")
    private Double longitude;
    @r81("selectedZoom")
    private Integer selectedZoom;
    @r81("zoom")
    private Double zoom;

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
