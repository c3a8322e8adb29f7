/*
 * Holds a zone read from JSON through Gson as a type string and a list of features, with equality,
 * hashing and a single-line text form over both fields.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Arrays;
import java.util.List;

import java.util.Objects;
import com.google.gson.annotations.SerializedName;

public class SwgZone {
    @SerializedName("type")
    private String type = null;

    @SerializedName("features")
    private List<SwgFeature> features = null;

    private String toIndentedString(Object object) {
        if (object == null) {
            return "null";
        }
        return object.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final SwgZone swgZone = (SwgZone) obj;
        // List equality goes element by element and in order, so the same features in another
        // order make two zones unequal.
        return Objects.equals(this.type, swgZone.type) &&
                Objects.equals(this.features, swgZone.features);
    }

    public List<SwgFeature> getFeatures() {
        return features;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over the two fields gives the same value Objects.hash would, so the hash
        // stays consistent with equals.
        return Arrays.hashCode(new Object[]{type, features});
    }

    public void setFeatures(List<SwgFeature> features) {
        this.features = features;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SwgZone{");

        // A null type or list appends the text "null" through StringBuilder, e.g.
        // "SwgZone{type='null', features=null}".
        sb.append("type='").append(type).append('\'');
        sb.append(", features=").append(features);
        sb.append('}');
        return sb.toString();
    }
}
