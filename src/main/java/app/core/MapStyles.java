/*
 * Constants holder; DEFAULT_STYLE is an anonymous MapStyle with no members, so only its identity
 * tells it apart.
 */
package app.core;

/** The map screen's looks. */
public final class MapStyles {
    /** The style the configuration's Mapbox style URL gives, with nothing changed. */
    public static final MapStyle DEFAULT_STYLE = new MapStyle() {
    };

    private MapStyles() {
    }
}
