/*
 * Holds referral data: a referral code plus two discount amounts, one for the referrer and one for
 * the invitee, from the JSON keys referrerTripDiscount, inviteeTripDiscount and referralCode. It
 * has plain getters and setters only, with no equals, hashCode or toString.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgReferralDetails {

    /**
     * Gson matches on the annotation value, not the field name. Renaming this field leaves the
     * JSON key unchanged, while editing the annotation changes the wire format.
     */
    @SerializedName("referrerTripDiscount")
    private Double refererTripAmount;

    @SerializedName("inviteeTripDiscount")
    private Double inviteeTripAmount;

    @SerializedName("referralCode")
    private String referralCode;

    public SwgReferralDetails(){

    }

    public Double getInviteeTripAmount() {
        return inviteeTripAmount;
    }

    public Double getRefererTripAmount() {
        return refererTripAmount;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setInviteeTripAmount(Double inviteeTripAmount) {
        this.inviteeTripAmount = inviteeTripAmount;
    }

    public void setRefererTripAmount(Double refererTripAmount) {
        this.refererTripAmount = refererTripAmount;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
