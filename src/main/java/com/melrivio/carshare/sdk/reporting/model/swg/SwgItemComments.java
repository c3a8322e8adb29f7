/*
 * Holds one comment attached to a report item: an id, a fleetId and its description text. Gson
 * reads and writes it through the keys in @SerializedName.
 */
package com.melrivio.carshare.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgItemComments {
    @SerializedName("id")
    private String id = null;
    @SerializedName("fleetId")
    private String fleetId = null;
    @SerializedName("description")
    private String description = null;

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

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        // Requires an exact class match, so a subclass is never equal to a plain SwgItemComments.
        if(o != null && this.getClass() == o.getClass()) {
            SwgItemComments swgItemComments = (SwgItemComments)o;
            // All three fields must match, each compared null-safely. Descriptions compare
            // case-sensitively with String.equals.
            return (this.id == null? swgItemComments.id == null: this.id.equals(swgItemComments.id)) && (this.fleetId == null? swgItemComments.fleetId == null: this.fleetId.equals(swgItemComments.fleetId)) && (this.description == null? swgItemComments.description == null: this.description.equals(swgItemComments.description));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        byte result = 17;
        // With every field null, the result is 17*31=527, then 527*31=16337, then 16337*31=506447.
        // Larger inputs wrap within int.
        int result1 = 31 * result + (this.id == null?0:this.id.hashCode());
        result1 = 31 * result1 + (this.fleetId == null?0:this.fleetId.hashCode());
        result1 = 31 * result1 + (this.description == null?0:this.description.hashCode());
        return result1;
    }

    @Override
    public String toString() {
        // Builds multi-line text for logging. The description prints verbatim, including any line
        // breaks it contains.
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgItemComments {\n");
        sb.append("  id: ").append(this.id).append("\n");
        sb.append("  fleetId: ").append(this.fleetId).append("\n");
        sb.append("  description: ").append(this.description).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
