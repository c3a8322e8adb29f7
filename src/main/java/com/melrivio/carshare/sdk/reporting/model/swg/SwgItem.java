/*
 * Models a single report item in both directions: it is sent as the body when adding an item to a
 * report and is read back from the response. Gson maps the fields through their @SerializedName
 * keys. Every field starts null, so callers set only what they need. The nested ReportTypeEnum
 * carries its own Gson adapter, which writes and reads the enum's string value. equals, hashCode
 * and toString share one field list that leaves out uploadUrl.
 */
package com.melrivio.carshare.sdk.reporting.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class SwgItem {
    @SerializedName("id")
    private String id = null;
    @SerializedName("fleetId")
    private String fleetId = null;
    @SerializedName("severity")
    private Integer severity = null;
    @SerializedName("fixDate")
    private Date fixDate = null;
    @SerializedName("creationDate")
    private Date creationDate = null;
    @SerializedName("area")
    private SwgItemArea area = null;
    @SerializedName("fileUrl")
    private String fileUrl = null;
    @SerializedName("duplicateId")
    private String duplicateId = null;
    /**
     * uploadUrl takes no part in equals, hashCode or toString. Two items that differ only here
     * compare equal and print the same.
     */
    @SerializedName("uploadUrl")
    private String uploadUrl = null;
    @SerializedName("reportType")
    private ReportTypeEnum reportType = null;
    /**
     * The JSON key is itemComments, even though the field and its accessors say swgItemComments.
     */
    @SerializedName("itemComments")
    private List<SwgItemComments> swgItemComments = null;
    @SerializedName("belowMinimalRepairValue")
    private Boolean belowMinimalRepairValue = null;
    @SerializedName("validationDate")
    private Date validationDate = null;
    @SerializedName("validatorUserId")
    private String validatorUserId = null;
    @SerializedName("validated")
    private Boolean validated = null;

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

    public Date getFixDate() {
        return this.fixDate;
    }

    public void setFixDate(Date fixDate) {
        this.fixDate = fixDate;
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

    public String getDuplicateId() {
        return this.duplicateId;
    }

    public void setDuplicateId(String duplicateId) {
        this.duplicateId = duplicateId;
    }

    public String getUploadUrl() {
        return this.uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public ReportTypeEnum getReportType() {
        return this.reportType;
    }

    public void setReportType(ReportTypeEnum reportType) {
        this.reportType = reportType;
    }

    public Boolean getBelowMinimalRepairValue() {
        return this.belowMinimalRepairValue;
    }

    public void setBelowMinimalRepairValue(Boolean belowMinimalRepairValue) {
        this.belowMinimalRepairValue = belowMinimalRepairValue;
    }

    public Date getValidationDate() {
        return this.validationDate;
    }

    public void setValidationDate(Date validationDate) {
        this.validationDate = validationDate;
    }

    public String getValidatorUserId() {
        return this.validatorUserId;
    }

    public void setValidatorUserId(String validatorUserId) {
        this.validatorUserId = validatorUserId;
    }

    public Boolean getValidated() {
        return this.validated;
    }

    public void setValidated(Boolean validated) {
        this.validated = validated;
    }

    /**
     * Returns the stored list itself, so edits made through it change this item's equals and
     * hashCode results.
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
        // Requiring the exact same class keeps subclasses from ever matching a plain SwgItem.
        if(o != null && this.getClass() == o.getClass()) {
            SwgItem item = (SwgItem)o;
            // Fourteen fields are compared, each null-safely. reportType compares by enum
            // identity, and the comments list compares by ordered element equality.
            return (this.id == null? item.id == null: this.id.equals(item.id)) && (this.fleetId == null? item.fleetId == null: this.fleetId.equals(item.fleetId)) && (this.severity == null? item.severity == null: this.severity.equals(item.severity)) && (this.fixDate == null? item.fixDate == null: this.fixDate.equals(item.fixDate)) && (this.creationDate == null? item.creationDate == null: this.creationDate.equals(item.creationDate)) && (this.area == null? item.area == null: this.area.equals(item.area)) && (this.fileUrl == null? item.fileUrl == null: this.fileUrl.equals(item.fileUrl)) && (this.duplicateId == null? item.duplicateId == null: this.duplicateId.equals(item.duplicateId)) && (this.reportType == null? item.reportType == null: this.reportType.equals(item.reportType)) && (this.swgItemComments == null? item.swgItemComments == null: this.swgItemComments.equals(item.swgItemComments)) && (this.belowMinimalRepairValue == null? item.belowMinimalRepairValue == null: this.belowMinimalRepairValue.equals(item.belowMinimalRepairValue)) && (this.validationDate == null? item.validationDate == null: this.validationDate.equals(item.validationDate)) && (this.validatorUserId == null? item.validatorUserId == null: this.validatorUserId.equals(item.validatorUserId)) && (this.validated == null? item.validated == null: this.validated.equals(item.validated));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        byte result = 17;
        // Uses the same field order as equals, seeded with 17 and stepped by 31, with a null field
        // counted as 0. Overflow of the int simply wraps.
        int result1 = 31 * result + (this.id == null?0:this.id.hashCode());
        result1 = 31 * result1 + (this.fleetId == null?0:this.fleetId.hashCode());
        result1 = 31 * result1 + (this.severity == null?0:this.severity.hashCode());
        result1 = 31 * result1 + (this.fixDate == null?0:this.fixDate.hashCode());
        result1 = 31 * result1 + (this.creationDate == null?0:this.creationDate.hashCode());
        result1 = 31 * result1 + (this.area == null?0:this.area.hashCode());
        result1 = 31 * result1 + (this.fileUrl == null?0:this.fileUrl.hashCode());
        result1 = 31 * result1 + (this.duplicateId == null?0:this.duplicateId.hashCode());
        result1 = 31 * result1 + (this.reportType == null?0:this.reportType.hashCode());
        result1 = 31 * result1 + (this.swgItemComments == null?0:this.swgItemComments.hashCode());
        result1 = 31 * result1 + (this.belowMinimalRepairValue == null?0:this.belowMinimalRepairValue.hashCode());
        result1 = 31 * result1 + (this.validationDate == null?0:this.validationDate.hashCode());
        result1 = 31 * result1 + (this.validatorUserId == null?0:this.validatorUserId.hashCode());
        result1 = 31 * result1 + (this.validated == null?0:this.validated.hashCode());
        return result1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgItem {\n");
        sb.append("  id: ").append(this.id).append("\n");
        sb.append("  fleetId: ").append(this.fleetId).append("\n");
        sb.append("  severity: ").append(this.severity).append("\n");
        sb.append("  fixDate: ").append(this.fixDate).append("\n");
        sb.append("  creationDate: ").append(this.creationDate).append("\n");
        sb.append("  area: ").append(this.area).append("\n");
        sb.append("  fileUrl: ").append(this.fileUrl).append("\n");
        sb.append("  duplicateId: ").append(this.duplicateId).append("\n");
        // Prints the enum's wire value, for example DAMAGE, because ReportTypeEnum.toString
        // returns value.
        sb.append("  reportType: ").append(this.reportType).append("\n");
        sb.append("  swgItemComments: ").append(this.swgItemComments).append("\n");
        sb.append("  belowMinimalRepairValue: ").append(this.belowMinimalRepairValue).append("\n");
        sb.append("  validationDate: ").append(this.validationDate).append("\n");
        sb.append("  validatorUserId: ").append(this.validatorUserId).append("\n");
        sb.append("  validated: ").append(this.validated).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    /**
     * Each constant stores its wire string, which here matches the constant's name.
     */
    @JsonAdapter(ReportTypeEnum.Adapter.class)
    public enum ReportTypeEnum {
        DAMAGE("DAMAGE"),
        CLEANLINESS("CLEANLINESS");

        private String value;

        private ReportTypeEnum(String value) {
            this.value = value;
        }


        /**
         * The adapter writes this string, so the JSON text comes from value rather than from
         * name().
         */
        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            // String.valueOf prints "null" instead of throwing on a null value. With the two
            // constants above, value is never null.
            return String.valueOf(this.value);
        }

        /**
         * Scans the constants in order with an exact, case-sensitive match. "CLEANLINESS" returns
         * CLEANLINESS on the second pass, while "cleanliness" or an unknown word matches nothing.
         */
        public static ReportTypeEnum fromValue(String text) {
            for (ReportTypeEnum type : values()) {
                // Calling equals from the constant's side makes a null text safe, since
                // equals(null) is false.
                if (String.valueOf(type.value).equals(text)) {
                    return type;
                }
            }

            // Returning null rather than throwing lets deserialization continue. Callers of
            // getReportType must therefore handle null for unknown or absent values.
            return null;
        }

        public static class Adapter extends TypeAdapter<ReportTypeEnum> {
            @Override
            public void write(JsonWriter jsonWriter, ReportTypeEnum enumeration) throws IOException {
                // Writes the bare string value, for example "DAMAGE", not an object.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ReportTypeEnum read(JsonReader jsonReader) throws IOException {
                // nextString also accepts a numeric token as its text. That text then matches no
                // constant, and fromValue returns null.
                String value = String.valueOf(jsonReader.nextString());
                return ReportTypeEnum.fromValue(value);
            }
        }
    }
}
