/*
 * Holds one optional endDate that Gson reads and writes under the JSON key "endDate". It starts
 * null, so an untouched instance carries no value. Equality and hash depend on that field alone,
 * and toString passes a header, the label, the indented value and a closing brace to the app.core
 * helpers.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;

public class SwgBookingSBPatch {
    @SerializedName("endDate")
    private String endDate = null;

    /**
     * Indents each line after the first by four spaces so a multi-line value lines up inside the
     * enclosing text, and turns null into the word "null".
     */
    private String toIndentedString(Object o) {
        if (o != null) return o.toString().replace("\n", "\n    ");
        else return "null";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgBookingSBPatch swgBookingSBPatch = (SwgBookingSBPatch) o;
        return Objects.equals(this.endDate, swgBookingSBPatch.endDate);
    }

    public String getEndDate() {
        return endDate;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{endDate});
    }

    public void setEndDate(String str) {
        this.endDate = str;
    }

    @Override
    public String toString() {
        return StringFormatter.format(StringBuilderFactory.create("class SwgBookingSBPatch {\n", "    endDate: "), toIndentedString(this.endDate), "\n", "}");
    }
}
