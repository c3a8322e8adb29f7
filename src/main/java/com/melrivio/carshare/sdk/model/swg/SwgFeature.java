/*
 * Gson fills type, geometry and properties by their serialized names. There are no getters, so the
 * object is used through equals, hashCode and toString.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * One GeoJSON feature of a zone. Geometry and properties are kept as read, so they serialize back unchanged.
 */
public class SwgFeature {
    @SerializedName("type")
    private String type = null;
    /**
     * Because the field is typed as Object, Gson reads the value into maps, lists, strings,
     * doubles and booleans, so a GeoJSON coordinate comes back as a Double.
     */
    @SerializedName("geometry")
    private Object geometry = null;
    @SerializedName("properties")
    private Object properties = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgFeature other = (SwgFeature) o;
        // Compares geometry and properties as those maps and lists, by content, so two features
        // parsed from the same JSON are equal.
        return Objects.equals(this.type, other.type) &&
                Objects.equals(this.geometry, other.geometry) &&
                Objects.equals(this.properties, other.properties);
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares.
        return Objects.hash(type, geometry, properties);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgFeature {\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    geometry: ").append(toIndentedString(geometry)).append("\n");
        sb.append("    properties: ").append(toIndentedString(properties)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns "null" for null and indents embedded newlines by four spaces so nested values line up.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
