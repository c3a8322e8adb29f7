/*
 * Holds the unlock fee's price and payment flag, both set once in the constructor.
 */
package com.melrivio.carshare.sdk.model.vlg;

/**
 * The fee charged to unlock the vehicle, and whether system credits may pay it.
 */
public class VlgUnlockFee {

    public Double price;
    /**
     * Boxed Boolean, so it may be null when no value was given.
     */
    public Boolean payableBySystemCredits;

    public VlgUnlockFee(Double price, Boolean payableBySystemCredits) {
        this.price = price;
        this.payableBySystemCredits = payableBySystemCredits;
    }
}
