/*
 * Pairs an address with a position as the JSON object {"address": ..., "position": ...}, mapped by
 * Gson through the annotated fields. Both parts start null and can be set by setters or by
 * chaining address(..) and position(..), which return this. equals, hashCode and toString each
 * cover both fields, in the same order.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;
import app.core.StringBuilderUtils;

public class SwgLocation {
    @SerializedName("address")
    private SwgAddress address = null;

    @SerializedName("position")
    private SwgPosition position = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // For example, a nested SwgPosition string "class SwgPosition {\n    lat: 1.0\n..." has
        // every inner line pushed 4 spaces right. A null argument yields "null" instead of
        // throwing.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Get address
     *
     * @return address
     **/
    public SwgAddress getAddress() {
        return address;
    }

    /**
     * Get position
     *
     * @return position
     **/
    public SwgPosition getPosition() {
        return position;
    }



    public SwgLocation address(SwgAddress address) {
        this.address = address;
        return this;
    }

    public SwgLocation position(SwgPosition position) {
        this.position = position;
        return this;
    }

    public void setAddress(SwgAddress address) {
        this.address = address;
    }

    public void setPosition(SwgPosition position) {
        this.position = position;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes keeps a subclass instance from equalling a base instance, so
        // a.equals(b) and b.equals(a) always agree.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgLocation siteLocation = (SwgLocation) o;
        return Objects.equals(this.address, siteLocation.address) &&
                Objects.equals(this.position, siteLocation.position);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, position);
    }

    @Override
    public String toString() {
        // Address is printed before position, matching the field order used in equals and
        // hashCode.
        StringBuilder sb = StringBuilderFactory.start("class SwgLocation {\n", "    address: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(address), "\n", "    position: ");
        return StringFormatter.finish(sb, toIndentedString(position), "\n", "}");
    }
}
