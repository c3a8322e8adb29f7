/*
 * Decides which markers appear on a Google map and pushes them through a hex-grid marker
 * container. It keeps the latest available vehicle markers and point-of-interest markers, plus a
 * bitmask of display flags. Whenever a list or the flags change, container.update calls back
 * onGatherMarkers, which assembles the input list from whichever flags are set, and then the
 * graphic cache is pruned. The controller also listens on the event bus for finished graphic
 * loading so it can refresh again, and it holds the map only through a weak reference.
 */
package app.map;

import android.content.Context;

import app.dto.LocationDTO;
import app.global.LocationDataProvider;
import app.injection.ApplicationModule;
import app.model.PointOfInterest;
import app.vehicle.VehicleBase;
import app.vehicle.dto.VehicleDTO;

import com.google.android.gms.maps.GoogleMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapMarkerController implements MapMarkerContainerSimple.Listener {

    /**
     * Bit flags meant to be ORed together: for example, FLAG_DISPLAY_CARS |
     * FLAG_DISPLAY_POINTS_OF_INTEREST gives 0x11, which shows cars and points of interest but no
     * cities.
     */
    public static final int FLAG_DISPLAY_NONE = 0x00;
    public static final int FLAG_DISPLAY_CARS = 0x01;
    public static final int FLAG_DISPLAY_CITIES = 0x02;
    public static final int FLAG_DISPLAY_POINTS_OF_INTEREST = 0x10;
    private final MapMarkerContainerSimple container;
    @Inject
    protected LocationDataProvider locationDataProvider;
    @Inject
    protected MapMarkerGraphicProvider markerGraphicProvider;
    @Inject
    protected EventBus bus;
    @Inject
    protected Context context;
    private WeakReference<GoogleMap> cachedMap;
    private Collection<MapMarkerCar> vehicleMarkers;
    private Collection<MapMarkerPointOfInterest> pointsOfInterestMarker;
    private int displayFlags;

    public MapMarkerController(GoogleMap map) {
        container = new MapMarkerContainerHexGrid();

        vehicleMarkers = new ArrayList<>();
        pointsOfInterestMarker = new ArrayList<>();
        displayFlags = FLAG_DISPLAY_NONE;

        cachedMap = new WeakReference<>(map);
        // Injection has to come before bus.register below, because bus is null until the component
        // sets it.
        ApplicationModule.getComponent().inject(this);

        map.setOnMarkerDragListener(null);
        // Marker taps are resolved by the container against the markers it currently displays.
        map.setOnMarkerClickListener(container::receiveClick);

        bus.register(this);

        container.setListener(this);
    }

    @Override
    protected void finalize() throws Throwable {

        bus.unregister(this);

        super.finalize();
    }

    /**
     * Replaces the vehicle list and refreshes the map if cars are displayed.
     */
    public void update(GoogleMap map, Collection<VehicleDTO> vehicles) {
        cachedMap = new WeakReference<>(map);

        // Update internal list of cars.
        vehicleMarkers = new ArrayList<>(vehicles.size());
        for (VehicleBase v : vehicles) {
            if (v.isAvailable()) {
                MapMarkerCar mapMarker = new MapMarkerCar(v);
                vehicleMarkers.add(mapMarker);
            }
        }

        if((displayFlags & FLAG_DISPLAY_CARS) == 0) {
            return;
        }
        container.update(map);
        markerGraphicProvider.pruneCache();
    }

    public void updatePointsOfInterest(GoogleMap map, Collection<PointOfInterest> pointsOfInterest) {
        cachedMap = new WeakReference<>(map);

        // Update internal list of points of interest.
        pointsOfInterestMarker = new ArrayList<>(pointsOfInterest.size());
        for (PointOfInterest pointOfInterest : pointsOfInterest) {
            MapMarkerPointOfInterest mapMarker = new MapMarkerPointOfInterest(pointOfInterest);
            pointsOfInterestMarker.add(mapMarker);
        }

        if((displayFlags & FLAG_DISPLAY_POINTS_OF_INTEREST) == 0) {
            return;
        }
        container.update(map);
        markerGraphicProvider.pruneCache();
    }

    public void update(GoogleMap map, @DisplayFlag int flags){
        cachedMap = new WeakReference<>(map);

        // Identical flags mean the displayed set is unchanged, so no refresh happens; going from
        // 0x01 to 0x11, for example, passes this check and redraws with points of interest added.
        if(displayFlags == flags) return;

        displayFlags = flags;

        container.update(map);
        markerGraphicProvider.pruneCache();
    }

    @Override
    public void onGatherMarkers(List<MapMarker> markers) {
        // Markers are added in the order cars, cities, points of interest; the grid container
        // places them in this order, so earlier markers claim grid cells first.
        if((displayFlags & FLAG_DISPLAY_CARS) > 0) {
            markers.addAll(vehicleMarkers);
        }

        if((displayFlags & FLAG_DISPLAY_CITIES) > 0) {
            gatherLocationMarkers(markers);
        }

        if((displayFlags & FLAG_DISPLAY_POINTS_OF_INTEREST) > 0) {
            markers.addAll(pointsOfInterestMarker);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResourcesFinishedLoading(MapMarkerGraphicProvider.EventResourcesFinishedLoading e) {

        // Resources finished loading, so trigger a re-update of the marker container
        // to make use of the sources we now have at our hands.
        GoogleMap map = cachedMap.get();
        // If the map has already been collected, the controller stops listening to the bus.
        if (map != null){
            container.update(map);
            markerGraphicProvider.pruneCache();
        } else {
            bus.unregister(this);
        }
    }

    public void gatherLocationMarkers(List<MapMarker> items) {
        // City markers are not cached: every gather builds fresh MapMarkerCity objects from the
        // provider's current list.
        List<LocationDTO> locations = locationDataProvider.getLocationsList();

        for (LocationDTO location : locations) {
            items.add(new MapMarkerCity(location));
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface DisplayFlag {
    }

}
