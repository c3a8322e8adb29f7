/*
 * Maps unit strings to a distance unit, with UNKNOWN for anything else.
 */
package com.melrivio.carshare.sdk.model.vlg;

  public enum VlgAutonomyUnitEnum {
    KM("km"),
    MI("mi"),
    UNKNOWN("unknown");

    private String value;

    VlgAutonomyUnitEnum(String value) {
      this.value = value;
    }

    /**
     * Matching is exact and case-sensitive: "km" gives KM, but "KM" or null gives UNKNOWN.
     */
    public static VlgAutonomyUnitEnum fromValue(String s){
      for(VlgAutonomyUnitEnum b : VlgAutonomyUnitEnum.values()){
        if(String.valueOf(b.value).equals(s)){
          return b;
        }
      }
      return VlgAutonomyUnitEnum.UNKNOWN;
    }

    public String getValue(){
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }
