/*
 * Holds one report item as returned by the active-items-by-vehicle endpoint, with Gson mapping it
 * from the JSON keys named in @SerializedName. Every field starts null, so any key absent from the
 * response stays null. equals, hashCode and toString all walk the same seven fields, which keeps
 * the hashes of equal objects equal. A change to the field set must be made in all three.
 */
package com.melrivio.carshare.sdk.reporting.model.swg;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SwgActiveReportItem {
    @SerializedName("id")
    private String id = null;
    @SerializedName("fleetId")
    private String fleetId = null;
    @SerializedName("severity")
    private Integer severity = null;
    @SerializedName("creationDate")
    private Date creationDate = null;
    @SerializedName("area")
    private SwgItemArea area = null;
    @SerializedName("fileUrl")
    private String fileUrl = null;
    /**
     * The JSON key here is swgItemComments, while SwgItem reads its comments from itemComments. A
     * payload that uses one key leaves the other class's list null.
     */
    @SerializedName("swgItemComments")
    private List<SwgItemComments> swgItemComments = null;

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

    public Integer getSeverity() {
        return this.severity;
    }

    public void setSeverity(Integer severity) {
        this.severity = severity;
    }

    public Date getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public SwgItemArea getArea() {
        return this.area;
    }

    public void setArea(SwgItemArea area) {
        this.area = area;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object and its
     * hashCode.
     */
    public List<SwgItemComments> getSwgItemComments() {
        return this.swgItemComments;
    }

    public void setSwgItemComments(List<SwgItemComments> swgItemComments) {
        this.swgItemComments = swgItemComments;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain SwgActiveReportItem, even with identical fields.
        if(o != null && this.getClass() == o.getClass()) {
            SwgActiveReportItem swgActiveReportItem = (SwgActiveReportItem)o;
            // Each field is compared null-safely: two nulls match, and a null against a value does
            // not. The comments lists match only with equal elements in the same order, per
            // List.equals.
            return (this.id == null? swgActiveReportItem.id == null: this.id.equals(swgActiveReportItem.id)) && (this.fleetId == null? swgActiveReportItem.fleetId == null: this.fleetId.equals(swgActiveReportItem.fleetId)) && (this.severity == null? swgActiveReportItem.severity == null: this.severity.equals(swgActiveReportItem.severity)) && (this.creationDate == null? swgActiveReportItem.creationDate == null: this.creationDate.equals(swgActiveReportItem.creationDate)) && (this.area == null? swgActiveReportItem.area == null: this.area.equals(swgActiveReportItem.area)) && (this.fileUrl == null? swgActiveReportItem.fileUrl == null: this.fileUrl.equals(swgActiveReportItem.fileUrl)) && (this.swgItemComments == null? swgActiveReportItem.swgItemComments == null: this.swgItemComments.equals(swgActiveReportItem.swgItemComments));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        byte result = 17;
        // Seeded with 17 and stepped by 31, with a null field counted as 0. The int arithmetic
        // wraps on overflow, which does no harm to a hash.
        int result1 = 31 * result + (this.id == null?0:this.id.hashCode());
        result1 = 31 * result1 + (this.fleetId == null?0:this.fleetId.hashCode());
        result1 = 31 * result1 + (this.severity == null?0:this.severity.hashCode());
        result1 = 31 * result1 + (this.creationDate == null?0:this.creationDate.hashCode());
        result1 = 31 * result1 + (this.area == null?0:this.area.hashCode());
        result1 = 31 * result1 + (this.fileUrl == null?0:this.fileUrl.hashCode());
        result1 = 31 * result1 + (this.swgItemComments == null?0:this.swgItemComments.hashCode());
        return result1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The header label is SwgActiveDamageItem, so that is the text logs show for this type.
        sb.append("class SwgActiveDamageItem {\n");
        sb.append("  id: ").append(this.id).append("\n");
        sb.append("  fleetId: ").append(this.fleetId).append("\n");
        sb.append("  severity: ").append(this.severity).append("\n");
        sb.append("  creationDate: ").append(this.creationDate).append("\n");
        sb.append("  area: ").append(this.area).append("\n");
        sb.append("  fileUrl: ").append(this.fileUrl).append("\n");
        sb.append("  swgItemComments: ").append(this.swgItemComments).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
