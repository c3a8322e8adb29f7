/*
 * Lists the reasons a booking can carry a warning and maps the API's reason text to them, with
 * UNKNOWN as the fallback.
 */
package com.melrivio.carshare.sdk.model.vlg;

public enum VlgBookingWarningReasonEnum {
    UNKNOWN("UNKNOWN"),
    MOP_EXPIRED("MOP_EXPIRED"),
    MOP_INVALID("MOP_INVALID"),
    MOP_MISSING("MOP_MISSING"),
    DOC_EXPIRED("DOC_EXPIRED"),
    DOC_INVALID("DOC_INVALID"),
    DOC_MISSING("DOC_MISSING"),
    DOC_PENDING_REVIEW("DOC_PENDING_REVIEW"),
    SERVICE_REG_PENDING("SERVICE_REG_PENDING"),
    SERVICE_REG_INCOMPLETE("SERVICE_REG_INCOMPLETE");

    public String value;

    VlgBookingWarningReasonEnum(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match on value; null or unlisted text returns UNKNOWN. With no
     * toString override, printing a constant gives its name, which here equals its value for every
     * constant.
     */
    public static VlgBookingWarningReasonEnum fromValue(String s){
        for(VlgBookingWarningReasonEnum b : VlgBookingWarningReasonEnum.values()){
            if(String.valueOf(b.value).equals(s)){
                return b;
            }
        }
        return UNKNOWN;
    }
}
