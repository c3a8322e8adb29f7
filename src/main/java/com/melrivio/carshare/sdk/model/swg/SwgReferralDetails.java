package com.melrivio.carshare.sdk.model.swg;

import app.core.JsonName;

/**
 * Model of referral details. The Java field names differ from the JSON names.
 */
public class SwgReferralDetails {

    @JsonName("referrerTripDiscount")
    private Double refererTripAmount;

    @JsonName("inviteeTripDiscount")
    private Double inviteeTripAmount;

    @JsonName("referralCode")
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
