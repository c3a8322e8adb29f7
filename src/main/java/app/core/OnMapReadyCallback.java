/*
 * Single-method callback taking the map delegate.
 */
package app.core;

/** Receives a map delegate once its provider's map is ready to use. */
public interface OnMapReadyCallback {
    void onMapReady(BaseMapDelegate map);
}
