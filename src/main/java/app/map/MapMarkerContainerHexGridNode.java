package app.map;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

/**
 * A MapMarkerContainerHexGridNode manages a list of markers residing in a
 * certain position on the marker grid.
 */
public class MapMarkerContainerHexGridNode {

    /**
     * Set to false when a marker is added, and never read here.
     */
    public boolean forceSnapLocation;
    private ArrayList<MapMarker> items = new ArrayList<>();
    private MapMarkerContainerHexGrid.MapMarkerGridPosition gridPosition;

    public MapMarkerContainerHexGridNode(MapMarkerContainerHexGrid.MapMarkerGridPosition gridPosition) {
        this.gridPosition = gridPosition;
    }

    public List<MapMarker> getMarkersToCluster() {
        return items;
    }

    public MapMarkerContainerHexGrid.MapMarkerGridPosition getGridPosition() {
        return gridPosition;
    }

    public void add(MapMarker m) {
        items.add(m);
    }

    /**
     * Returns the new marker that represents the markers contained in this node.
     */
    public MapMarker getRepresentativeMarker(GoogleMap map) {

        int itemCount = items.size();
        MapMarker markers;

        if (itemCount == 0) {
            return null;
        } else if (itemCount == 1) {
            markers = items.get(0);
        } else
            markers = createClusterMarker(items);

        if (markers == null)
            return null;

        // Drop any position override so the marker is shown at its own position.
        markers.resetPositionOverride();

        return markers;
    }

    public boolean isEmpty() {
        return items.size() == 0;
    }

    private MapMarkerCluster createClusterMarker(List<MapMarker> items) {
        if (items == null || items.size() == 0)
            return null;

        // Passes the node's own list to the cluster, not a copy, so the cluster sees any markers
        // added to this node later.
        return new MapMarkerCluster(this.items);
    }

    /**
     * Returns an arbitrarily selected representative of all marker sources.
     */
    public MapMarker getMarkertSample() throws IndexOutOfBoundsException {
        return items.get(0);
    }

}
