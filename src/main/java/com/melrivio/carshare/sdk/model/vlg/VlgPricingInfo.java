/*
 * Identifies a pricing by id, together with a default-pricing value and a type, all stored as
 * strings. Unlike VlgPricing it compares by value, with equals and hashCode over the three fields,
 * and toString prints them one per line.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.Objects;

public class VlgPricingInfo {

    public String pricingId;
    public String defaultPricing;
    public String type;

    /**
     * Any of the three values may be null; equals and toString both handle null.
     */
    public VlgPricingInfo(String pricingId, String defaultPricing, String type) {
        this.pricingId = pricingId;
        this.defaultPricing = defaultPricing;
        this.type = type;
    }

    /**
     * Get defaultPricing
     *
     * @return defaultPricing
     */
    public String getDefaultPricing() {
        return defaultPricing;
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
     * Get type
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    public void setDefaultPricing(String defaultPricing) {
        this.defaultPricing = defaultPricing;
    }

    public void setPricingId(String pricingId) {
        this.pricingId = pricingId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Same nesting helper as in the other models: null prints as null, and inner newlines gain
     * four spaces.
     */
    public final String indent(Object obj) {
        if (obj == null) return "null";
        return obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof keeps subclass instances from ever being
        // equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgPricingInfo pricingInfo = (VlgPricingInfo) o;
        // All three strings compare case-sensitively through String.equals.
        return Objects.equals(this.pricingId, pricingInfo.pricingId) &&
                Objects.equals(this.defaultPricing, pricingInfo.defaultPricing) &&
                Objects.equals(this.type, pricingInfo.type);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances hash alike.
        return Objects.hash(pricingId, defaultPricing, type);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgPricingInfo {\n");
        sb.append("    pricingId: ").append(indent(pricingId)).append("\n");
        sb.append("    defaultPricing: ").append(indent(defaultPricing)).append("\n");
        sb.append("    type: ").append(indent(type)).append("\n");
        sb.append('}');
        return sb.toString();
    }


}
