/*
 * Carries one service's zone colours as the API sends them, keyed by the service id. The colours
 * stay strings here. equals, hashCode and toString all cover the same three fields.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

/**
 * Map theme of one service: its zones' fill and outline colours as colour strings ("#RRGGBB").
 */
public class SwgServiceThemeConfig {
    /**
     * Service id the two colours belong to; it is null when the key is missing from the JSON.
     */
    @SerializedName("id")
    private String id = null;
    /**
     * Kept as received; nothing here checks the string's format, so a malformed colour passes
     * through unchanged.
     */
    @SerializedName("zoneFillColor")
    private String zoneFillColor = null;
    @SerializedName("zoneOutlineColor")
    private String zoneOutlineColor = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Fields are compared with Objects.equals, so two configs with the same id but different
     * colours are unequal, and two with all three fields null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgServiceThemeConfig other = (SwgServiceThemeConfig) o;
        return Objects.equals(this.id, other.id) &&
                Objects.equals(this.zoneFillColor, other.zoneFillColor) &&
                Objects.equals(this.zoneOutlineColor, other.zoneOutlineColor);
    }

    public String getId() {
        return id;
    }

    public String getZoneFillColor() {
        return zoneFillColor;
    }

    public String getZoneOutlineColor() {
        return zoneOutlineColor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, zoneFillColor, zoneOutlineColor);
    }

    @Override
    public String toString() {
        // Same alternating pattern as the other models: a value, a newline and the next label,
        // ending with the closing brace.
        StringBuilder sb = StringBuilderFactory.create("class SwgServiceThemeConfig {\n", "    id: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.id), "\n", "    zoneFillColor: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.zoneFillColor), "\n", "    zoneOutlineColor: ");
        return StringFormatter.format(sb, toIndentedString(this.zoneOutlineColor), "\n", "}");
    }
}
