/*
 * Groups the pricing data for one pricingId as Gson reads it. That data covers the parameters it
 * applies to, tax handling, and lists of unit prices for booking, driving and stop-over time. It
 * also holds an over-mileage rule, an unlock fee and pricing packages. Three Java names differ
 * from their JSON keys: stopOverPrice, bookingPrice and drivingPrice come from stopOver, booking
 * and driving. Every member is a plain getter or setter with no checks, and the class has no
 * equals, hashCode or toString of its own, so instances compare by identity.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SwgPricing {

    @SerializedName("pricingId")
    private String pricingId;

    @SerializedName("pricingParameters")
    private SwgPricingParameters pricingParameters = null;

    /**
     * Because this field is a primitive, a missing taxIncluded key leaves it false. Gson also
     * skips an explicit JSON null for primitive fields, so it stays false then too.
     */
    @SerializedName("taxIncluded")
    private boolean taxIncluded;

    /**
     * The list getters return the stored list itself, or null when the key was absent. Callers
     * must check for null, and any change they make to a returned list alters this object.
     */
    @SerializedName("taxRates")
    private List<SwgTaxRate> taxRates = null;

    @SerializedName("stopOver")
    private List<SwgUnitPrice> stopOverPrice = null;

    @SerializedName("overMileage")
    private SwgOverMileage overMileage = null;

    @SerializedName("booking")
    private List<SwgUnitPrice> bookingPrice = null;

    @SerializedName("driving")
    private List<SwgUnitPrice> drivingPrice = null;

    @SerializedName("unlockFee")
    private SwgUnlockFee unlockFee = null;

    @SerializedName("pricingPackage")
    private List<SwgPricingPackage> pricingPackage = null;

    public List<SwgUnitPrice> getBookingPrice() {
        return bookingPrice;
    }

    public List<SwgUnitPrice> getDrivingPrice() {
        return drivingPrice;
    }

    public SwgOverMileage getOverMileage() {
        return overMileage;
    }

    public String getPricingId() {
        return pricingId;
    }

    public List<SwgPricingPackage> getPricingPackage() {
        return pricingPackage;
    }

    public SwgPricingParameters getPricingParameters() {
        return pricingParameters;
    }

    public List<SwgUnitPrice> getStopOverPrice() {
        return stopOverPrice;
    }

    public List<SwgTaxRate> getTaxRates() {
        return taxRates;
    }

    public SwgUnlockFee getUnlockFee() {
        return unlockFee;
    }

    public boolean isTaxIncluded() {
        return taxIncluded;
    }

    public void setBookingPrice(List<SwgUnitPrice> bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public void setDrivingPrice(List<SwgUnitPrice> drivingPrice) {
        this.drivingPrice = drivingPrice;
    }

    public void setOverMileage(SwgOverMileage overMileage) {
        this.overMileage = overMileage;
    }

    public void setPricingId(String pricingId) {
        this.pricingId = pricingId;
    }

    public void setPricingPackage(List<SwgPricingPackage> pricingPackage) {
        this.pricingPackage = pricingPackage;
    }

    public void setPricingParameters(SwgPricingParameters pricingParameters) {
        this.pricingParameters = pricingParameters;
    }

    public void setStopOverPrice(List<SwgUnitPrice> stopOverPrice) {
        this.stopOverPrice = stopOverPrice;
    }

    public void setTaxIncluded(boolean taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    public void setTaxRates(List<SwgTaxRate> taxRates) {
        this.taxRates = taxRates;
    }

    public void setUnlockFee(SwgUnlockFee unlockFee) {
        this.unlockFee = unlockFee;
    }


}
