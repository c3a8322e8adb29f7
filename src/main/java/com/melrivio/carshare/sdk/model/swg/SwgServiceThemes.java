/*
 * Wraps the list of per-service theme configs sent under the services key; there is no setter, so
 * outside this class the list is only read.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.List;
import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

/**
 * The map themes of the services.
 */
public class SwgServiceThemes {
    @SerializedName("services")
    private List<SwgServiceThemeConfig> services = null;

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
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgServiceThemes other = (SwgServiceThemes) o;
        // List.equals compares element by element in order, using SwgServiceThemeConfig.equals, so
        // the same configs in another order do not match.
        return Objects.equals(this.services, other.services);
    }

    public List<SwgServiceThemeConfig> getServices() {
        return services;
    }

    @Override
    public int hashCode() {
        return Objects.hash(services);
    }

    @Override
    public String toString() {
        // The list's own text is indented, so its elements' multi-line output lines up under the
        // services label.
        return StringFormatter.format(StringBuilderFactory.create("class SwgServiceThemes {\n", "    services: "),
                toIndentedString(this.services), "\n", "}");
    }
}
