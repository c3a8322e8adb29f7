/*
 * Value type holding a non-null list of version strings; equality, hashing and text all depend
 * only on that list.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public abstract class RouteTileVersionsResponse extends com.mapbox.api.routetiles.v1.versions.models.b {
    public final List<String> availableVersions;

    public RouteTileVersionsResponse(List<String> availableVersions) {
        // Rejects null at construction, so the other methods never see a null list.
        Objects.requireNonNull(availableVersions, "Null availableVersions");
        this.availableVersions = availableVersions;
    }

    @Override
    public List<String> a() {
        return this.availableVersions;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares with any object of the base type through its a(), so another subclass with an
        // equal list counts as equal.
        if (obj instanceof com.mapbox.api.routetiles.v1.versions.models.b) {
            return this.availableVersions.equals(((com.mapbox.api.routetiles.v1.versions.models.b) obj).a());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR with 1000003 mixes the list hash; equal lists give equal hashes, which matches
        // equals.
        return this.availableVersions.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return StringHelpers.builder("RouteTileVersionsResponse{availableVersions=").append(this.availableVersions).append("}").toString();
    }
}
