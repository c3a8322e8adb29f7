/*
 * Groups every part of one pricing: its id and tax flag, an over-mileage part, a parameters part,
 * an unlock-fee part, lists of unit prices for driving, stopover and booking, tax rates, and
 * packages. The constructor fills all ten fields at once, and each field is public and also has a
 * getter and a setter. There is no equals, hashCode or toString override, so two instances with
 * the same content are equal only when they are the same object.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.List;

public class VlgPricing {

    public String pricingId;
    /**
     * A primitive, so unlike the other fields it can never be null.
     */
    public boolean taxIncluded;

    public VlgOverMileage getOverMileage() {
        return overMileage;
    }

    public void setOverMileage(VlgOverMileage overMileage) {
        this.overMileage = overMileage;
    }

    public VlgPricingParameters getPricingParameters() {
        return pricingParameters;
    }

    public void setPricingParameters(VlgPricingParameters pricingParameters) {
        this.pricingParameters = pricingParameters;
    }

    public VlgUnlockFee getUnlockFee() {
        return unlockFee;
    }

    public void setUnlockFee(VlgUnlockFee unlockFee) {
        this.unlockFee = unlockFee;
    }

    /**
     * The three single parts may be null; the getters return them as stored.
     */
    public VlgOverMileage overMileage;
    public VlgPricingParameters pricingParameters;
    public VlgUnlockFee unlockFee;
    /**
     * The lists are kept by reference, so later changes to a list passed in show through the
     * getters. The setters replace the whole list.
     */
    public List<VlgUnitPrice> drivingPrice;
    public List<VlgUnitPrice> stopoverPrice;
    public List<VlgUnitPrice> bookingPrice;
    public List<VlgTaxRate> taxRates;
    public List<VlgPricingPackage> packages;

    /**
     * Arguments follow field order: id, tax flag, the three single parts, then the five lists.
     */
    public VlgPricing(String pricingId, boolean taxIncluded, VlgOverMileage overMileage, VlgPricingParameters pricingParameters, VlgUnlockFee unlockFee, List<VlgUnitPrice> drivingPrice, List<VlgUnitPrice> stopoverPrice, List<VlgUnitPrice> bookingPrice, List<VlgTaxRate> taxRates, List<VlgPricingPackage> packages) {
        this.pricingId = pricingId;
        this.taxIncluded = taxIncluded;
        this.overMileage = overMileage;
        this.pricingParameters = pricingParameters;
        this.unlockFee = unlockFee;
        this.drivingPrice = drivingPrice;
        this.stopoverPrice = stopoverPrice;
        this.bookingPrice = bookingPrice;
        this.taxRates = taxRates;
        this.packages = packages;
    }

    /**
     * Get bookingPrice
     *
     * @return bookingPrice
     */
    public List<VlgUnitPrice> getBookingPrice() {
        return bookingPrice;
    }

    /**
     * Get drivingPrice
     *
     * @return drivingPrice
     */
    public List<VlgUnitPrice> getDrivingPrice() {
        return drivingPrice;
    }

    /**
     * Get packages
     *
     * @return packages
     */
    public List<VlgPricingPackage> getPackages() {
        return packages;
    }

    /**
     * Get pricingId
     *
     * @return pricingId
     */
    public String getPricingId() {
        return pricingId;
    }

    /**
     * Get stopoverPrice
     *
     * @return stopoverPrice
     */
    public List<VlgUnitPrice> getStopoverPrice() {
        return stopoverPrice;
    }

    /**
     * Get taxIncluded
     *
     * @return taxIncluded
     */
    public boolean isTaxIncluded() {
        return taxIncluded;
    }

    /**
     * Get taxRates
     *
     * @return taxRates
     */
    public List<VlgTaxRate> getTaxRates() {
        return taxRates;
    }

    public void setBookingPrice(List<VlgUnitPrice> bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public void setDrivingPrice(List<VlgUnitPrice> drivingPrice) {
        this.drivingPrice = drivingPrice;
    }

    public void setPackages(List<VlgPricingPackage> packages) {
        this.packages = packages;
    }

    public void setPricingId(String pricingId) {
        this.pricingId = pricingId;
    }

    public void setStopoverPrice(List<VlgUnitPrice> stopoverPrice) {
        this.stopoverPrice = stopoverPrice;
    }

    public void setTaxIncluded(boolean taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    public void setTaxRates(List<VlgTaxRate> taxRates) {
        this.taxRates = taxRates;
    }

}
