/*
 * Places markers on a Baidu MapView and tracks them by the caller's id so they can be removed
 * later. The constructor sets this object as the map's click listener through MapListener, and
 * adds a MapCallback status listener unless an equal one is already registered. addMarker builds a
 * MarkerOverlay from a MarkerSpec, records it in the map's marker and overlay lists, sends its
 * serialised form to the base map when one exists, and stores it in markerMap under the spec's id.
 * removeOverlay undoes this through markerMap. The other overlay operations here have empty
 * bodies.
 */
package app.core;

import android.os.Bundle;

import com.baidu.mapapi.map.MapView;
import com.melrivio.maps.multimap.common.model.LayerKind;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigHolder extends BaseLayerManager {
    public MapView mapView;
    public Map<String, OverlayEntry> overlayMap = new HashMap<>();
    /**
     * Keyed by MarkerSpec.id; removeOverlay looks ids up only here.
     */
    public Map<String, OverlayItem> markerMap = new HashMap();
    /**
     * The Callbacks passed to the constructor; addMarker registers overlays in its lists, not in
     * mapView.getMap().
     */
    public Callbacks map;

    @Override
    public void clearOverlays() {
    }

    @Override
    public void refreshOverlay(String str) {
    }

    @Override
    public void hideOverlay(String str) {
    }

    @Override
    public void selectOverlay(String str) {
    }

    @Override
    public void showOverlay(String str) {
    }

    @Override
    public void onItemsChanged(String str, LayerKind layerKind, List<ExtraMap> list) {
    }

    public ConfigHolder(BaseMapDelegate baseMapDelegate, MapView mapView, Callbacks callbacks) {
        super(baseMapDelegate);
        this.mapView = mapView;
        this.map = callbacks;
        // Assigning the field replaces any click listener already set on the map.
        mapView.getMap().onMapClickListener = new MapListener(this);
        Callbacks baiduMap = this.mapView.getMap();
        MapCallback statusListener = new MapCallback(this);
        // The contains check keeps repeated construction on one map from adding an equal status
        // listener twice.
        if (!baiduMap.mapStatusListeners.contains(statusListener)) {
            baiduMap.mapStatusListeners.add(statusListener);
        }
    }

    @Override
    public void removeOverlay(String str) {
        // An id with no entry in markerMap is ignored.
        OverlayItem item = markerMap.remove(str);
        if (item != null) {
            item.removeFromMap();
        }
    }

    @Override
    public String addMarker(MarkerSpec markerOptions) {
        Callbacks multimapMap = this.map;
        int sortOrder = markerOptions.sortOrder;
        // The x anchor is always 0; only anchorY comes from the spec.
        Anchor anchor = new Anchor((int) 0.0f, markerOptions.anchorY);
        LatLngPoint latLngPoint = markerOptions.position;
        GeoPoint geoPoint = new GeoPoint(latLngPoint.latitude, latLngPoint.longitude);
        // The int cast truncates the rotation, so 45.9 becomes 45.
        int rotate = (int) markerOptions.rotate;

        MarkerOverlay overlay = new MarkerOverlay();

        overlay.visible = true;
        overlay.zIndex = 0;
        overlay.sortOrder = sortOrder;
        overlay.position = geoPoint;
        overlay.rotate = rotate;
        overlay.anchor = anchor;
        overlay.manager = multimapMap.overlayManager;

        // If the icon is not in iconCache, the exception is thrown before the bundle is sent and
        // before markerMap is updated, so the id is never stored.
        if ((Object) overlay instanceof OverlayEntry) {
            OverlayEntry entry = (OverlayEntry) (Object) overlay;
            multimapMap.markers.add(entry);
            IconDescriptor iconDesc = entry.icon;
            if (iconDesc != null && !multimapMap.iconCache.keySet().contains(iconDesc)) {
                throw new IllegalArgumentException("BDMapSDKException: marker's icon can not be null");
            }
        }

        Bundle bundle = new Bundle();
        overlay.toBundle(bundle);
        com.baidu.mapsdkplatform.comapi.map.a baseMap = multimapMap.baseMap;
        // With no base map the bundle is dropped, but the overlay is still recorded below.
        if (baseMap != null) {
            baseMap.v(bundle);
        }
        multimapMap.overlays.add(overlay);
        // A repeated id replaces the earlier entry here without calling removeFromMap on the
        // earlier overlay.
        markerMap.put(markerOptions.id, overlay);
        return markerOptions.id;
    }
}
