/*
 * Turns marker lists into named overlay layers on a BaseMapDelegate: every call goes through
 * mapView.overlays under a MarkerType name, and does nothing while mapView or its overlays are
 * null. mapView is assigned from outside after construction, so calls made before then are
 * dropped, not queued.
 */
package app.core;

import com.blueduck.app.R;
import androidx.fragment.app.Fragment;

import com.melrivio.carshare.map.MarkerType;
import com.melrivio.maps.multimap.common.model.LayerKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map screen's markers, one layer per MarkerType name. Nothing is drawn until the map is set;
 * a group can be hidden and shown again without losing its markers.
 */
public class MapMarkerLayer {
    public final Fragment fragment;
    public BaseMapDelegate mapView;

    public MapMarkerLayer(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The null guard makes every public method here a silent no-op before the map is attached.
     */
    public void setMarkers(String layerName, LayerKind kind, List<MapItem> markers) {
        if (mapView == null || mapView.overlays == null) {
            return;
        }
        mapView.overlays.setFeatures(layerName, kind, markers);
    }

    /**
     * Sends an empty list as a symbol layer under the type's name, which empties that group.
     */
    public void clear(MarkerType type) {
        setMarkers(type.name(), LayerKind.SYMBOL, new ArrayList<>());
    }

    /**
     * Only hides the layer by name; its markers stay set, so show brings them back unchanged.
     */
    public void hide(MarkerType type) {
        if (mapView != null && mapView.overlays != null) {
            mapView.overlays.hideLayer(type.name());
        }
    }

    public void show(MarkerType type) {
        if (mapView != null && mapView.overlays != null) {
            mapView.overlays.showLayer(type.name());
        }
    }

    /** Moves the user's position marker there. */
    public void setUserPosition(GeoPoint position) {
        // The marker id, its entity_id and the layer name are all USER_POS, and the layer gets a
        // one-element list, so each call leaves a single user marker.
        MapMarker marker = new MapMarker(MarkerType.USER_POS.name());
        marker.latitude = position.latitude;
        marker.longitude = position.longitude;
        marker.icon = new IconSpec(R.drawable.ic_locate_me);
        // Same icon for both states, so selecting the user marker changes nothing visible.
        marker.selectedIcon = marker.icon;
        marker.properties.put("entity_id", marker.id);
        marker.properties.put("type", MarkerType.USER_POS.name());
        setMarkers(MarkerType.USER_POS.name(), LayerKind.SYMBOL, Collections.<MapItem>singletonList(marker));
    }
}
