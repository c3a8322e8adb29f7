/*
 * Describes a named area of an item, with optional posX/posY coordinates, as nested JSON inside
 * report items. Every field may be null, and equals, hashCode and toString all cover the same five
 * fields.
 */
package com.melrivio.carshare.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgItemArea {
    /**
     * posX and posY have no initializer, but as object fields they also start null. An absent
     * coordinate is therefore null rather than 0.0.
     */
    @SerializedName("posX")
    private Double posX;
    @SerializedName("posY")
    private Double posY;
    /**
     * id is compared alongside the coordinates, so two areas with the same id but different
     * positions compare unequal.
     */
    @SerializedName("id")
    private String id = null;
    @SerializedName("fleetId")
    private String fleetId = null;
    @SerializedName("name")
    private String name = null;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFleetId() {
        return this.fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPosX() {
        return this.posX;
    }

    public void setPosX(Double posX) {
        this.posX = posX;
    }

    public Double getPosY() {
        return this.posY;
    }

    public void setPosY(Double posY) {
        this.posY = posY;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        // A subclass never equals a plain SwgItemArea, because the classes must match exactly.
        if(o != null && this.getClass() == o.getClass()) {
            SwgItemArea area = (SwgItemArea)o;
            // Coordinates compare with Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
            // Two areas whose positions differ only in that sign are unequal.
            return (this.id == null? area.id == null: this.id.equals(area.id)) && (this.fleetId == null? area.fleetId == null: this.fleetId.equals(area.fleetId)) && (this.name == null? area.name == null: this.name.equals(area.name)) && (this.posX == null? area.posX == null: this.posX.equals(area.posX)) && (this.posY == null? area.posY == null: this.posY.equals(area.posY));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        byte result = 17;
        int result1 = 31 * result + (this.id == null?0:this.id.hashCode());
        result1 = 31 * result1 + (this.fleetId == null?0:this.fleetId.hashCode());
        result1 = 31 * result1 + (this.name == null?0:this.name.hashCode());
        // Double.hashCode agrees with Double.equals, which keeps equal areas on equal hashes,
        // including for NaN and signed zero.
        result1 = 31 * result1 + (this.posX == null?0:this.posX.hashCode());
        result1 = 31 * result1 + (this.posY == null?0:this.posY.hashCode());
        return result1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgItemArea {\n");
        sb.append("  id: ").append(this.id).append("\n");
        sb.append("  fleetId: ").append(this.fleetId).append("\n");
        sb.append("  name: ").append(this.name).append("\n");
        sb.append("  posX: ").append(this.posX).append("\n");
        sb.append("  posY: ").append(this.posY).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
