/*
 * Two-way conversion between geographic positions and pixel points of a map view.
 */
package app.core;

import android.graphics.Point;

/** Converts between map positions and screen pixels of a map view. */
public interface Projection {
    Point toScreenLocation(LatLngPoint position);

    LatLngPoint fromScreenLocation(Point point);
}
