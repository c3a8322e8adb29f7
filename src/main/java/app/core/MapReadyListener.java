/*
 * Single-method callback taking the ready map delegate.
 */
package app.core;

/** A screen that wants the map once it is ready and its style is loaded. */
public interface MapReadyListener {
    void onMapReady(BaseMapDelegate map);
}
