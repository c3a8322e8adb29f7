package app.core;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;

import java.util.Map;

import io.reactivex.functions.Function;

/**
 * Turns a marker into the feature its symbol layer draws: a point with the marker's properties,
 * "selected", and the image keys of its icon ("icon") and selected icon ("iconSelected"). The
 * icons are registered with the layer's image loader under those keys; a marker with a badge gets
 * its icon and badge composed into one image.
 */
public class FeatureMapOperator implements Function<MapItem, Feature> {
    public final MarkerImageLoader imageLoader;

    public FeatureMapOperator(MarkerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public Feature apply(MapItem item) {
        MapMarker marker = (MapMarker) item;
        Feature feature = Feature.fromGeometry(Point.fromLngLat(marker.longitude, marker.latitude), null, marker.id);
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
        if (!feature.hasNonNullValueForProperty("entity_id")) {
            feature.addStringProperty("entity_id", marker.id);
        }
        feature.addBooleanProperty("selected", marker.selected);
        feature.addStringProperty("icon", register(marker.icon, marker.badgeIcon));
        IconSpec selected = marker.selectedIcon != null ? marker.selectedIcon : marker.icon;
        feature.addStringProperty("iconSelected", register(selected, marker.badgeIcon));
        return feature;
    }

    private String register(IconSpec icon, IconSpec badge) {
        if (icon == null) {
            return null;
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
