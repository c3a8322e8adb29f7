/*
 * Wraps Mapbox geocoding in AsyncTasks, so the network calls run off the main thread, with the
 * token and base URL read from the build configuration. PlaceNameTask reverse-geocodes a point to
 * a display name, and reverseGeocode passes that name to a listener on the main thread.
 * FeatureLookupTask returns the first feature for a point. CurrentLocationGeocodeTask searches
 * free text and ranks results near the device's last known location.
 */
package app.core;

import android.location.Location;
import android.os.AsyncTask;

import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodingHelper
{
    /**
     * onPostExecute runs on the main thread, so the callback does too. It receives an empty
     * string, never null, when nothing is found.
     */
    public static void reverseGeocode(LatLng location, String localeLanguage, final AddressListener callback) {
        new PlaceNameTask(localeLanguage) {
            @Override
            public void onPostExecute(String name) {
                super.onPostExecute(name);
                callback.showAddress(name);
            }
        }.execute(location);
    }

    public static class PlaceNameTask extends AsyncTask<LatLng, Void, String> {

        public final String localeLanguage;

        public PlaceNameTask(String localeLanguage) {
            this.localeLanguage = localeLanguage;
        }

        /**
         * Only params[0] is used, and at most one result is requested.
         */
        @Override
        public String doInBackground(LatLng... params) {
            String name = null;

            // Make call to Mapbox Geocoding API
            GeocodingResponse response = null;
            CarmenFeature feature = null;

            // Built from a bare language code, such as "fr", with no country.
            Locale locale = new Locale(localeLanguage);
            
            MapboxGeocoding.Builder builder = MapboxGeocoding.builder();
            builder.accessToken(BuildConfigurationUtils.getConfiguration().getMapbox().getAccessToken());
            builder.baseUrl(BuildConfigurationUtils.getConfiguration().getMapbox().getBaseUrl());
            // Point.fromLngLat takes longitude first, which is the reverse of the LatLng getters.
            builder.query(Point.fromLngLat(params[0].getLongitude(), params[0].getLatitude())); 
            builder.limit(1);
            builder.languages(locale);
            MapboxGeocoding call = builder.build();

            // On an IOException the response stays null, and executeCall().body() may also be
            // null, so both cases fall through to an empty name.
            try {
                // Execute the call
                response = call.executeCall().body();
            } catch (IOException e) {
                // a failed request is handled as no result
            }

            if (response != null) {
                // Parse out first result name
                if (response.features() != null && !response.features().isEmpty()) {
                    feature = (CarmenFeature) response.features().get(0);
                    name = feature.text();

                    // A purely numeric name such as "42" is replaced by the place name, then by
                    // the address field.
                    if (name == null || name.matches("[0-9]+")) {
                        name = feature.placeName();
                    }

                    // The address field is the last fallback and is taken even if it is numeric.
                    // For example, text "12", place name null and address "12" end up as "12".
                    if (name == null || name.matches("[0-9]+")) {
                        name = feature.address();
                    }
                }
            }

            // Makes the empty string the single value for "no result".
            if (name == null)
                name = "";

            return name;
        }
    }

    /**
     * Same query as PlaceNameTask, but returns the whole first feature. A failed request or an
     * empty result gives null.
     */
    public static class FeatureLookupTask extends AsyncTask<LatLng, Void, CarmenFeature> {

        public final String localeLanguage;


        public FeatureLookupTask(String localeLanguage) {
            this.localeLanguage = localeLanguage;
        }

        @Override
        public CarmenFeature doInBackground(LatLng... position) {
            GeocodingResponse response = null;
            CarmenFeature feature = null;

            Locale locale = new Locale(localeLanguage);
            
            MapboxGeocoding.Builder builder = MapboxGeocoding.builder();
            builder.accessToken(BuildConfigurationUtils.getConfiguration().getMapbox().getAccessToken());
            builder.baseUrl(BuildConfigurationUtils.getConfiguration().getMapbox().getBaseUrl());
            builder.query(Point.fromLngLat(position[0].getLongitude(), position[0].getLatitude())); 
            builder.limit(1); 
            builder.languages(locale);
            MapboxGeocoding call = builder.build();

            try {
                response = call.executeCall().body();
            } catch (IOException e) {
                // a failed request is handled as no result
            }

            if (response != null) {
                // Take the first result
                if (response.features() != null && response.features().size() > 0) {
                    feature = (CarmenFeature) response.features().get(0);
                }
            }

            return feature;
        }
    }

    public interface FeaturesCallback {
        void onFeatures(List<CarmenFeature> features);
    }

    /**
     * Forward geocoding of a search string, giving up to five features.
     */
    public static class CurrentLocationGeocodeTask extends AsyncTask<String, Void, List<CarmenFeature>> {

        public final String localeLanguage;


        public CurrentLocationGeocodeTask(String localeLanguage) {
            this.localeLanguage = localeLanguage;
        }

        @Override
        public List<CarmenFeature> doInBackground(String... strings) {
            // Only the first string is used.
            String target = strings[0];
            Locale locale = new Locale(localeLanguage);
            GeocodingResponse response = null;

            try {
                // Only IOException is caught, so any other exception from these calls, including
                // one from dereferencing the last location, leaves doInBackground.
                Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();

                MapboxGeocoding.Builder builder = MapboxGeocoding.builder();
                
                builder.accessToken(BuildConfigurationUtils.getConfiguration().getMapbox().getAccessToken());
                builder.baseUrl(BuildConfigurationUtils.getConfiguration().getMapbox().getBaseUrl());
                builder.query(target);

                // bias the results towards the last known location
                Point proximityPoint = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
                builder.proximity(proximityPoint);
                
                builder.limit(5); 
                builder.languages(locale);
                MapboxGeocoding call = builder.build();

                response = call.executeCall().body();
            } catch (IOException e) {
                // a failed request is handled as no result
            }

            // Returns null, not an empty list, on failure, so callers must check for it.
            return response != null ? response.features() : null;
        }


    }
}
