/*
 * One Consumer2 class for two controller results, told apart by kind. Kind 0 takes a journey and
 * switches the map between the booked and the free view; any other kind takes a marker list and
 * replaces the free vehicle markers.
 */
package app.core;

import com.melrivio.carshare.map.MapController;
import com.melrivio.carshare.map.MarkerType;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.maps.multimap.common.model.LayerKind;

import java.util.ArrayList;
import java.util.List;

/**
 * Map controller results. Kind 0: a journey update; without a journey the booked vehicle's marker
 * goes, the free vehicles come back and the camera follows the user again; with one, user moves
 * of the camera lock it. Kind 2: the free vehicle markers made by showFreeVehicles.
 */
public final class MapCallback implements Consumer2 {
    public final MapController controller;
    public final int kind;

    public MapCallback(MapController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                VlgJourney journey = (VlgJourney) value;
                // The stored status is refreshed before any branch, so both paths see the same
                // state.
                controller.state = MelrivioSdkManager.States_Mgr.getLastStatus();
                // An empty journey is handled like no journey at all.
                if (journey == null || journey.isEmpty()) {
                    controller.mapFragment.markerLayer.clear(MarkerType.JOURNEY_VEHICLE);
                    controller.mapFragment.markerLayer.show(MarkerType.FREE_VEHICLE);
                    controller.removeStateListener(controller.bookingListener);
                    controller.setLocateButtonMode(MapController.CameraMode.LOCATE_ME);
                } else {
                    // The booking listener is added again on every non-empty update.
                    controller.addStateListener(controller.bookingListener);
                }
                // The camera is updated in both cases, using whether it is moving now.
                controller.updateCamera(controller.cameraMoving);
                return;
            }
            // Any kind other than 0 lands here and must carry a list.
            default: {
                List<MapItem> markers = new ArrayList<>();
                for (Object marker : (List<?>) value) {
                    // Null entries are skipped; an entry that is not a MapItem throws in the cast.
                    if (marker != null) {
                        markers.add((MapItem) marker);
                    }
                }
                controller.mapFragment.markerLayer.setMarkers(MarkerType.FREE_VEHICLE.name(), LayerKind.SYMBOL, markers);
                return;
            }
        }
    }
}
