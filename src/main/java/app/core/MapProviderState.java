/*
 * Non-instantiable static holder; the volatile field lets any thread see the last written value,
 * which starts at 0.
 */
package app.core;

/** The map provider last created by VLGMapView (2: Baidu). */
public final class MapProviderState {
    public static volatile int current;

    private MapProviderState() {
    }
}
