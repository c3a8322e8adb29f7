/*
 * Plain data holder for one marker, filled by MarkerFactory and MapMarkerLayer; it adds position,
 * icon and label fields to MapItem's id and properties.
 */
package app.core;

/**
 * A marker on the map: where it stands, its icon, the icon while selected and an optional badge
 * icon (a discount, a count) drawn with it. A marker with state icons (a parking) also has the
 * pairs drawn during a trip, while closed and both; its "isInTrip" and "isClosed" properties pick
 * the pair. A label (with an optional sub-label) is drawn onto each of its icons.
 */
public class MapMarker extends MapItem {
    /**
     * Boxed fields stay null until set, so an unset position or flag is told apart from zero or
     * false.
     */
    public Double latitude;
    public Double longitude;
    public IconSpec icon;
    public IconSpec selectedIcon;
    public IconSpec badgeIcon;
    public IconSpec tripIcon;
    public IconSpec tripIconSelected;
    public IconSpec closedIcon;
    public IconSpec closedIconSelected;
    public IconSpec closedTripIcon;
    public IconSpec closedTripIconSelected;
    public Boolean hasStateIcons;
    public String label;
    public String subLabel;

    /**
     * The id goes to MapItem; the builders in the shown code also copy it into the "entity_id"
     * property.
     */
    public MapMarker(String id) {
        super(id);
    }
}
