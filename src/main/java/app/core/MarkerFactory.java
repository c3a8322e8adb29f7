/*
 * Static builders that turn SDK models into MapMarker objects carrying the same "entity_id" and
 * "type" properties MapMarkerLayer sets on the user marker.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.blueduck.app.R;
import com.melrivio.carshare.map.MarkerType;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

/** Markers of the things the map screen draws apart from free vehicles and parkings. */
public final class MarkerFactory {
    private MarkerFactory() {
    }

    /** The booked or driven vehicle, drawn with the car's own icons like a free vehicle. */
    public static MapMarker createJourneyVehicleMarker(Context context, VlgJourneyVehicle vehicle) {
        MapMarker marker = new MapMarker(vehicle.getId());
        marker.latitude = vehicle.getLat();
        marker.longitude = vehicle.getLon();
        // The icon URL is a format template filled with the unselected or selected car path from
        // RemoteIconsPathUtils; a null or empty URL passes null instead, leaving only the bundled
        // drawable in each IconSpec.
        String iconUrl = vehicle.getIconUrl();
        marker.icon = new IconSpec(TextUtils.isEmpty(iconUrl) ? null
                : String.format(iconUrl, RemoteIconsPathUtils.getUnselectedCar(context)), R.drawable.ic_marker_vehicle);
        marker.selectedIcon = new IconSpec(TextUtils.isEmpty(iconUrl) ? null
                : String.format(iconUrl, RemoteIconsPathUtils.getSelectedCar(context)), R.drawable.ic_marker_vehicle_selected);
        marker.properties.put("entity_id", vehicle.getId());
        marker.properties.put("type", MarkerType.JOURNEY_VEHICLE.name());
        return marker;
    }

    /** A city to pick while none is chosen. */
    public static MapMarker createCityMarker(VlgCity city) {
        MapMarker marker = new MapMarker(city.getId());
        marker.latitude = city.getPosition().getLat();
        // Latitude comes from the city's position, but longitude from CityUtils.getLongitude.
        marker.longitude = CityUtils.getLongitude(city);
        marker.icon = new IconSpec(R.drawable.ic_marker_city);
        // One icon for both states, so a city marker looks the same when selected.
        marker.selectedIcon = marker.icon;
        marker.properties.put("entity_id", city.getId());
        marker.properties.put("type", MarkerType.CITY.name());
        return marker;
    }
}
