/*
 * Turns a tapped map annotation into a RouteItem, copies its primitive JSON properties in as
 * strings, and hands that single item to the layer manager's tap listeners. The click is always
 * reported as handled.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

/** A tapped symbol annotation, reported to the item listeners as an item of its own. */
public class UpdateFromCategorySelect implements LayerBuilder.ClickListener {
    public final FeatureLayerManager manager;

    public UpdateFromCategorySelect(FeatureLayerManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onAnnotationClick(MapAnnotation annotation) {
        // The annotation's numeric id becomes the item's string key.
        RouteItem item = new RouteItem(String.valueOf(annotation.getId()));
        for (Map.Entry<String, com.google.gson.JsonElement> entry : annotation.properties.entrySet()) {
            // Null, JSON null, object and array values are skipped. Numbers and booleans become
            // their text form, so 3 becomes "3".
            if (entry.getValue() != null && entry.getValue().isJsonPrimitive()) {
                item.properties.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        manager.notifyItemsTapped(Collections.singletonList(item));
        return true;
    }
}
