/*
 * Shows the user-position markers on the map's marker layer on true and hides them on false. A
 * null argument throws when it is unboxed in the if test.
 */
package com.melrivio.carshare.map;

import app.core.Consumer2;

public class UserPositionToggleConsumer implements Consumer2<Boolean> {

    public final MapController owner;

    public UserPositionToggleConsumer(MapController _owner) {
        this.owner = _owner;
    }

    @Override
    public void accept(Boolean arg) throws Exception {
        if (arg) {
            owner.mapFragment.markerLayer.show(MarkerType.USER_POS);
        } else {
            owner.mapFragment.markerLayer.hide(MarkerType.USER_POS);
        }
    }

}
