/*
 * Copies a booking request from the API model into a view whose dates stay as the API's text, with
 * only status and warning turned into enums. Every field is public and has a setter, and the class
 * keeps Object's identity equals, hashCode and toString, so two requests with equal fields are
 * still not equal.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgBookingSBRequest;

public class VlgBookingRequest {
  /**
   * Fields have no initialisers, so each is null until the constructor copies a value from the
   * source request.
   */
  public String journeyId;
  public String cancellationDate;
  public String creationDate;
  public String endDate;
  public String id;
  public String modelId;
  /**
   * startDate, endDate, maxEndDate, creationDate and cancellationDate stay raw text; callers that
   * need DateTime values must parse them.
   */
  public String startDate;
  public String station;
  public VlgBookingStatusEnum status;
  public String vehicleId;
  public VlgBookingWarningReasonEnum warning;
  public String maxEndDate;
  public String description;
  public String profileId;

  /**
   * A null source throws NullPointerException on the first getter call; the strings are copied as
   * they are, with no parsing or checks.
   */
  public VlgBookingRequest(SwgBookingSBRequest swgBookingSBRequest) {
    this.journeyId = swgBookingSBRequest.getJourneyId();
    this.cancellationDate = swgBookingSBRequest.getCancellationDate();
    this.creationDate = swgBookingSBRequest.getCreationDate();
    this.endDate = swgBookingSBRequest.getEndDate();
    this.id = swgBookingSBRequest.getId();
    this.modelId = swgBookingSBRequest.getModelId();
    this.startDate = swgBookingSBRequest.getStartDate();
    this.station = swgBookingSBRequest.getStation();
    // A null or unmatched status string maps to UNKNOWN rather than failing, so status is never
    // null after construction.
    this.status = VlgBookingStatusEnum.fromValue(swgBookingSBRequest.getStatus());
    this.vehicleId = swgBookingSBRequest.getVehicleId();
    // Same fallback as status: a null or unlisted reason such as "MOP_LATE" becomes UNKNOWN, so
    // warning is never null here either.
    this.warning = VlgBookingWarningReasonEnum.fromValue(swgBookingSBRequest.getWarning());
    this.maxEndDate = swgBookingSBRequest.getMaxEndDate();
    this.description = swgBookingSBRequest.getDescription();
    this.profileId = swgBookingSBRequest.getProfileId();
  }

  public String getCancellationDate() {
    return cancellationDate;
  }

  public String getCreationDate() {
    return creationDate;
  }

  public String getDescription() {
    return description;
  }

  public String getEndDate() {
    return endDate;
  }

  public String getId() {
    return id;
  }

  public String getJourneyId() {
    return journeyId;
  }

  public String getMaxEndDate() {
    return maxEndDate;
  }

  public String getModelId() {
    return modelId;
  }

  public String getProfileId() {
    return profileId;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getStation() {
    return station;
  }

  public VlgBookingStatusEnum getStatus() {
    return status;
  }

  public String getVehicleId() {
    return vehicleId;
  }

  public VlgBookingWarningReasonEnum getWarning() {
    return warning;
  }

  public void setCancellationDate(String cancellationDate) {
    this.cancellationDate = cancellationDate;
  }

  public void setCreationDate(String creationDate) {
    this.creationDate = creationDate;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setJourneyId(String journeyId) {
    this.journeyId = journeyId;
  }

  public void setMaxEndDate(String maxEndDate) {
    this.maxEndDate = maxEndDate;
  }

  public void setModelId(String modelId) {
    this.modelId = modelId;
  }

  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public void setStation(String station) {
    this.station = station;
  }

  public void setStatus(VlgBookingStatusEnum status) {
    this.status = status;
  }

  public void setVehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
  }

  public void setWarning(VlgBookingWarningReasonEnum warning) {
    this.warning = warning;
  }
}
