/*
 * Converts a GeoJSON string holding a geometry collection into lists of latitude/longitude points,
 * one list per geometry, kept in the public paths field of a new instance. parse returns null when
 * the input is null or empty, when the parsed object is not a collection, or when the collection
 * has no geometry list.
 */
package com.melrivio.maps.multimap.common.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.GeoJsonParser;
import app.core.JsonGeometry;
import app.core.JsonGeometryCollection;
import app.core.JsonLineString;
import app.core.JsonParcelable;
import app.core.JsonPosition;
import app.core.LatLngPoint;

import org.json.JSONException;

public class LatLngPathParser {
    public List<List<LatLngPoint>> paths;

    public static LatLngPathParser parse(String geoJson) throws JSONException {
        if (TextUtils.isEmpty(geoJson)) return null;
        JsonParcelable parcelable = GeoJsonParser.parse(geoJson);
        if (parcelable instanceof JsonGeometryCollection) {
            List<JsonGeometry> geometries = ((JsonGeometryCollection) parcelable).geometries;
            if (geometries != null) {
                LatLngPathParser geoJsonParser = new LatLngPathParser();
                List<List<LatLngPoint>> paths = new ArrayList<>();
                for (JsonGeometry geometry : geometries) {
                    List<LatLngPoint> path = new ArrayList<>();
                    // Each geometry must be a JsonLineString; any other geometry type makes this
                    // cast throw ClassCastException.
                    JsonLineString lineString = (JsonLineString) geometry;
                    List<JsonPosition> position = lineString.coordinates;
                    if (position != null && !position.isEmpty())
                        for (JsonPosition jsonPosition : position)
                            path.add(new LatLngPoint(jsonPosition.getLatitude(), jsonPosition.getLongitude()));
                    // A line with null or empty coordinates still adds an empty path, so paths
                    // keeps one entry per geometry, in the same order.
                    paths.add(path);
                }
                geoJsonParser.paths = paths;
                return geoJsonParser;
            } else return null;
        } else return null;
    }
}
