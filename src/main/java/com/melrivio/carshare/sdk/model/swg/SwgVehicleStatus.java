/*
 * Holds a vehicle's status as read from JSON through Gson: two nullable energy levels and a
 * charging flag, each left null when its key is absent. Equality, hashing and a multi-line text
 * form all cover exactly these three fields, so a change to the field set must touch equals,
 * hashCode and toString together.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class SwgVehicleStatus {
    /**
     * The serialized names match the field names, so the JSON keys are "energyLevel",
     * "energyLevel2" and "isCharging"; renaming a field keeps its key as long as this annotation
     * stays.
     */
    @SerializedName("energyLevel")
    private Integer energyLevel = null;
    @SerializedName("energyLevel2")
    private Integer energyLevel2 = null;
    @SerializedName("isCharging")
    private Boolean isCharging = null;

    /**
     * Indents every line after the first by four spaces so a nested multi-line value lines up
     * under its field label; null prints as the text "null".
     */
    private String toIndentedString(Object object) {
        if (object == null) {
            return "null";
        }
        return object.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means an instance is never equal to a subclass instance, which
        // keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final SwgVehicleStatus swgVehicleStatus = (SwgVehicleStatus) obj;
        return Objects.equals(this.energyLevel, swgVehicleStatus.energyLevel) &&
                Objects.equals(this.energyLevel2, swgVehicleStatus.energyLevel2) &&
                Objects.equals(this.isCharging, swgVehicleStatus.isCharging);
    }

    public Integer getEnergyLevel() {
        return energyLevel;
    }


    public Integer getEnergyLevel2() {
        return energyLevel2;
    }

    public Boolean getIsCharging() {
        return isCharging;
    }

    @Override
    public int hashCode() {
        return Objects.hash(energyLevel, energyLevel2, isCharging);
    }

    public void setEnergyLevel(Integer energyLevel) {
        this.energyLevel = energyLevel;
    }

    public void setEnergyLevel2(Integer energyLevel2) {
        this.energyLevel2 = energyLevel2;
    }

    public void setIsCharging(Boolean isCharging) {
        this.isCharging = isCharging;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgVehicleStatus {\n");

        sb.append("    energyLevel: ").append(toIndentedString(energyLevel)).append("\n");
        sb.append("    energyLevel2: ").append(toIndentedString(energyLevel2)).append("\n");
        sb.append("    isCharging: ").append(toIndentedString(isCharging)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
