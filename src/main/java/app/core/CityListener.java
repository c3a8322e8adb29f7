/*
 * Drives the map when the city changes. A city-id call first disposes the controller's previous
 * city subscriptions and clears the home zones. It then either falls back to the city-picking
 * view, or wires up the per-city streams and stores the new Disposables in the controller so the
 * next change can end them. Both city-id paths end by clearing CityManager's loading flag. The
 * value passed in must match kind: a city list for kind 2, a String id for any other kind.
 */
package app.core;

import android.location.Location;

import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.map.LocationToggleConsumer;
import com.melrivio.carshare.map.MapController;
import com.melrivio.carshare.map.MarkerType;
import com.melrivio.carshare.map.UserPositionToggleConsumer;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgCityService;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.maps.multimap.common.model.LayerKind;

import java.util.ArrayList;
import java.util.List;

/**
 * The map controller's city listeners. Kind 0 gets the chosen city id: with a city, its zones and
 * parkings are drawn, its free vehicles follow the filters, the user's position and the app state
 * are followed, the poller is pointed at the city and the camera goes to it; with none, the cities
 * are drawn to pick one. Kind 2 gets the list of cities after a reset: they are drawn to pick one.
 */
public final class CityListener implements Consumer2 {
    public final MapController controller;
    public final int kind;

    public CityListener(MapController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Kind 2 only redraws the city markers and leaves the subscriptions, layers and loading
        // flag untouched.
        if (kind == 2) {
            showCities((List<VlgCity>) value);
            return;
        }
        final MapController c = controller;
        String cityId = (String) value;
        // Read now so c.state holds a value before the state stream delivers again.
        c.state = MelrivioSdkManager.States_Mgr.getLastStatus();
        // what was followed for the previous city stops first
        CommonUtil.dispose(c.parkingSub, c.vehicleSub, c.freeVehicleSub, c.homeZoneSub, c.stationSub, c.stateSub, c.locatorSub);
        c.mapFragment.homeZoneLayer.clear();
        // NO_CITY and an id the city list does not contain both lead to the no-city branch.
        VlgCity city = CityManager.NO_CITY.equals(cityId) ? null : MelrivioSdkManager.Cities_Mgr.getCityFromId(cityId);
        if (city == null) {
            c.mapFragment.markerLayer.clear(MarkerType.FREE_VEHICLE);
            c.mapFragment.markerLayer.clear(MarkerType.PARKING);
            // With no city, no service is selected, and the old city's parkings and free vehicles
            // are removed before the city markers are drawn.
            ServiceSelection.setServiceId(ServiceSelection.NONE);
            showCities(MelrivioSdkManager.Cities_Mgr.getCities());
            CityManager.INSTANCE.loading = false;
            return;
        }
        c.mapFragment.markerLayer.clear(MarkerType.CITY);
        List<VlgCityService> services = city.getServices() != null ? city.getServices() : new ArrayList<VlgCityService>();
        // The first service becomes the selection, and a city without services selects NONE.
        // Example: for services [a, b], a is selected but home zones are fetched for both a and b.
        ServiceSelection.setServiceId(services.isEmpty() ? ServiceSelection.NONE : services.get(0).getId());
        for (VlgCityService service : services) {
            c.fetchHomeZone(service.getId());
        }
        c.loadCityParkings(city);

        // Each Disposable must be kept in one of the fields disposed above, because that call is
        // what ends it on the next city change.
        c.freeVehicleSub = MelrivioSdkManager.VehiclesFilter_Mgr.listenFilteredVehicles(new Consumer2<List<com.melrivio.carshare.sdk.model.vlg.VlgVehicle>>() {
            @Override
            public void accept(List<com.melrivio.carshare.sdk.model.vlg.VlgVehicle> vehicles) {
                c.showFreeVehicles(vehicles);
            }
        });
        c.stateSub = MelrivioSdkManager.States_Mgr.listenStateUpdate(new Consumer2<com.melrivio.carshare.sdk.managers.StatesMgr.StateEnum>() {
            @Override
            public void accept(com.melrivio.carshare.sdk.managers.StatesMgr.StateEnum state) {
                c.state = state;
                c.updateCamera(c.cameraMoving);
            }
        });
        // location: availability moves the user's marker and camera, and shows or hides the marker
        c.locatorSub = MelrivioSdkManager.Locator_Mgr.listenLocationAvailable(new LocationToggleConsumer(c));
        c.homeZoneSub = MelrivioSdkManager.Locator_Mgr.listenLocationAvailable(new UserPositionToggleConsumer(c));
        c.vehicleSub = MelrivioSdkManager.Locator_Mgr.listenLocationUpdate(new Consumer2<Location>() {
            @Override
            public void accept(Location location) {
                // The position is stored even while location is unavailable, but the marker moves
                // only when location is available.
                c.lastPosition = new GeoPoint(location.getLatitude(), location.getLongitude());
                if (c.locationAvailable) {
                    c.mapFragment.markerLayer.setUserPosition(c.lastPosition);
                }
            }
        });

        // Points the poller at this city. The third argument is true unless the configuration
        // hides available vehicles during a trip.
        MelrivioSdkManager.Scheduler_Mgr.setMapStatus(city.getId(), false,
                !BuildConfigurationUtils.getConfiguration().getUi().getHideAvailableVehiclesWhileInTrip());
        // The camera jumps to the city only while followUser is set, the map view exists and the
        // city has a position. The flag is then cleared, so the jump is not repeated until it is
        // set again.
        if (c.followUser && c.mapView != null && city.getPosition() != null) {
            // The city's own zoom wins; without one, the configured map zoom is used.
            float zoom = city.getZoomLevel() != null ? city.getZoomLevel().floatValue()
                    : BuildConfigurationUtils.getConfiguration().getMap().getZoom().floatValue();
            c.animateTo(city.getPosition().getLat(), CityUtils.getLongitude(city), zoom);
            c.followUser = false;
        }
        CityManager.INSTANCE.loading = false;
    }

    public void showCities(List<VlgCity> cities) {
        List<MapItem> markers = new ArrayList<>();
        // A single city, or none, draws no markers because there is nothing to choose. The layer
        // is still replaced, which removes old city markers. Cities without a position are
        // skipped.
        if (cities != null && cities.size() > 1) {
            for (VlgCity city : cities) {
                if (city.getPosition() != null) {
                    markers.add(MarkerFactory.createCityMarker(city));
                }
            }
        }
        controller.mapFragment.markerLayer.setMarkers(MarkerType.CITY.name(), LayerKind.SYMBOL, markers);
    }
}
