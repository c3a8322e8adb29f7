package com.melrivio.carshare.sdk.model.swg;

import java.util.Arrays;
import java.util.List;

import app.core.JsonName;
import app.core.ObjectEquality;
import app.core.StringAppender;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;

import org.joda.time.DateTime;

/**
 * User profile
 */

public class SwgUserProfile  {


  /**
   * Every field may be null; isValid checks only the id.
   */
  @JsonName(value ="id")
  private String id = null;
  @JsonName(value ="email")
  private String email = null;
  @JsonName(value ="phoneNumber")
  private String phoneNumber = null;
  /**
   * Creation and update dates are Joda DateTime values, so equality on them compares both the
   * instant and the chronology.
   */
  @JsonName(value ="creationDate")
  private DateTime creationDate = null;
  @JsonName(value ="updateDate")
  private DateTime updateDate = null;
  @JsonName(value ="entityId")
  private String entityId = null;
  @JsonName(value ="entityName")
  private String entityName = null;
  @JsonName(value ="status")
  private String status = null;
  @JsonName(value ="name")
  private String name = null;
  @JsonName(value ="type")
  private String type = null;
  @JsonName(value ="emailConsent")
  private Boolean emailConsent = null;
  @JsonName(value ="services")
  private List<SwgUserService> services = null;
  @JsonName(value ="billingInProgress")
  private Boolean billingInProgress = null;

  private String toIndentedString(Object obj) {
    if (obj == null) {
      return "null";
    }
    return obj.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    SwgUserProfile swgUserProfile = (SwgUserProfile) other;
    // Compares all thirteen fields; a field added to the class must be added here, in hashCode and
    // in toString.
    return ObjectEquality.equal(this.id, swgUserProfile.id) &&
            ObjectEquality.equal(this.email, swgUserProfile.email) &&
            ObjectEquality.equal(this.phoneNumber, swgUserProfile.phoneNumber) &&
            ObjectEquality.equal(this.creationDate, swgUserProfile.creationDate) &&
            ObjectEquality.equal(this.updateDate, swgUserProfile.updateDate) &&
            ObjectEquality.equal(this.entityId, swgUserProfile.entityId) &&
            ObjectEquality.equal(this.entityName, swgUserProfile.entityName) &&
            ObjectEquality.equal(this.status, swgUserProfile.status) &&
            ObjectEquality.equal(this.name, swgUserProfile.name) &&
            ObjectEquality.equal(this.type, swgUserProfile.type) &&
            ObjectEquality.equal(this.emailConsent, swgUserProfile.emailConsent) &&
            ObjectEquality.equal(this.services, swgUserProfile.services) &&
            ObjectEquality.equal(this.billingInProgress, swgUserProfile.billingInProgress);
  }

  public Boolean getBillingInProgress() {
    return billingInProgress;
  }


  public DateTime getCreationDate() {
    return creationDate;
  }


  public String getEmail() {
    return email;
  }


  public Boolean getEmailConsent() {
    return emailConsent;
  }


  public String getEntityId() {
    return entityId;
  }


  public String getEntityName() {
    return entityName;
  }


  public String getId() {
    return id;
  }


  public String getName() {
    return name;
  }


  public String getPhoneNumber() {
    return phoneNumber;
  }


  public List<SwgUserService> getServices() {
    return services;
  }


  public String getStatus() {
    return status;
  }


  public String getType() {
    return type;
  }


  public DateTime getUpdateDate() {
    return updateDate;
  }


  @Override
  public int hashCode() {
    // Arrays.hashCode over the same thirteen fields gives the same result as Objects.hash would,
    // and stays consistent with equals.
    return Arrays.hashCode(new Object[]{id, email, phoneNumber, creationDate, updateDate, entityId, entityName, status, name, type, emailConsent, services, billingInProgress});
  }

  /**
   * Only the id is checked; a profile with every other field null is still valid.
   */
  public boolean isValid() {
    return id != null;
  }

  public void setBillingInProgress(Boolean billingInProgress) {
    this.billingInProgress = billingInProgress;
  }

  public void setCreationDate(DateTime creationDate) {
    this.creationDate = creationDate;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setEmailConsent(Boolean emailConsent) {
    this.emailConsent = emailConsent;
  }

  public void setEntityId(String entityId) {
    this.entityId = entityId;
  }

  public void setEntityName(String entityName) {
    this.entityName = entityName;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setServices(List<SwgUserService> services) {
    this.services = services;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUpdateDate(DateTime updateDate) {
    this.updateDate = updateDate;
  }


  @Override
  public String toString() {
    // Prints email and phoneNumber together with the other fields in plain text.
    StringBuilder builder = StringBuilderFactory.create("class SwgUserProfile {\n", "    id: ");
    StringAppender.append(builder, toIndentedString(this.id), "\n", "    email: ");
    StringAppender.append(builder, toIndentedString(this.email), "\n", "    phoneNumber: ");
    StringAppender.append(builder, toIndentedString(this.phoneNumber), "\n", "    creationDate: ");
    StringAppender.append(builder, toIndentedString(this.creationDate), "\n", "    updateDate: ");
    StringAppender.append(builder, toIndentedString(this.updateDate), "\n", "    entityId: ");
    StringAppender.append(builder, toIndentedString(this.entityId), "\n", "    entityName: ");
    StringAppender.append(builder, toIndentedString(this.entityName), "\n", "    status: ");
    StringAppender.append(builder, toIndentedString(this.status), "\n", "    name: ");
    StringAppender.append(builder, toIndentedString(this.name), "\n", "    type: ");
    StringAppender.append(builder, toIndentedString(this.type), "\n", "    emailConsent: ");
    StringAppender.append(builder, toIndentedString(this.emailConsent), "\n", "    services: ");
    StringAppender.append(builder, toIndentedString(this.services), "\n", "    billingInProgress: ");
    return StringFormatter.format(builder, toIndentedString(this.billingInProgress), "\n", "}");
  }


}
