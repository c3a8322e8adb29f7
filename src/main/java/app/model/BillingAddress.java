/*
 * Holds one billing address as values without setters. equals and hashCode compare all five
 * fields, so two address lists are equal only when every entry matches in the same order.
 */
package app.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One of the user's billing addresses, as Gson maps it from the user's "addresses".
 */
public class BillingAddress implements Serializable {

    private int addressId;
    private String title;
    private String name;
    private String street;
    private boolean isDefault;

    public int getAddressId() {
        return addressId;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Equal when all fields are equal (UserAccount compares its address lists this way).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BillingAddress)) return false;
        BillingAddress other = (BillingAddress) o;
        // Objects.equals counts two null titles, names or streets as equal, while null against
        // text is unequal.
        return addressId == other.addressId && isDefault == other.isDefault
                && Objects.equals(title, other.title) && Objects.equals(name, other.name)
                && Objects.equals(street, other.street);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal addresses always share a hash
        // code.
        return Objects.hash(addressId, title, name, street, isDefault);
    }
}
