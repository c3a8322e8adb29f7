/*
 * A map annotation for a filled polygon, built entirely by its MapAnnotation superclass.
 */
package app.core;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Geometry;

/** A filled polygon annotation (the schedule-a-trip circle). */
public class FillAnnotation extends MapAnnotation {
    public FillAnnotation(long id, LayerBuilder manager, JsonObject properties, Geometry geometry) {
        super(id, manager, properties, geometry);
    }
}
