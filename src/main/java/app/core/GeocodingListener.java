/*
 * A callback that receives the raw list of places found for a position.
 */
package app.core;

import java.util.List;

/** Told the places (Mapbox CarmenFeature) found for a position; null or empty when none was found. */
public interface GeocodingListener {
    void onGeocodingResult(List list);
}
