/*
 * Layer builder for the map's line annotations; it passes the map view, map and style to
 * LayerBuilder and fixes its last argument at 2.
 */
package app.core;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

/** Line annotations. */
public class AuxiliaryLayerBuilder extends LayerBuilder {
    public AuxiliaryLayerBuilder(MapView mapView, MapboxMap mapController, Style style) {
        super(mapView, mapController, style, 2);
    }
}
