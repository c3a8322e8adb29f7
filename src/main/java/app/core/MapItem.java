/*
 * Adds a selection flag to a route item.
 */
package app.core;

/** An item a map layer draws; a selected item is drawn by the layer's selected twin. */
public class MapItem extends RouteItem {
    public boolean selected;

    public MapItem(String id) {
        super(id);
    }
}
