/*
 * Reverse-geocoding task: when the lookup finishes, its single result is passed to the listener as
 * a list.
 */
package app.core;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;

import java.util.Collections;

/** Looks up the place at a position (GeocodingHelper's feature lookup) and hands it to a listener. */
public final class ReverseGeocodeTask extends GeocodingHelper.FeatureLookupTask {

    public final GeocodingListener listener;

    public ReverseGeocodeTask(String localeLanguage, GeocodingListener listener) {
        super(localeLanguage);
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(CarmenFeature feature) {
        // A null feature gives the listener null, not an empty list; a found feature becomes a
        // one-element list.
        listener.onGeocodingResult(feature == null ? null : Collections.singletonList(feature));
    }
}
