/*
 * Reduces a rectangle to a single float, as defined by each implementation.
 */
package app.core;

import android.graphics.RectF;

public interface RectMeasurer {
    float measure(RectF rectF);
}
