/*
 * Describes a pricing choice with three string fields read from the JSON keys pricingId,
 * defaultPricing and type. Values come in through Gson or the setters, and there are no chaining
 * methods. equals and hashCode use all three fields in the same order. toString lists them one per
 * line inside "class SwgPricingInfo {".
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;
import app.core.StringBuilderUtils;

public class SwgPricingInfo   {

    @SerializedName("pricingId")
    private String pricingId = null;

    @SerializedName("defaultPricing")
    private String defaultPricing = null;

    @SerializedName("type")
    private String type = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Get pricingId
     * @return pricingId
     **/
    public String getPricingId() {
        return pricingId;
    }

    /**
     * Get defaultPricing
     * @return defaultPricing
     **/
    public String getDefaultPricing() {
        return defaultPricing;
    }

    /**
     * Get type
     * @return type
     **/
    public String getType() {
        return type;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgPricingInfo pricingInfo = (SwgPricingInfo) o;
        // All three strings must match, each pair compared with Objects.equals. Null matches only
        // null, and a differing type alone makes the objects unequal.
        return Objects.equals(this.pricingId, pricingInfo.pricingId) &&
                Objects.equals(this.defaultPricing, pricingInfo.defaultPricing) &&
                Objects.equals(this.type, pricingInfo.type);
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three fields as equals, so equal objects always share a
        // hash code, as hash-based collections require.
        return Objects.hash(pricingId, defaultPricing, type);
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



    @Override
    public String toString() {
        // Each value passes through toIndentedString first, so a null field prints as null instead
        // of throwing.
        StringBuilder sb = StringBuilderFactory.start("class SwgPricingInfo {\n", "    pricingId: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(pricingId), "\n", "    defaultPricing: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(defaultPricing), "\n", "    type: ");
        return StringFormatter.finish(sb, toIndentedString(type), "\n", "}");
    }
}
