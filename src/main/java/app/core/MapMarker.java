package app.core;

/**
 * A marker on the map: where it stands, its icon, the icon while selected and an optional badge
 * icon (a discount, a count) drawn with it.
 */
public class MapMarker extends MapItem {
    public Double latitude;
    public Double longitude;
    public IconSpec icon;
    public IconSpec selectedIcon;
    public IconSpec badgeIcon;

    public MapMarker(String id) {
        super(id);
    }
}
