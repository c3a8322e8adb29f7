/*
 * Bridges a style-loaded event to a TaskDispatcher: when the style arrives, the map given at
 * construction is passed to setup.consume.
 */
package app.core;

/** Once the style is loaded, runs the map set-up the fragment prepared for that map. */
public class MapLoadCallback implements StyleCallback {
    public final BaseMapDelegate map;
    public final TaskDispatcher setup;

    public MapLoadCallback(BaseMapDelegate map, TaskDispatcher setup) {
        this.map = map;
        this.setup = setup;
    }

    @Override
    public void onStyleLoaded(Object style) {
        setup.consume(map);
    }
}
