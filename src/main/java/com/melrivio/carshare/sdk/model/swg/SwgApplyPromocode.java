/*
 * Holds the three values sent when applying a promotional code: the city id, the code text and a
 * registration flag, each mapped by Gson to the JSON key of the same name. Values can be set
 * through plain setters or through chaining methods that return the same instance, so a request
 * can be built in one expression. equals, hashCode and toString all cover the same three fields,
 * so equal objects also share a hash code and text form.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

public class SwgApplyPromocode {
    @SerializedName("cityId")
    private String cityId = null;
    @SerializedName("promocode")
    private String promocode = null;
    @SerializedName("isRegistration")
    private Boolean isRegistration = null;

    /**
     * Turns a field into text for toString. Null becomes the word "null", and every line break in
     * a nested value gains four spaces so multi-line values stay indented under their label; for
     * example "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object object) {
        if (object == null) {
            return "null";
        }

        return object.toString().replace("\n", "\n    ");
    }

    /**
     * Returns this rather than void so calls can chain, e.g. new
     * SwgApplyPromocode().cityId("c").promocode("p").isRegistration(true).
     */
    public SwgApplyPromocode cityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        // The check compares getClass rather than using instanceof, so an instance of a subclass
        // never equals an instance of this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SwgApplyPromocode other = (SwgApplyPromocode) obj;
        if (!Objects.equals(this.cityId, other.cityId) || !Objects.equals(this.promocode, other.promocode) || !Objects.equals(this.isRegistration, other.isRegistration)) {
            equal = false;
        }
        return equal;
    }

    public String getCityId() {
        return this.cityId;
    }

    public Boolean getIsRegistration() {
        return this.isRegistration;
    }

    public String getPromocode() {
        return this.promocode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.cityId, this.promocode, this.isRegistration);
    }

    public SwgApplyPromocode isRegistration(Boolean isRegistration) {
        this.isRegistration = isRegistration;
        return this;
    }

    public SwgApplyPromocode promocode(String promocode) {
        this.promocode = promocode;
        return this;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setIsRegistration(Boolean isRegistration) {
        this.isRegistration = isRegistration;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    @Override
    public String toString() {
        // Taken in order, the literal pieces passed here and in the next calls spell out the
        // header, each label followed by its value and a newline, and the closing brace.
        StringBuilder appendAll = StringBuilderFactory.create("class SwgApplyPromocode {\n", "    cityId: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.cityId), "\n", "    promocode: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.promocode), "\n", "    isRegistration: ");
        return
          StringFormatter.format(appendAll, toIndentedString(this.isRegistration), "\n", "}");
    }
}
