/*
 * Gson-bound model holding a single optional flag, inZone, with value equality, hashing and a
 * one-field toString.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringFormatter;
import app.core.StringBuilderFactory;

public class SwgTrip {
    @SerializedName("inZone")
    private Boolean inZone = null;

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
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Objects.equals(this.inZone, ((SwgTrip) obj).inZone);
    }

    public Boolean getInZone() {
        return this.inZone;
    }

    @Override
    public int hashCode() {
        // Hash over the one field: null gives 31, Boolean.TRUE gives 31 + 1231 = 1262 and
        // Boolean.FALSE gives 31 + 1237 = 1268.
        return Objects.hash(new Object[]{this.inZone});
    }

    /**
     * Fluent twin of setInZone: it sets the flag and returns this so calls can be chained.
     */
    public SwgTrip inZone(Boolean bool) {
        this.inZone = bool;
        return this;
    }

    public void setInZone(Boolean bool) {
        this.inZone = bool;
    }

    @Override
    public String toString() {
        return StringFormatter.format(StringBuilderFactory.create("class SwgTrip {\n", "    inZone: "), toIndentedString(this.inZone), "\n", "}");
    }
}
