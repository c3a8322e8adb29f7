/*
 * Gson-bound user profile carrying contact details, creation and update timestamps as Joda
 * DateTime, the owning entity, status, name, type, an email-consent flag, a list of services and a
 * billing-in-progress flag. equals compares all thirteen fields and hashCode hashes the same
 * thirteen in the same order, so the two stay consistent. isValid asks only for an id, and
 * SwgUser.isValid relies on it for each of a user's profiles. toString prints the fields one per
 * line and indents nested output.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;
import app.core.StringBuilderUtils;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;

import org.joda.time.DateTime;

/**
 * User profile
 */

public class SwgUserProfile  {


  @SerializedName(value ="id")
  private String id = null;
  @SerializedName(value ="email")
  private String email = null;
  @SerializedName(value ="phoneNumber")
  private String phoneNumber = null;
  /**
   * Joda DateTime equality compares both the instant and the chronology, including the time zone.
   * The same moment held in two zones therefore makes two profiles unequal.
   */
  @SerializedName(value ="creationDate")
  private DateTime creationDate = null;
  @SerializedName(value ="updateDate")
  private DateTime updateDate = null;
  @SerializedName(value ="entityId")
  private String entityId = null;
  @SerializedName(value ="entityName")
  private String entityName = null;
  @SerializedName(value ="status")
  private String status = null;
  @SerializedName(value ="name")
  private String name = null;
  @SerializedName(value ="type")
  private String type = null;
  @SerializedName(value ="emailConsent")
  private Boolean emailConsent = null;
  /**
   * Held by reference; equals and hashCode go through the list's own equals and hashCode, so
   * element order matters.
   */
  @SerializedName(value ="services")
  private List<SwgUserService> services = null;
  @SerializedName(value ="billingInProgress")
  private Boolean billingInProgress = null;

  /**
   * Gives the word null for an absent field. Otherwise it inserts four spaces after each newline,
   * so a service's multi-line text nests under the services label.
   */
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
    // Short-circuits at the first differing field, in declaration order.
    return Objects.equals(this.id, swgUserProfile.id) &&
            Objects.equals(this.email, swgUserProfile.email) &&
            Objects.equals(this.phoneNumber, swgUserProfile.phoneNumber) &&
            Objects.equals(this.creationDate, swgUserProfile.creationDate) &&
            Objects.equals(this.updateDate, swgUserProfile.updateDate) &&
            Objects.equals(this.entityId, swgUserProfile.entityId) &&
            Objects.equals(this.entityName, swgUserProfile.entityName) &&
            Objects.equals(this.status, swgUserProfile.status) &&
            Objects.equals(this.name, swgUserProfile.name) &&
            Objects.equals(this.type, swgUserProfile.type) &&
            Objects.equals(this.emailConsent, swgUserProfile.emailConsent) &&
            Objects.equals(this.services, swgUserProfile.services) &&
            Objects.equals(this.billingInProgress, swgUserProfile.billingInProgress);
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
    // Arrays.hashCode over the thirteen fields gives the same value Objects.hash would. It starts
    // at 1 and folds in each field as 31 * result + field hash, with null counting as 0, and the
    // array order matches equals.
    return Arrays.hashCode(new Object[]{id, email, phoneNumber, creationDate, updateDate, entityId, entityName, status, name, type, emailConsent, services, billingInProgress});
  }

  /**
   * Only the id is required: a profile with every other field null still counts as valid, while a
   * null id fails however complete the rest is.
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
    // Each call hands the helpers the previous field's indented value, a newline and the next
    // label. The output therefore lists fields in the same order as equals, ending with the
    // closing brace.
    StringBuilder builder = StringBuilderFactory.create("class SwgUserProfile {\n", "    id: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.id), "\n", "    email: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.email), "\n", "    phoneNumber: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.phoneNumber), "\n", "    creationDate: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.creationDate), "\n", "    updateDate: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.updateDate), "\n", "    entityId: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.entityId), "\n", "    entityName: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.entityName), "\n", "    status: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.status), "\n", "    name: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.name), "\n", "    type: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.type), "\n", "    emailConsent: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.emailConsent), "\n", "    services: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.services), "\n", "    billingInProgress: ");
    return StringFormatter.format(builder, toIndentedString(this.billingInProgress), "\n", "}");
  }


}
