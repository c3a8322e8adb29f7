/*
 * Gson-bound model holding a list of option strings, which can be replaced wholesale or grown one
 * item at a time. Equality, hashing and toString all work on that list.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringFormatter;
import app.core.StringBuilderFactory;

public class SwgTripDetails {
    @SerializedName("options")
    private List<String> options = null;

    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    /**
     * Creates an ArrayList on first use when no list is held, then appends; duplicates and null
     * are kept. If a list was set earlier through options or setOptions, that same caller-owned
     * list is the one that grows.
     */
    public SwgTripDetails addOptionsItem(String str) {
        if (this.options == null) {
            this.options = new ArrayList<>();
        }
        this.options.add(str);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Objects.equals(this.options, ((SwgTripDetails) obj).options);
    }

    public List<String> getOptions() {
        return this.options;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.options});
    }

    public SwgTripDetails options(List<String> list) {
        this.options = list;
        return this;
    }

    public void setOptions(List<String> list) {
        this.options = list;
    }

    @Override
    public String toString() {
        return StringFormatter.format(StringBuilderFactory.create("class SwgTripDetails {\n", "    options: "), toIndentedString(this.options), "\n", "}");
    }
}
