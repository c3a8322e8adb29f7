/*
 * Models a vehicle model's report template as Gson reads it, each field bound to its JSON key.
 * With no setters, the fields keep what deserialization gave them. equals, hashCode and toString
 * all cover the same five fields, with nested areas indented one level in the text dump.
 */
package com.melrivio.carshare.sdk.reporting.model.swg;

import java.util.List;
import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

/**
 * Damage report template of a vehicle model: the picture base url and the areas that can be
 * reported.
 */
public class SwgReportTemplate {
    @SerializedName("id")
    private String id = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("modelId")
    private String modelId = null;
    @SerializedName("baseUrl")
    private String baseUrl = null;
    @SerializedName("areas")
    private List<SwgItemArea> areas = null;

    /**
     * Indents the lines of a nested value's text by four more spaces, so each area's dump lines up
     * under the areas label; null prints as null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A subclass is never equal to this class, since the classes must match exactly.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgReportTemplate other = (SwgReportTemplate) o;
        return Objects.equals(this.id, other.id) &&
                Objects.equals(this.name, other.name) &&
                Objects.equals(this.modelId, other.modelId) &&
                Objects.equals(this.baseUrl, other.baseUrl) &&
                Objects.equals(this.areas, other.areas);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getModelId() {
        return modelId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<SwgItemArea> getAreas() {
        return areas;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, keeping the rule that equal templates share a hash.
        return Objects.hash(id, name, modelId, baseUrl, areas);
    }

    @Override
    public String toString() {
        // Every appendAll writes one value, a newline and the next field's label, so the labels
        // run one step ahead of the values.
        StringBuilder sb = StringBuilderFactory.create("class SwgReportTemplate {\n", "    id: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.id), "\n", "    name: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.name), "\n", "    modelId: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.modelId), "\n", "    baseUrl: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.baseUrl), "\n", "    areas: ");
        return StringFormatter.format(sb, toIndentedString(this.areas), "\n", "}");
    }
}
