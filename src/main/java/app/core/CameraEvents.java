/*
 * Holds camera listeners in a list that callers fill directly.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** The camera listeners a map delegate tells of camera moves. */
public class CameraEvents {
    public final List<CameraListener> listeners = new ArrayList<>();

    /**
     * A copy, so listeners can change the list while they are being notified.
     */
    public List<CameraListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
