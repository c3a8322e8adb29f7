/*
 * Carries a single cityId value, which Gson writes and reads under the key cityId. It can be
 * filled with setCityId or with the chaining cityId(..), which returns this. equals, hashCode and
 * toString all depend on that one value, so two instances with the same city id compare equal.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;

public class SwgPostTermsOfUse {
    @SerializedName("cityId")
    private String cityId = null;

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
     * Get cityId
     *
     * @return cityId
     **/
    public String getCityId() {
        return cityId;
    }

    /**
     * Returning this lets a caller build and pass the object in one expression, such as new
     * SwgPostTermsOfUse().cityId(id).
     */
    public SwgPostTermsOfUse cityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgPostTermsOfUse termsOfUse = (SwgPostTermsOfUse) o;
        return Objects.equals(this.cityId, termsOfUse.cityId);
    }

    @Override
    public int hashCode() {
        // Objects.hash with one argument wraps it in an array, so the result is 31 +
        // cityId.hashCode(), or 31 for null. It differs from cityId.hashCode() but stays
        // consistent with equals.
        return Objects.hash(cityId);
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public String toString() {
        return StringFormatter.finish(StringBuilderFactory.start("class SwgPostTermsOfUse {\n", "    cityId: "),
                toIndentedString(cityId), "\n", "}");
    }
}
