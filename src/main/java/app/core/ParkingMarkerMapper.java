package app.core;

import com.blueduck.app.R;
import com.google.common.base.Function;
import com.melrivio.carshare.map.MarkerType;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;

/**
 * A parking as a map marker: selected when it is the parking on screen; its pin tells whether the
 * parking is closed now and whether a trip is on (a parking to end the trip in).
 */
public final class ParkingMarkerMapper implements Function<VlgParking, MapItem> {
    public final ScreenController.Selection selection;

    public ParkingMarkerMapper(ScreenController.Selection selection) {
        this.selection = selection;
    }

    @Override
    public MapItem apply(VlgParking parking) {
        MapMarker marker = new MapMarker(parking.getId());
        marker.latitude = parking.getLat();
        marker.longitude = parking.getLon();
        boolean closed = Boolean.FALSE.equals(parking.getOpenNow());
        StatesMgr.StateEnum state = MelrivioSdkManager.States_Mgr.getLastStatus();
        boolean inTrip = StatesMgr.StateEnum.IN_TRIP.equals(state) || StatesMgr.StateEnum.ON_STOP_OVER.equals(state);
        int icon;
        int selectedIcon;
        if (closed) {
            icon = inTrip ? R.drawable.parking_pin_closed_trip : R.drawable.parking_pin_closed;
            selectedIcon = inTrip ? R.drawable.parking_pin_closed_trip_selected : R.drawable.parking_pin_closed_selected;
        } else {
            icon = inTrip ? R.drawable.parking_pin_trip : R.drawable.parking_pin;
            selectedIcon = inTrip ? R.drawable.parking_pin_trip_selected : R.drawable.parking_pin_selected;
        }
        marker.icon = new IconSpec(icon);
        marker.selectedIcon = new IconSpec(selectedIcon);
        marker.properties.put("entity_id", parking.getId());
        marker.properties.put("type", MarkerType.PARKING.name());
        marker.selected = selection != null && selection.isParking() && parking.getId().equals(selection.entityId);
        return marker;
    }
}
