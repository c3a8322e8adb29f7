package app.map;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import app.R;
import app.injection.ApplicationModule;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Groups markers into hexagon-shaped screen cells so that similar markers falling near each other
 * show as one cluster marker.
 */
public class MapMarkerContainerHexGrid extends MapMarkerContainerSimple {

    final int _cellWidth;
    final int _cellHeight;
    final float _overstepThreshold;
    @Inject
    protected Context context;
    private Point _gridReferencePosition;

    /**
     * Constructs a HexGrid.
     */
    public MapMarkerContainerHexGrid() {

        // Injection must come before the reads below, because context is null until then.
        ApplicationModule.getComponent().inject(this);

        // Marker sizes specified in configuration is in dp and
        // this algorithm needs to know the actual pixel size it will have on screen.
        // so we get the screen density and multiply our desired size by it.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        int cellWidth = context.getResources().getInteger(R.integer.config_map_marker_cell_width);
        // Converts dp to pixels, for example 40 dp at density 2.0 gives 80 px; the cast truncates
        // the fraction.
        _cellWidth = (int) (cellWidth * metrics.density);

        int cellHeight = context.getResources().getInteger(R.integer.config_map_marker_cell_height);
        _cellHeight = (int) (cellHeight * metrics.density);

        String overstepThresholdCfg = context.getResources().getString(R.string.config_map_marker_overstep_threshold);
        // Throws NumberFormatException if the configured string is not a valid float.
        _overstepThreshold = Float.parseFloat(overstepThresholdCfg);
    }

    @Override
    protected List<MapMarker> onCreateMarkerDisplayList(List<MapMarker> input, GoogleMap map) {

        // Keyed by the cell hash from getHash, so every marker that maps to the same cell lands in
        // the same node.
        SparseArray<MapMarkerContainerHexGridNode> cellList = new SparseArray<>();

        for (MapMarker item : input) {
            addMarker(item, map, cellList);
        }

        List<MapMarker> markerList = new ArrayList<>(cellList.size());

        for (int i = 0; i < cellList.size(); i++) {
            int key = cellList.keyAt(i);
            MapMarkerContainerHexGridNode node = cellList.get(key);

            MapMarker marker = node.getRepresentativeMarker(map);
            // An empty node yields null and is left out of the result.
            if (marker != null)
                markerList.add(marker);
        }

        return markerList;
    }

    /**
     * Adds a marker to the map and maps it onto the hex grid.
     *
     * @param marker The marker to add to the grid.
     * @param map    The instance of the map to work on.
     */
    public void addMarker(MapMarker marker, GoogleMap map, SparseArray<MapMarkerContainerHexGridNode> cellList) {
        LatLng markerPosition = marker.getPosition();

        // The first marker's screen position becomes the grid origin and stays fixed for the life
        // of this container, so later updates keep the same cell boundaries.
        if (_gridReferencePosition == null) {
            _gridReferencePosition = map.getProjection().toScreenLocation(markerPosition);
        }

        MapMarkerContainerHexGrid.MapMarkerGridPosition p = new MapMarkerContainerHexGrid.MapMarkerGridPosition(map, markerPosition, getGridReferencePosition());

        MapMarkerContainerHexGridSpiralStepper stepper = new MapMarkerContainerHexGridSpiralStepper(p);

        // Limit steps from the center to a max-number. This also helps to
        // avoid infinity loops if something goes wrong unexpectedly.
        for (int steps = 0; steps < 256; steps++) {
            MapMarkerContainerHexGrid.MapMarkerGridPosition stepperPosition = stepper.stepAndGetNextNodeInSpiral();

            int hash = stepperPosition.getHash();
            MapMarkerContainerHexGridNode node = cellList.get(hash);
            if (node == null) {
                node = new MapMarkerContainerHexGridNode(stepperPosition);
                cellList.put(hash, node);
            }

            if (canAddToNode(marker, map, node)) {
                node.add(marker);
                node.forceSnapLocation = false;
                break;
            }
        }
    }

    private boolean canAddToNode(MapMarker marker, GoogleMap map, MapMarkerContainerHexGridNode node) {
        // Any marker may enter an empty cell, so a marker always finds a place in its own start
        // cell if that cell is still free.
        if (node.isEmpty())
            return true;// empty node, we allow non-similar markers to mix!

        CameraPosition cameraPosition = map.getCameraPosition();
        // Above zoom 20 a non-empty cell never accepts another marker, so markers spread outward
        // into free cells instead of merging.
        if (cameraPosition.zoom > 20) {
            // We don't cluster above this zoom level.
            return false;
        }

        // node contains objects of a similar source.
        // We test similarity in both directions A ~ B and B ~ A.
        MapMarker other = node.getMarkertSample();
        return marker.isSimilar(other) && other.isSimilar(marker);
    }

    public Point getGridReferencePosition() {
        return _gridReferencePosition;
    }

    public class MapMarkerGridPosition {

        public int y = 0;
        public int x;

        /**
         * Creates a MapMarkerGridPosition using relative x,y values.
         */
        public MapMarkerGridPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Creates a MapMarkerGridPosition from geographical data.
         *
         * @param map              Instance of the map to work on.
         * @param markerPosition   Geographical map position to map onto the grid.
         * @param gridRefPosOnScrn Position of grid center in screen coordinates.
         */
        public MapMarkerGridPosition(GoogleMap map, LatLng markerPosition, Point gridRefPosOnScrn) {

            if (markerPosition != null) {
                // Note that gridPosition is the position inside the grid, NOT a position on screen!

                Point markerPositionOnMap = map.getProjection().toScreenLocation(markerPosition);
                Point gridPosition = new Point();

                gridPosition.x = markerPositionOnMap.x - gridRefPosOnScrn.x;
                gridPosition.y = markerPositionOnMap.y - gridRefPosOnScrn.y;

                // Integer division truncates toward zero, so positions just left of or above the
                // origin fall into cell 0 together with those just right of or below it.
                y = gridPosition.y / _cellHeight;

                // Offset every odd row.
                // This is essential to create the hexagon.
                if (isOdd(y))
                    gridPosition.x += _cellWidth / 2;

                // For example, x = 100 in an odd row with 80 px cells becomes 140, which gives
                // cell 1.
                this.x = gridPosition.x / _cellWidth;
            }
        }

        /**
         * Returns a new MapMarkerGridPosition moved by delta positions.
         */
        public MapMarkerContainerHexGrid.MapMarkerGridPosition getMovedPosition(int deltaX, int deltaY) {
            // The odd rows are offset by half of the width of a cell.
            // With this information we can write the code below.

            int xNew = x, yNew = y;

            if (deltaY != 0) {
                yNew += deltaY;

                // Moving an odd number of rows switches between offset and non-offset rows, so the
                // column index has to be corrected by one depending on the starting row.
                if (isOdd(deltaY)) {// up/down means we'll cross a boundary and
                    xNew += (isOdd(y)) ? -1 : 1;// ...need to compensate x offsets.
                }
            }

            xNew += deltaX;

            return new MapMarkerContainerHexGrid.MapMarkerGridPosition(xNew, yNew);
        }

        /**
         * Returns the screen position to this grid position with the cell center as a X/Y coordinate.
         */
        public Point getScreenPositionOnMapSnappedToCellCenter() {
            Point p = MapMarkerContainerHexGrid.this.getGridReferencePosition();

            Point position = new Point();

            position.y = y * (_cellHeight) + p.y;
            position.x = x * (_cellWidth) + p.x;
            if (isOdd(y)) {
                // This undoes the half-cell shift that the constructor applied to odd rows.
                position.x -= _cellWidth / 2;
            }

            return position;
        }

        /**
         * Translates a grid position to a LatLng on the map.
         * This method returns the coordinate at the center of this grid cell.
         */
        public LatLng getLocationOnMapSnappedToCellCenter(GoogleMap map) {
            Point position = getScreenPositionOnMapSnappedToCellCenter();
            return map.getProjection().fromScreenLocation(position);
        }

        /**
         * Returns a sort-of unique integer repesentation of this cell.
         *
         * @return A unique integer representing this cell.
         */
        public Integer getHash() {
            // A key is unique only while x and y + 50 stay within 0 to 999; for example x = 3, y =
            // -2 gives 53 + 48000 = 48053. Outside that range, different cells can share a key.
            int xBias = 50;
            int yBias = 50;
            int gridWidth = 1000;

            return x + xBias + (y + yBias) * gridWidth;
        }

        private boolean isOdd(int i) {
            return (i & 1) > 0;
        }
    }

}
