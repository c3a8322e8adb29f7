package app.core;

import android.location.Location;
import android.os.AsyncTask;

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
     * The callback runs in onPostExecute, on the main thread, and always gets a string, never
     * null.
     */
    public static void reverseGeocode(LatLng location, String localeLanguage, final NameCallback callback) {
        new PlaceNameTask(localeLanguage) {
            @Override
            public void onPostExecute(String name) {
                super.onPostExecute(name);
                callback.onName(name);
            }
        }.execute(location);
    }

    public static class PlaceNameTask extends AsyncTask<LatLng, Void, String> {

        public final String localeLanguage;

        public PlaceNameTask(String localeLanguage) {
            this.localeLanguage = localeLanguage;
        }

        @Override
        public String doInBackground(LatLng... params) {
            String name = null;

            // Make call to Mapbox Geocoding API
            GeocodingResponse response = null;
            CarmenFeature feature = null;

            Locale locale = new Locale(localeLanguage);
            
            GeocodingRequest.Builder builder = GeocodingRequest.builder();
            builder.accessToken(BuildConfigurationUtils.getConfiguration().getMapbox().getAccessToken());
            // Point.fromLngLat takes longitude first.
            builder.queryPoint(Point.fromLngLat(params[0].c(), params[0].b())); 
            // Only the first feature is used, so one result is enough.
            builder.limit(1);
            builder.languages(locale);
            GeocodingCall call = builder.build();

            try {
                // Execute the call
                response = (GeocodingResponse) call.execute().body();
            } catch (IOException e) {
                // a failed request is handled as no result
            }

            if (response != null) {
                // Parse out first result name
                if (response.b() != null && !response.b().isEmpty()) {
                    feature = (CarmenFeature) response.b().get(0);
                    name = feature.a();

                    // A purely numeric name such as "42" is replaced by the next field, ending
                    // with n().
                    if (name == null || name.matches("[0-9]+")) {
                        name = feature.i();
                    }

                    if (name == null || name.matches("[0-9]+")) {
                        name = feature.n();
                    }
                }
            }

            // An empty string stands for a failed request or no result.
            if (name == null)
                name = "";

            return name;
        }
    }

    /**
     * Returns the first feature, or null when the request fails or finds nothing.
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
            
            GeocodingRequest.Builder builder = GeocodingRequest.builder();
            builder.accessToken(BuildConfigurationUtils.getConfiguration().getMapbox().getAccessToken());
            builder.queryPoint(Point.fromLngLat(position[0].c(), position[0].b())); 
            builder.limit(1); 
            builder.languages(locale);
            GeocodingCall call = builder.build();

            try {
                response = (GeocodingResponse) call.execute().body();
            } catch (IOException e) {
                // a failed request is handled as no result
            }

            if (response != null) {
                // Take the first result
                if (response.b() != null && response.b().size() > 0) {
                    feature = (CarmenFeature) response.b().get(0);
                }
            }

            return feature;
        }
    }

    public interface NameCallback {
        void onName(String name);
    }

    public interface FeaturesCallback {
        void onFeatures(List<CarmenFeature> features);
    }

    public static class CurrentLocationGeocodeTask extends AsyncTask<String, Void, List<CarmenFeature>> {

        public final String localeLanguage;


        public CurrentLocationGeocodeTask(String localeLanguage) {
            this.localeLanguage = localeLanguage;
        }

        /**
         * Returns up to five features for the text, or null when the request fails.
         */
        @Override
        public List<CarmenFeature> doInBackground(String... strings) {
            String target = strings[0];
            Locale locale = new Locale(localeLanguage);
            GeocodingResponse response = null;

            try {
                Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();

                GeocodingRequest.Builder builder = GeocodingRequest.builder();
                
                builder.accessToken(BuildConfigurationUtils.getConfiguration().getMapbox().getAccessToken());
                builder.queryText(target);

                // bias the results towards the last known location
                Point proximityPoint = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
                // Locale.US keeps the decimal separator a dot; the value is "longitude,latitude".
                String proximity = String.format(Locale.US, "%s,%s", CoordinateFormat.format(proximityPoint.longitude()), proximityPoint.latitude());
                ((AutoGeocodingRequest.Builder) builder).proximity = proximity;
                
                builder.limit(5); 
                builder.languages(locale);
                GeocodingCall call = builder.build();

                response = (GeocodingResponse) call.execute().body();
            } catch (IOException e) {
                // a failed request is handled as no result
            }

            return response != null ? response.b() : null;
        }


    }
}
