/*
 * Holds one service's zone colours as primitive ints, set once in the constructor and read through
 * getters.
 */
package com.melrivio.carshare.sdk.model.vlg;

/**
 * Map theme of one service: its zones' fill and outline colours as colour ints.
 */
public class VlgServiceThemeConfig {
    public String id;
    /**
     * Primitive int, so it can never be null; whoever builds this must supply some int for a
     * missing colour.
     */
    public int zoneFillColor;
    public int zoneOutlineColor;

    public VlgServiceThemeConfig(String id, int zoneFillColor, int zoneOutlineColor) {
        this.id = id;
        this.zoneFillColor = zoneFillColor;
        this.zoneOutlineColor = zoneOutlineColor;
    }

    public String getId() {
        return id;
    }

    public int getZoneFillColor() {
        return zoneFillColor;
    }

    public int getZoneOutlineColor() {
        return zoneOutlineColor;
    }
}
