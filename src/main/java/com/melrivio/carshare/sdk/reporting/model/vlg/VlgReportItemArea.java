/*
 * Names an area of the vehicle and places it on the vehicle drawing through posX and posY. These
 * are boxed and stay null until set. Report items point to one area each, and the combined items
 * group them by its id.
 */
package com.melrivio.carshare.sdk.reporting.model.vlg;

/**
 * An area of the vehicle that report items refer to, with its place on the vehicle drawing.
 */
public class VlgReportItemArea {

    private String id;
    private String name;
    private Double posX;
    private Double posY;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public Double getPosX() {
        return posX;
    }

    public Double getPosY() {
        return posY;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosX(Double posX) {
        this.posX = posX;
    }

    public void setPosY(Double posY) {
        this.posY = posY;
    }
}
