/*
 * Builds a station from a map feature, keeping only its id, and treats two stations as the same
 * when their ids match.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.Objects;

import app.core.Feature;

/**
 * A station of the station-based service, read from a GeoJSON feature of a map layer.
 */
public class VlgStation {

    public String id = null;

    /**
     * The id is the feature's own id or, when it has none, its "id" property; without either it
     * stays null.
     */
    public VlgStation(Feature feature) {
        // The feature must be non-null; its own id wins over the property.
        this.id = feature.id;
        if (this.id == null && feature.properties != null) {
            this.id = feature.properties.optString("id", null);
        }
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Only the id is compared, so two stations with null ids are equal.
        return Objects.equals(this.id, ((VlgStation) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0.
        return Objects.hashCode(id);
    }
}
