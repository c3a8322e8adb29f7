/*
 * Copies a referral code and two trip amounts from the SwgReferralDetails model into a mutable
 * holder with getters and setters.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgReferralDetails;

public class VlgReferralDetails {

    public Double inviteeTripAmount;
    public Double refererTripAmount;
    public String referralCode;


    /**
     * The source must be non-null. Values are copied as returned, so either amount may be null.
     */
    public VlgReferralDetails(SwgReferralDetails sReferralDetails) {
        this.inviteeTripAmount = sReferralDetails.getInviteeTripAmount();
        this.refererTripAmount = sReferralDetails.getRefererTripAmount();
        this.referralCode = sReferralDetails.getReferralCode();
    }

    /**
     * Get inviteeTripAmount
     *
     * @return inviteeTripAmount
     */
    public Double getInviteeTripAmount() {
        return inviteeTripAmount;
    }

    /**
     * Get refererTripAmount
     *
     * @return refererTripAmount
     */
    public Double getRefererTripAmount() {
        return refererTripAmount;
    }

    /**
     * Get referralCode
     *
     * @return referralCode
     */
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
