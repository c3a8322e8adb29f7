/*
 * Non-instantiable holder that exposes the generated attribute array under a shorter name.
 */
package app.core;

import com.blueduck.app.R;

/** VLGMapView's styled attributes; index 0 is the map provider. */
public final class MapViewStyleable {
    public static final int[] ATTRS = R.styleable.VLGMapView;

    private MapViewStyleable() {
    }
}
