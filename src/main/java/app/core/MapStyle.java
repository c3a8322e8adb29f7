package app.core;

/** A look of the map screen; MapStyles holds the ones the app has. */
public interface MapStyle {
}
