/*
 * A tapped map item: a mutable id and a property map that starts empty.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * An item drawn on the map as the map reports it back when tapped: its id and its properties,
 * among them "type" (a MarkerType name) and "entity_id".
 */
public class RouteItem {
    public String id;
    /**
     * The map itself cannot be replaced, but its entries can be added and changed.
     */
    public final Map<String, Object> properties = new HashMap<>();

    public RouteItem(String id) {
        this.id = id;
    }
}
