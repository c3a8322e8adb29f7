/*
 * Gson-bound model of opening-time details: whether a place is open now, whether it is open around
 * the clock, and its list of opening periods. equals and hashCode both use these three fields.
 * toString prints each field on its own labelled line, indenting nested text through
 * toIndentedString.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderUtils;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;

public class SwgTimeDetails {
    @SerializedName("isOpenNow")
    private Boolean isOpenNow = null;
    @SerializedName("isOpen24H")
    private Boolean isOpen24H = null;
    @SerializedName("openedDuration")
    private List<SwgOperatingHour> openedDuration = null;

    /**
     * Returns the word null for a missing field. Otherwise it returns the value's text with four
     * spaces after every newline, so a nested object's lines sit one level deeper; for example
     * "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a SwgTimeDetails, which
        // keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SwgTimeDetails swgTimeDetails = (SwgTimeDetails) obj;
        return Objects.equals(this.isOpenNow, swgTimeDetails.isOpenNow) && Objects.equals(this.isOpen24H, swgTimeDetails.isOpen24H) && Objects.equals(this.openedDuration, swgTimeDetails.openedDuration);
    }

    public Boolean getOpen24H() {
        return this.isOpen24H;
    }

    public Boolean getOpenNow() {
        return this.isOpenNow;
    }

    public List<SwgOperatingHour> getOpenedDuration() {
        return this.openedDuration;
    }

    @Override
    public int hashCode() {
        // All three fields feed the hash, matching equals. With every field null the result is
        // 31*31*31 = 29791.
        return Objects.hash(new Object[]{this.isOpenNow, this.isOpen24H, this.openedDuration});
    }

    public void setOpen24H(Boolean bool) {
        this.isOpen24H = bool;
    }

    public void setOpenNow(Boolean bool) {
        this.isOpenNow = bool;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through this
     * object and its equals.
     */
    public void setOpenedDuration(List<SwgOperatingHour> list) {
        this.openedDuration = list;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilderFactory.create("class SwgTimeDetails {\n", "    isOpenNow: ");
        StringBuilderUtils.appendAll(builder, toIndentedString(this.isOpenNow), "\n", "    isOpen24H: ");
        StringBuilderUtils.appendAll(builder, toIndentedString(this.isOpen24H), "\n", "    openedDuration: ");
        return StringFormatter.format(builder, toIndentedString(this.openedDuration), "\n", "}");
    }
}
