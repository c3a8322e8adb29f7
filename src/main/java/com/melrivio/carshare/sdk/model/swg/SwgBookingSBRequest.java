/*
 * Plain mutable carrier for fourteen booking fields, all held as raw Strings with no parsing,
 * defaults or checks. Each field is read and written only through its own getter and setter, and
 * no field depends on another. With no equals, hashCode or toString overrides, two instances
 * compare by identity and print with the default Object text.
 */
package com.melrivio.carshare.sdk.model.swg;

public class SwgBookingSBRequest {
    /**
     * The date fields (cancellationDate, creationDate, startDate, endDate, maxEndDate) stay in
     * whatever text form the caller supplies. No ordering between them, such as startDate before
     * endDate, is enforced here. No field carries a serialization annotation, so any name-based
     * mapping uses these exact field names.
     */
    private String cancellationDate;
    private String creationDate;
    private String description;
    private String endDate;
    private String id;
    private String journeyId;
    private String maxEndDate;
    private String modelId;
    private String profileId;
    private String startDate;
    private String station;
    private String status;
    private String vehicleId;
    private String warning;

    public String getCancellationDate() {
        return this.cancellationDate;
    }

    public String getCreationDate() {
        return this.creationDate;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getId() {
        return this.id;
    }

    public String getJourneyId() {
        return this.journeyId;
    }

    public String getMaxEndDate() {
        return this.maxEndDate;
    }

    public String getModelId() {
        return this.modelId;
    }

    public String getProfileId() {
        return this.profileId;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getStation() {
        return this.station;
    }

    public String getStatus() {
        return this.status;
    }

    public String getVehicleId() {
        return this.vehicleId;
    }

    public String getWarning() {
        return this.warning;
    }

    /**
     * Each setter stores its argument as given, including null or an empty string.
     */
    public void setCancellationDate(String str) {
        this.cancellationDate = str;
    }

    public void setCreationDate(String str) {
        this.creationDate = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setEndDate(String str) {
        this.endDate = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setJourneyId(String str) {
        this.journeyId = str;
    }

    public void setMaxEndDate(String str) {
        this.maxEndDate = str;
    }

    public void setModelId(String str) {
        this.modelId = str;
    }

    public void setProfileId(String str) {
        this.profileId = str;
    }

    public void setStartDate(String str) {
        this.startDate = str;
    }

    public void setStation(String str) {
        this.station = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setVehicleId(String str) {
        this.vehicleId = str;
    }

    public void setWarning(String str) {
        this.warning = str;
    }
}
