/*
 * Icon annotation that adds nothing of its own and passes all its arguments to MapAnnotation.
 */
package app.core;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Geometry;

/** An icon annotation. */
public class SymbolAnnotation extends MapAnnotation {
    public SymbolAnnotation(long id, LayerBuilder manager, JsonObject properties, Geometry geometry) {
        super(id, manager, properties, geometry);
    }
}
