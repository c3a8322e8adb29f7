/*
 * Static RxJava functions shared by the map layer code: a vertex-to-point mapper, a feature
 * deselector and two error loggers. The line mapper is the very same instance as the fill mapper.
 */
package app.core;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/** The small functions the Mapbox layer manager maps and updates its features with. */
public final class StreamCollectors {
    private StreamCollectors() {
    }

    /** A ring vertex of a fill as a GeoJSON point (longitude first). */
    public static final Function<LatLngPoint, Point> fillPointMapper = new Function<LatLngPoint, Point>() {
        @Override
        public Point apply(LatLngPoint point) {
            // GeoJSON puts longitude before latitude, so the fields are swapped relative to LatLng
            // order.
            return Point.fromLngLat(point.longitude, point.latitude);
        }
    };

    /** A ring vertex of a line as a GeoJSON point (longitude first). */
    public static final Function<LatLngPoint, Point> linePointMapper = fillPointMapper;

    /** Leaves no feature selected. */
    public static final Consumer<Feature> deselect = new Consumer<Feature>() {
        @Override
        public void accept(Feature feature) {
            // This changes the feature in place and sets the property to false rather than
            // removing it.
            feature.addBooleanProperty("selected", Boolean.FALSE);
        }
    };

    public static final Consumer<Throwable> flushErrorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            // Only the message is logged and the handler returns, so the error is consumed and not
            // thrown again.
            Diagnostics.d("flushFeatures: " + throwable.getMessage());
        }
    };

    public static final Consumer<Throwable> filterErrorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            // Works the same way for the filtering step, with its own prefix so the two can be
            // told apart in the logs.
            Diagnostics.d("filterFeatures: " + throwable.getMessage());
        }
    };
}
