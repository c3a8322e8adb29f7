/*
 * Price that also records whether it may be paid with system credits, bound to the JSON key
 * payableBySystemCredits.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgUnlockFee extends SwgPrice {
    @SerializedName("payableBySystemCredits")
    private Boolean payableBySystemCredits = null;

    /**
     * This is the only constructor, so every new call must supply the flag, even if that is null.
     */
    public SwgUnlockFee(Boolean bool) {
        this.payableBySystemCredits = bool;
    }

    public Boolean getPayableBySystemCredits() {
        return this.payableBySystemCredits;
    }

    public void setPayableBySystemCredits(Boolean bool) {
        this.payableBySystemCredits = bool;
    }
}
