/*
 * Lists booking states with their API text and maps text back to a state, falling back to UNKNOWN.
 */
package com.melrivio.carshare.sdk.model.vlg;

  public enum VlgBookingStatusEnum {
    UNKNOWN("UNKNOWN"),
    PENDING("PENDING"),
    CANCELLED("CANCELLED"),
    CONFIRMED("CONFIRMED"),
    ALERT("ALERT");

    private String value;

    VlgBookingStatusEnum(String value) {
      this.value = value;
    }

    /**
     * A linear, case-sensitive scan: "CONFIRMED" gives CONFIRMED, while "confirmed" or null gives
     * UNKNOWN.
     */
    public static VlgBookingStatusEnum fromValue(String s){
      for(VlgBookingStatusEnum b : VlgBookingStatusEnum.values()){
        if(String.valueOf(b.value).equals(s)){
          return b;
        }
      }
      return VlgBookingStatusEnum.UNKNOWN;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }
