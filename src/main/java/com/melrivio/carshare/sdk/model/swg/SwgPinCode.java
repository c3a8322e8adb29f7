/*
 * Wraps a single pinCode string for the JSON key pinCode. Two instances are equal when their codes
 * are equal, two nulls included, and hashCode follows the same single field. toString prints the
 * code in full.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;

public class SwgPinCode {
    @SerializedName("pinCode")
    private String pinCode;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgPinCode user = (SwgPinCode) o;
        // Objects.equals compares the strings by content, so two codes "1234" built separately are
        // equal.
        return Objects.equals(this.pinCode, user.pinCode);
    }

    /**
     * Get pinCode
     *
     * @return pinCode
     **/
    public String getPinCode() {
        return pinCode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pinCode);
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    @Override
    public String toString() {
        // The string is produced in one call: the builder from StringBuilderFactory.start goes
        // straight into StringFormatter.finish with the indented pin code and the closing brace.
        return StringFormatter.finish(StringBuilderFactory.start("class SwgUser {\n", "    pinCode: "),
                toIndentedString(pinCode), "\n", "}");
    }
}
