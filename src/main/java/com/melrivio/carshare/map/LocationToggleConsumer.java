/*
 * Stores a boolean location-availability signal on the shared MapController. If location is
 * available and a last position is known, the marker layer gets that position and the camera keeps
 * the controller's moving flag; otherwise the camera is updated with false.
 */
package com.melrivio.carshare.map;

import java.util.Objects;

import app.core.Consumer2;
import app.core.Diagnostics;

public class LocationToggleConsumer implements Consumer2<Boolean> {

    public final MapController owner;

    public LocationToggleConsumer(MapController _owner) {
        this.owner = _owner;
    }

    @Override
    public void accept(Boolean arg) throws Exception {
        Diagnostics.Logger[] loggers = Diagnostics.loggers;
        owner.locationAvailable = arg;
        if (owner.locationAvailable && owner.lastPosition != null) {
            owner.mapFragment.markerLayer.setUserPosition(owner.lastPosition);
            owner.updateCamera(owner.cameraMoving);
        } else {
            Objects.requireNonNull(owner.mapFragment.markerLayer);
            owner.updateCamera(false);
        }

    }

}
