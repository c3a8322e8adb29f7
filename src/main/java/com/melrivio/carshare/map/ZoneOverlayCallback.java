/*
 * Adds one home zone to the map, coloured from the service themes once they have loaded. If the
 * themes hold a config whose id matches the zone, that config's outline and fill colours are used.
 * Otherwise, or when the themes request fails, the fallback colours given to the constructor
 * apply. Every zone gets the same 2.0F value in addZone. After a successful add, zone visibility
 * is refreshed only under the city and screen conditions checked below.
 */
package com.melrivio.carshare.map;

import android.text.TextUtils;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgServiceThemeConfig;
import com.melrivio.carshare.sdk.model.vlg.VlgServiceThemes;

import app.core.CityManager;
import app.core.ScreenController;

public class ZoneOverlayCallback implements ApiCallback<VlgServiceThemes> {

    // Data
    public final int outlineColor;
    /**
     * Fallback colours, used when no theme config has this zone's id or when the request fails.
     */
    public final int fillColor;

    // Members
    public final MapController.HomeZoneTask zoneRequest;

    public ZoneOverlayCallback(MapController.HomeZoneTask zoneRequest, int outlineColor, int fillColor) {
        this.zoneRequest = zoneRequest;
        this.outlineColor = outlineColor;
        this.fillColor = fillColor;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        // On failure the zone is still added, with the fallback colours, and visibility is
        // refreshed without any further checks.
        zoneRequest.mapController.mapFragment.homeZoneLayer.addZone(zoneRequest.zoneId, zoneRequest.areaRings, zoneRequest.zoneRings, 2.0F, outlineColor, fillColor);
        zoneRequest.mapController.mapFragment.homeZoneLayer.updateVisibility();
    }

    @Override
    public void onSuccess(VlgServiceThemes themes) {
        // containsServiceId is checked first. The loop then stops at the first config whose id
        // equals the zone id, so any later config with the same id is ignored.
        if (themes.containsServiceId(zoneRequest.zoneId)) {

            for (VlgServiceThemeConfig serviceThemeConfig : themes.getConfigs()) {
                if (serviceThemeConfig.getId().equals(zoneRequest.zoneId)) {
                    zoneRequest.mapController.mapFragment.homeZoneLayer.addZone(zoneRequest.zoneId, zoneRequest.areaRings, zoneRequest.zoneRings, 2.0F,
                            serviceThemeConfig.getZoneOutlineColor(), serviceThemeConfig.getZoneFillColor());
                    break;
                }
            }
        } else {
            zoneRequest.mapController.mapFragment.homeZoneLayer.addZone(zoneRequest.zoneId, zoneRequest.areaRings, zoneRequest.zoneRings, 2.0F, outlineColor, fillColor);
        }

        // Manage visibility
        String selectedCityId = CityManager.INSTANCE.getCityId();
        // Visibility is refreshed when no city is selected, when the selected city is unknown, or
        // when it has exactly one service. For a city with several services, it is refreshed only
        // while a vehicle screen shows an available vehicle; in every other case it is left as it
        // is.
        if (TextUtils.isEmpty(selectedCityId)) {
            // No selected city
            zoneRequest.mapController.mapFragment.homeZoneLayer.updateVisibility();
        } else {
            final VlgCity city = MelrivioSdkManager.Cities_Mgr.getCityFromId(selectedCityId);
            if (city == null) {
                // City is not available
                zoneRequest.mapController.mapFragment.homeZoneLayer.updateVisibility();
            } else if (city.getServices() != null && city.getServices().size() == 1) {
                // City is mono-service
                zoneRequest.mapController.mapFragment.homeZoneLayer.updateVisibility();
            } else if (ScreenController.INSTANCE.currentState.isVehicle()) {
                ScreenController.Selection vehicleArgs = ScreenController.INSTANCE.currentState;

                // Example: a vehicle screen whose entityId is empty, or whose vehicle is not in
                // the available list, leaves visibility untouched.
                if (!TextUtils.isEmpty(vehicleArgs.entityId) && MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(vehicleArgs.entityId) != null) {
                    // Vehicle details are shown and vehicle is available
                    zoneRequest.mapController.mapFragment.homeZoneLayer.updateVisibility();
                }
            }
        }
    }

}
