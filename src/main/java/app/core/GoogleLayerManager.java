/*
 * Implements the layer-manager contract on a GoogleMap. Each layer id maps to the Marker, Polygon
 * and Polyline objects it drew. setFeatures rebuilds a layer, and show, hide, raise and remove
 * then act on those stored objects. A hidden flag and a z-index are kept per layer and applied to
 * shapes created later. Circles are tracked apart, by Google's circle id. Marker taps and map taps
 * are reported through the base class's notify methods.
 */
package app.core;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.melrivio.maps.multimap.common.model.LayerKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Google map's layers: markers for symbol items (the item is the marker's tag, reported back
 * on a tap), polygons for fills and polylines for lines. A layer's z-index is its creation order,
 * raised by raiseLayer.
 */
public class GoogleLayerManager extends BaseLayerManager {
    public final GoogleMap map;
    /**
     * A LinkedHashMap keeps layers in insertion order for the walks made by selectMarkers and
     * clear.
     */
    public final Map<String, List<Object>> shapesByLayer = new LinkedHashMap<>();
    /**
     * The hidden flag outlives setFeatures: a hidden layer's new shapes are created invisible.
     */
    public final Set<String> hiddenLayers = new HashSet<>();
    public final Map<String, Float> zIndexByLayer = new HashMap<>();
    public final Map<String, Circle> circles = new HashMap<>();
    /**
     * The highest z-index given out so far. The next new or raised layer gets this value plus 1.
     */
    public float topZIndex;

    public GoogleLayerManager(BaseMapDelegate delegate, GoogleMap map) {
        super(delegate);
        this.map = map;
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the tap, so Google's default behaviour (info window and
                // camera move) is skipped. Returning false leaves the tap to the map.
                if (marker.getTag() instanceof RouteItem) {
                    notifyItemsTapped(Collections.singletonList((RouteItem) marker.getTag()));
                    return true;
                }
                return false;
            }
        });
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                notifyMapTouched(new GeoPoint(latLng.latitude, latLng.longitude));
            }
        });
    }

    /**
     * A layer's z-index is assigned on its first use: the first layer gets 1 and the next one 2.
     */
    private float zIndex(String layerId) {
        Float z = zIndexByLayer.get(layerId);
        if (z == null) {
            z = ++topZIndex;
            zIndexByLayer.put(layerId, z);
        }
        return z;
    }

    private static List<LatLng> toLatLngs(List<LatLngPoint> ring) {
        List<LatLng> points = new ArrayList<>();
        for (LatLngPoint point : ring) {
            points.add(new LatLng(point.latitude, point.longitude));
        }
        return points;
    }

    private static int withOpacity(int color, float opacity) {
        // The opacity is clamped to 0..1 and scaled to an alpha that replaces the colour's own.
        // For example, 0.5 with 0xFF00FF00 gives round(127.5) = 128, so the result is 0x8000FF00.
        return (Math.round(Math.max(0f, Math.min(1f, opacity)) * 255) << 24) | (color & 0xFFFFFF);
    }

    @Override
    public void setFeatures(String layerId, LayerKind layerKind, List<MapItem> features) {
        // The layer's previous shapes are removed first, so each call replaces the whole layer.
        removeShapes(layerId);
        List<Object> shapes = new ArrayList<>();
        boolean visible = !hiddenLayers.contains(layerId);
        float z = zIndex(layerId);
        for (MapItem item : features) {
            // Fill and line items are drawn only in a layer of the matching kind, and are skipped
            // otherwise. Markers are drawn in a layer of any kind.
            if (layerKind == LayerKind.FILL && item instanceof FillFeature) {
                FillFeature fill = (FillFeature) item;
                if (fill.rings == null || fill.rings.isEmpty()) {
                    continue;
                }
                PolygonOptions options = new PolygonOptions().addAll(toLatLngs(fill.rings.get(0)))
                        .fillColor(withOpacity(fill.color, fill.opacity)).strokeWidth(0f).zIndex(z).visible(visible);
                // The first ring is the outline, and every later ring becomes a hole.
                for (int i = 1; i < fill.rings.size(); i++) {
                    options.addHole(toLatLngs(fill.rings.get(i)));
                }
                shapes.add(map.addPolygon(options));
            } else if (layerKind == LayerKind.LINE && item instanceof LineFeature) {
                LineFeature line = (LineFeature) item;
                List<List<LatLng>> paths = new ArrayList<>();
                // An encoded polyline takes precedence over rings. It is decoded at precision 6,
                // and each ring drawn otherwise becomes its own polyline.
                if (line.polyline != null && !line.polyline.isEmpty()) {
                    List<LatLng> path = new ArrayList<>();
                    for (Point point : PolylineUtils.decode(line.polyline, 6)) {
                        path.add(new LatLng(point.latitude(), point.longitude()));
                    }
                    paths.add(path);
                } else if (line.rings != null) {
                    for (List<LatLngPoint> ring : line.rings) {
                        paths.add(toLatLngs(ring));
                    }
                }
                for (List<LatLng> path : paths) {
                    shapes.add(map.addPolyline(new PolylineOptions().addAll(path).width(line.width)
                            .color(line.color).zIndex(z).visible(visible)));
                }
            } else if (item instanceof MapMarker) {
                MapMarker marker = (MapMarker) item;
                // The selected icon is shown only when the marker is selected and has one;
                // otherwise the plain icon is used.
                IconSpec icon = marker.selected && marker.selectedIcon != null ? marker.selectedIcon : marker.icon;
                MarkerOptions options = new MarkerOptions().position(new LatLng(marker.latitude, marker.longitude))
                        .anchor(0.5f, 1f).zIndex(z).visible(visible);
                if (icon != null) {
                    // The icon's size value is passed to fromResource as the bitmap resource.
                    options.icon(BitmapDescriptorFactory.fromResource(icon.size));
                }
                Marker drawn = map.addMarker(options);
                if (drawn != null) {
                    // The tag links the drawn marker back to its item, for selectMarkers and for
                    // tap handling.
                    drawn.setTag(marker);
                    shapes.add(drawn);
                }
            }
        }
        shapesByLayer.put(layerId, shapes);
    }

    private void removeShapes(String layerId) {
        List<Object> shapes = shapesByLayer.remove(layerId);
        if (shapes == null) {
            return;
        }
        for (Object shape : shapes) {
            if (shape instanceof Marker) {
                ((Marker) shape).remove();
            } else if (shape instanceof Polygon) {
                ((Polygon) shape).remove();
            } else if (shape instanceof Polyline) {
                ((Polyline) shape).remove();
            }
        }
    }

    @Override
    public void removeFeature(String shapeId) {
        // Only circles are tracked by id, so an id that is not a circle's does nothing.
        Circle circle = circles.remove(shapeId);
        if (circle != null) {
            circle.remove();
        }
    }

    @Override
    public String addCircle(CircleFeature feature) {
        Circle circle = map.addCircle(new CircleOptions().center(new LatLng(feature.center.latitude, feature.center.longitude))
                .radius(feature.radius).fillColor(feature.fillColor).strokeColor(feature.borderColor));
        // Google's own circle id is both the map key and the returned handle, which removeFeature
        // later takes.
        circles.put(circle.getId(), circle);
        return circle.getId();
    }

    /** Every marker shows its plain icon again. */
    @Override
    public void flushFeatures() {
        selectMarkers(null);
    }

    @Override
    public void filterFeatures(String featuresId) {
        selectMarkers(featuresId);
    }

    /**
     * A marker counts as selected when entityId equals its "entity_id" property, or its item id
     * when that property is absent. For example, "42" selects markers whose entity_id is 42 and
     * deselects all the rest. The item's selected flag is changed in place.
     */
    private void selectMarkers(String entityId) {
        for (List<Object> shapes : shapesByLayer.values()) {
            for (Object shape : shapes) {
                if (shape instanceof Marker && ((Marker) shape).getTag() instanceof MapMarker) {
                    Marker marker = (Marker) shape;
                    MapMarker item = (MapMarker) marker.getTag();
                    Object id = item.properties.get("entity_id");
                    item.selected = entityId != null && entityId.equals(id != null ? id.toString() : item.id);
                    IconSpec icon = item.selected && item.selectedIcon != null ? item.selectedIcon : item.icon;
                    if (icon != null) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(icon.size));
                    }
                }
            }
        }
    }

    @Override
    public void removeLayer(String layerId) {
        removeShapes(layerId);
        // The hidden flag and the z-index are dropped too, so a layer that is built again appears
        // visible and on top.
        hiddenLayers.remove(layerId);
        zIndexByLayer.remove(layerId);
    }

    @Override
    public void showLayer(String layerId) {
        hiddenLayers.remove(layerId);
        // For a layer with no shapes yet, only the flag changes, and setFeatures applies it later.
        setVisible(layerId, true);
    }

    @Override
    public void hideLayer(String layerId) {
        hiddenLayers.add(layerId);
        setVisible(layerId, false);
    }

    private void setVisible(String layerId, boolean visible) {
        List<Object> shapes = shapesByLayer.get(layerId);
        if (shapes == null) {
            return;
        }
        for (Object shape : shapes) {
            if (shape instanceof Marker) {
                ((Marker) shape).setVisible(visible);
            } else if (shape instanceof Polygon) {
                ((Polygon) shape).setVisible(visible);
            } else if (shape instanceof Polyline) {
                ((Polyline) shape).setVisible(visible);
            }
        }
    }

    @Override
    public void raiseLayer(String layerId) {
        // The new top z-index is stored even for a layer with no shapes, so its first shapes are
        // created on top.
        float z = ++topZIndex;
        zIndexByLayer.put(layerId, z);
        List<Object> shapes = shapesByLayer.get(layerId);
        if (shapes == null) {
            return;
        }
        for (Object shape : shapes) {
            if (shape instanceof Marker) {
                ((Marker) shape).setZIndex(z);
            } else if (shape instanceof Polygon) {
                ((Polygon) shape).setZIndex(z);
            } else if (shape instanceof Polyline) {
                ((Polyline) shape).setZIndex(z);
            }
        }
    }

    @Override
    public void clear() {
        // The keys are copied because removeLayer removes entries from shapesByLayer, which would
        // make a live iteration throw ConcurrentModificationException.
        for (String layerId : new ArrayList<>(shapesByLayer.keySet())) {
            removeLayer(layerId);
        }
        // Circles are removed from the map first, and the map of them is cleared only afterwards.
        for (Circle circle : circles.values()) {
            circle.remove();
        }
        circles.clear();
    }

    /** Google maps have no Mapbox style. */
    @Override
    public void onMapChanged(com.mapbox.mapboxsdk.maps.Style style) {
    }
}
