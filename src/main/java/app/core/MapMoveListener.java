/*
 * Single-method callback taking the touched position.
 */
package app.core;

/** A touch on the map where no marker or zone item was hit. */
public interface MapMoveListener {
    void onMapTouched(GeoPoint position);
}
