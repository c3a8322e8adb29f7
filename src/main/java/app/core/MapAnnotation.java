/*
 * Base for shapes a LayerBuilder draws; toFeature turns one into the feature it pushes to its
 * source.
 */
package app.core;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;

/** A shape a LayerBuilder draws from its own source: id, geometry and style properties. */
public abstract class MapAnnotation {
    public final long id;
    public final LayerBuilder manager;
    public final JsonObject properties;
    public Geometry geometry;
    public boolean draggable;

    protected MapAnnotation(long id, LayerBuilder manager, JsonObject properties, Geometry geometry) {
        this.id = id;
        this.manager = manager;
        this.properties = properties;
        this.geometry = geometry;
    }

    public long getId() {
        return id;
    }

    public Feature toFeature() {
        // A deep copy, so adding "id" leaves the stored properties unchanged between pushes.
        JsonObject featureProperties = properties.deepCopy();
        featureProperties.addProperty("id", id);
        // The decimal id becomes the feature id, which LayerBuilder.findAnnotation parses back.
        return Feature.fromGeometry(geometry, featureProperties, String.valueOf(id));
    }
}
