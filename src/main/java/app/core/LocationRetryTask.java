/*
 * Scheduled retry of choosing the starting city from the user's position.
 */
package app.core;

import android.location.Location;

import com.melrivio.carshare.map.MapController;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

import java.util.List;

/**
 * The first launch's city choice by location, tried again 2 s later when no fix was known: the
 * first city whose area holds the user is selected; without a fix still, nothing changes.
 */
public final class LocationRetryTask implements Runnable {
    public final MapController controller;

    public LocationRetryTask(MapController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // A null availability counts as unavailable.
        if (!Boolean.TRUE.equals(MelrivioSdkManager.Locator_Mgr.isLocationAvailable())) {
            return;
        }
        List<VlgCity> cities = MelrivioSdkManager.Cities_Mgr.getCities();
        if (cities == null) {
            return;
        }
        Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
        GeoPoint position = new GeoPoint(location.getLatitude(), location.getLongitude());
        for (VlgCity city : cities) {
            double cityLat = city.getPosition().getLat();
            double cityLon = CityUtils.getLongitude(city);
            // same rectangle around the city centre as MapController.attachMapView
            double radiusInDegrees = (((double) city.getRadius()) / 6371000) * (180 / Math.PI);
            // Longitude degrees shrink with cos(latitude); at 45°, 0.08993 / 0.7071 ≈ 0.12718°.
            double lonRadius = radiusInDegrees / Math.cos(cityLat * Math.PI / 180);
            // Arguments run north, east, south, west.
            VLGLatLngBounds bounds = new VLGLatLngBounds(cityLat + radiusInDegrees, cityLon + lonRadius,
                    cityLat - radiusInDegrees, cityLon - lonRadius);
            if (bounds.contains(position)) {
                // The first city in list order whose rectangle holds the point wins, even where
                // rectangles overlap.
                CityManager.INSTANCE.selectCity(city.getId());
                return;
            }
        }
    }
}
