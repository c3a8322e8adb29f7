/*
 * Realm-stored record of three pricing strings. Equality and the hash use all three fields,
 * null-safely, and toString prints them on separate lines.
 */
package app.core;

import java.util.Objects;

import io.realm.RealmObject;

/**
 * Stored copy of a vehicle's pricing info (Realm): the pricing id, the default pricing and the
 * pricing type.
 */
public class PricingInfo extends RealmObject {
    private String pricingId;
    private String defaultPricing;
    private String type;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public PricingInfo() {
    }

    public PricingInfo(String pricingId, String defaultPricing, String type) {
        this.pricingId = pricingId;
        this.defaultPricing = defaultPricing;
        this.type = type;
    }

    public String getPricingId() {
        return pricingId;
    }

    public String getDefaultPricing() {
        return defaultPricing;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison: instances of different classes are never equal, even when their
        // fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PricingInfo other = (PricingInfo) o;
        return Objects.equals(pricingId, other.pricingId) && Objects.equals(defaultPricing, other.defaultPricing)
                && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal objects hash alike.
        return Objects.hash(pricingId, defaultPricing, type);
    }

    @Override
    public String toString() {
        return "class PricingInfo {\n    pricingId: " + pricingId + "\n    defaultPricing: " + defaultPricing
                + "\n    type: " + type + "\n}";
    }
}
