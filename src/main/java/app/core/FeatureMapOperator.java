/*
 * An Rx mapping step that turns a MapMarker into a Mapbox Feature for a symbol layer. Marker
 * properties are copied with their types kept, and the selection flag and icon keys are added.
 * Each icon goes through register, which stores its spec in one of the loader's two maps and
 * returns the key the layer uses to look the image up. The loader's maps are shared state, written
 * under the loader's lock. The loader can later draw each image from its key, whether a plain
 * icon, a labelled icon or an icon composed with a badge.
 */
package app.core;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;

import java.util.Map;

import io.reactivex.functions.Function;

/**
 * Turns a marker into the feature its symbol layer draws: a point with the marker's properties,
 * "selected", and the image keys of its icon ("icon") and selected icon ("iconSelected"). The
 * icons are registered with the layer's image loader under those keys; a marker with a badge gets
 * its icon and badge composed into one image, a labelled marker its label drawn onto each icon. A
 * marker with state icons also gets "iconTrip", "iconClosed", "iconClosedTrip" and their selected
 * keys.
 */
public class FeatureMapOperator implements Function<MapItem, Feature> {
    public final MarkerImageLoader imageLoader;

    public FeatureMapOperator(MarkerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public Feature apply(MapItem item) {
        // Only MapMarker items are accepted; any other MapItem makes the cast throw
        // ClassCastException.
        MapMarker marker = (MapMarker) item;
        Feature feature = Feature.fromGeometry(Point.fromLngLat(marker.longitude, marker.latitude), null, marker.id);
        // Boolean is checked before Number so that flags stay booleans. Any other non-null value
        // is stored as its toString, and null values are skipped entirely.
        for (Map.Entry<String, Object> property : marker.properties.entrySet()) {
            Object value = property.getValue();
            if (value instanceof Boolean) {
                feature.addBooleanProperty(property.getKey(), (Boolean) value);
            } else if (value instanceof Number) {
                feature.addNumberProperty(property.getKey(), (Number) value);
            } else if (value != null) {
                feature.addStringProperty(property.getKey(), value.toString());
            }
        }
        // A marker with no non-null "entity_id" property gets its own id under that key. This is
        // the same fallback GoogleLayerManager uses when matching a selection.
        if (!feature.hasNonNullValueForProperty("entity_id")) {
            feature.addStringProperty("entity_id", marker.id);
        }
        feature.addBooleanProperty("selected", marker.selected);
        feature.addStringProperty("icon", register(marker.icon, marker.badgeIcon, marker));
        // When there is no selected icon, the plain one is reused, so "iconSelected" is set
        // whenever "icon" is.
        IconSpec selected = marker.selectedIcon != null ? marker.selectedIcon : marker.icon;
        feature.addStringProperty("iconSelected", register(selected, marker.badgeIcon, marker));
        // The symbol layers pick these by the "isInTrip" and "isClosed" properties.
        if (Boolean.TRUE.equals(marker.hasStateIcons)) {
            // State icons are registered with no badge, so on a labelled marker they still get the
            // label drawn onto them.
            feature.addStringProperty("iconTrip", register(marker.tripIcon, null, marker));
            feature.addStringProperty("iconTripSelected", register(marker.tripIconSelected, null, marker));
            feature.addStringProperty("iconClosed", register(marker.closedIcon, null, marker));
            feature.addStringProperty("iconClosedSelected", register(marker.closedIconSelected, null, marker));
            feature.addStringProperty("iconClosedTrip", register(marker.closedTripIcon, null, marker));
            feature.addStringProperty("iconClosedTripSelected", register(marker.closedTripIconSelected, null, marker));
        }
        return feature;
    }

    /**
     * The branch depends on the inputs: with no badge and a label, the result is a labelled-icon
     * spec; with no badge and no label, a plain icon keyed by describe(); with a badge, a composed
     * spec. A null icon gives a null key and registers nothing.
     */
    private String register(IconSpec icon, IconSpec badge, MapMarker marker) {
        if (icon == null) {
            return null;
        }
        // A labelled marker (a parking's count) gets the label drawn onto the icon.
        if (badge == null && marker.label != null) {
            MarkerImageLoader.BadgeSpec spec = imageLoader.new BadgeSpec(marker.label, marker.subLabel, icon, null);
            String key = spec.buildKey();
            // The lock is the loader itself. Specs that produce the same key share one map entry,
            // and the later spec replaces the earlier one.
            synchronized (imageLoader) {
                imageLoader.badgeSpecs.put(key, spec);
            }
            return key;
        }
        if (badge == null) {
            String key = icon.describe();
            synchronized (imageLoader) {
                imageLoader.iconSpecs.put(key, icon);
            }
            return key;
        }
        MarkerImageLoader.BadgeSpec spec = imageLoader.new BadgeSpec(badge, icon);
        String key = spec.buildKey();
        synchronized (imageLoader) {
            imageLoader.badgeSpecs.put(key, spec);
        }
        return key;
    }
}
