/*
 * Reads GeoJSON polygon geometry into lists of GeoPoint: parse reads the type and coordinates, and
 * addRings turns each ring of positions into a point list. A MultiPolygon's polygons are
 * flattened, so outer rings and holes end up side by side and can no longer be told apart.
 */
package com.melrivio.maps.multimap.common.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.core.GeoPoint;

/**
 * The rings of a GeoJSON Polygon or MultiPolygon, each as a list of points; the rings of all
 * polygons are put in one list, in order.
 */
public class MultiPolygon {
    public List<List<GeoPoint>> polygons = new ArrayList<>();

    /**
     * Throws JSONException for text that is not a Polygon or MultiPolygon object.
     */
    public static MultiPolygon parse(String geoJson) throws JSONException {
        JSONObject json = new JSONObject(geoJson);
        String type = json.getString("type");
        JSONArray coordinates = json.getJSONArray("coordinates");
        MultiPolygon multiPolygon = new MultiPolygon();
        if ("Polygon".equals(type)) {
            multiPolygon.addRings(coordinates);
        } else if ("MultiPolygon".equals(type)) {
            // Each element of a MultiPolygon's coordinates is itself a Polygon's ring array, so
            // the same addRings call serves both types.
            for (int i = 0; i < coordinates.length(); i++) {
                multiPolygon.addRings(coordinates.getJSONArray(i));
            }
        } else {
            throw new JSONException("Not a polygon: " + type);
        }
        return multiPolygon;
    }

    private void addRings(JSONArray rings) throws JSONException {
        for (int i = 0; i < rings.length(); i++) {
            JSONArray ring = rings.getJSONArray(i);
            List<GeoPoint> points = new ArrayList<>();
            for (int j = 0; j < ring.length(); j++) {
                JSONArray position = ring.getJSONArray(j);
                // GeoJSON puts longitude first.
                points.add(new GeoPoint(position.getDouble(1), position.getDouble(0)));
            }
            polygons.add(points);
        }
    }
}
