/*
 * Gson-bound user record with identity, names, gender, locale, address, a consent flag, and lists
 * of agreements and profiles. isValid is the one method with logic: it requires an id and both
 * lists, then asks every agreement and profile to validate itself, so a user passes only if each
 * of those nested objects does. equals and hashCode compare all nine fields, including the nested
 * address and lists, and toString prints them in declaration order.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderUtils;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;

public class SwgUser  {

  @SerializedName(value ="id")
  private String id = null;
  @SerializedName(value ="lastName")
  private String lastName = null;
  @SerializedName(value ="firstName")
  private String firstName = null;
  @SerializedName(value ="gender")
  private String gender = null;
  @SerializedName(value ="locale")
  private String locale = null;
  @SerializedName(value ="address")
  private SwgAddress address = null;
  @SerializedName(value ="dataPrivacyConsent")
  private Boolean dataPrivacyConsent = null;
  @SerializedName(value ="agreements")
  private List<SwgAgreement> agreements = null;
  @SerializedName(value ="profiles")
  private List<SwgUserProfile> profiles = null;

  /**
   * Shifts every line after the first by four spaces, so the multi-line toString of the address or
   * of list elements nests under its label.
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
    SwgUser user = (SwgUser) other;
    // Compares field by field in declaration order. The address and the two lists compare through
    // their own equals, so lists must hold equal elements in the same order.
    return Objects.equals(this.id, user.id) &&
            Objects.equals(this.lastName, user.lastName) &&
            Objects.equals(this.firstName, user.firstName) &&
            Objects.equals(this.gender, user.gender) &&
            Objects.equals(this.locale, user.locale) &&
            Objects.equals(this.address, user.address) &&
            Objects.equals(this.dataPrivacyConsent, user.dataPrivacyConsent) &&
            Objects.equals(this.agreements, user.agreements) &&
            Objects.equals(this.profiles, user.profiles);
  }


  public SwgAddress getAddress() {
    return address;
  }


  public List<SwgAgreement> getAgreements() {
    return agreements;
  }


  public Boolean getDataPrivacyConsent() {
    return dataPrivacyConsent;
  }


  public String getFirstName() {
    return firstName;
  }


  public String getGender() {
    return gender;
  }


  public String getId() {
    return id;
  }


  public String getLastName() {
    return lastName;
  }


  public String getLocale() {
    return locale;
  }


  public List<SwgUserProfile> getProfiles() {
    return profiles;
  }


  @Override
  public int hashCode() {
    // Uses the same nine fields as equals, so equal users hash alike. With all nine null the
    // result is 31 to the ninth power, wrapped to 32 bits.
    return Objects.hash(id, lastName, firstName, gender, locale, address, dataPrivacyConsent, agreements, profiles);
  }

  /**
   * Checks run in order and stop at the first failure: a null id fails first, then a missing
   * agreements or profiles list, while empty lists pass. Each element must be non-null because its
   * isValid is called directly. Example: id "u1", no agreements and one profile whose id is null
   * gives false, since SwgUserProfile.isValid checks only the profile id.
   */
  public boolean isValid() {
    if (id == null) {
      return false;
    }
    if (agreements == null || profiles == null) {
      return false;
    }
    for (SwgAgreement agreement : agreements) {
      if (!agreement.isValid()) {
        return false;
      }
    }
    for (SwgUserProfile profile : profiles) {
      if (!profile.isValid()) {
        return false;
      }
    }
    return true;
  }

  public void setAddress(SwgAddress address) {
    this.address = address;
  }

  /**
   * The list is stored by reference, so isValid and equals see later changes the caller makes to
   * it.
   */
  public void setAgreements(List<SwgAgreement> agreements) {
    this.agreements = agreements;
  }

  public void setDataPrivacyConsent(Boolean dataPrivacyConsent) {
    this.dataPrivacyConsent = dataPrivacyConsent;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public void setProfiles(List<SwgUserProfile> profiles) {
    this.profiles = profiles;
  }


  @Override
  public String toString() {
    // Each call passes a field's indented text, a newline and the next label in turn, ending with
    // the closing brace, so the field order here mirrors equals.
    StringBuilder builder = StringBuilderFactory.create("class SwgUser {\n", "    id: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.id), "\n", "    lastName: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.lastName), "\n", "    firstName: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.firstName), "\n", "    gender: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.gender), "\n", "    locale: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.locale), "\n", "    address: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.address), "\n", "    dataPrivacyConsent: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.dataPrivacyConsent), "\n", "    agreements: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.agreements), "\n", "    profiles: ");
    return StringFormatter.format(builder, toIndentedString(this.profiles), "\n", "}");
  }


}
