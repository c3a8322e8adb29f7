/*
 * Keeps two mutable listener lists that callers change directly; snapshotGestureListeners hands
 * out a copy of the gesture list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** The listeners the map controller keeps on a map delegate. */
public class MapListeners {
    public final List<VehicleListener> vehicleListeners = new ArrayList<>();
    public final List<MapGestureListener> gestureListeners = new ArrayList<>();

    /**
     * Returns a copy so a caller can loop over it while listeners are added to or removed from the
     * live list.
     */
    public List<MapGestureListener> snapshotGestureListeners() {
        return new ArrayList<>(gestureListeners);
    }
}
