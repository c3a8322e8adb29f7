/*
 * Maps status text to a fixed set of user status constants; fromValue matches text against each
 * constant's stored value ignoring case, and falls back to UNKNOWN, so callers never get null
 * back.
 */
package com.melrivio.carshare.sdk.model.vlg;

/**
 * VlgUserStatusEnum
 */
public enum VlgUserStatusEnum {

  APPROVED("APPROVED"),
  OUTSTANDING_BALANCE("OUTSTANDING_BALANCE"),
  MOP_MISSING("MOP_MISSING"),
  MOP_EXPIRED("MOP_EXPIRED"),
  MOP_INVALID("MOP_INVALID"),
  ENTITY_PENDING("ENTITY_PENDING"),
  ENTITY_SUSPENDED("ENTITY_SUSPENDED"),
  ENTITY_REJECTED("ENTITY_REJECTED"),
  ENTITY_ARCHIVED("ENTITY_ARCHIVED"),
  SUSPENDED("SUSPENDED"),
  ARCHIVED("ARCHIVED"),
  REJECTED("REJECTED"),
  UNKNOWN("UNKNOWN");

  private String value;

  VlgUserStatusEnum(String value) {
    this.value = value;
  }

  /**
   * Linear scan over values(): "approved" returns APPROVED, while null or any unlisted text such
   * as "PENDING" returns UNKNOWN.
   */
  public static VlgUserStatusEnum fromValue(String text) {
  	
  	for (VlgUserStatusEnum b : VlgUserStatusEnum.values()) {
      if (String.valueOf(b.value).equalsIgnoreCase(text)) {
        return b;
      }
    }
  	
    return UNKNOWN;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
