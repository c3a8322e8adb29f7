/*
 * Redraws territory polygons on a GoogleMap from the location data provider and posts a head-up
 * message for each no-parking polygon that contains the user. The constructor asks the application
 * component to inject its fields before storing the map. update, the only entry point, removes
 * every polygon added on the previous run before drawing the current set. The user's position is
 * read once per update.
 */
package app.map;

import android.content.Context;
import android.graphics.Color;

import app.ActivityAccessor;
import app.R;
import app.calrenor.CalreNorManager;
import app.calrenor.HudMessageContentInfo;
import app.global.LocationDataProvider;
import app.injection.ApplicationModule;
import app.model.PolygonViewModel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.sysarel.fleetapi.model.Territory;
import com.sysarel.fleetapi.model.TerritoryType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Draws the territories (low-speed and no-parking areas) on the map, and tells the user through
 * the head-up display when their position lies in a no-parking area.
 */
public class MapPolygonController {

    private static final float STROKE_WIDTH = 4f;
    /**
     * Fill alpha out of 255, so 64 makes the area about a quarter opaque while the outline keeps
     * the full colour.
     */
    private static final int FILL_ALPHA = 64;

    @Inject protected Context context;
    @Inject protected LocationDataProvider locationProvider;
    @Inject protected CalreNorManager calreNorManager;
    @Inject protected ActivityAccessor activityAccessor;

    private final GoogleMap map;
    /**
     * Every polygon this controller added, kept so the next update can take them off the map.
     * Polygons added elsewhere are never touched.
     */
    private final List<Polygon> polygons = new ArrayList<>();

    public MapPolygonController(GoogleMap map) {
        ApplicationModule.getComponent().inject(this);
        this.map = map;
    }

    /**
     * Replaces the drawn territories with the provider's current ones.
     */
    public void update() {
        for (Polygon polygon : polygons) {
            polygon.remove();
        }
        polygons.clear();

        // Null when no position is known, which turns off the no-parking check below for this
        // update.
        LatLng userPosition = locationProvider.isUserPositionAvailable() ? locationProvider.getUserPosition() : null;
        for (Territory territory : locationProvider.getTerritoryList()) {
            // No-parking territories take the adversary colour and every other type the primary
            // colour. The same colour feeds both the stroke and the fill.
            int color = context.getResources().getColor(
                    territory.getType() == TerritoryType.NOPARKING ? R.color.adversary : R.color.primary);
            for (com.sysarel.fleetapi.model.Polygon shape : territory.getPolygons()) {
                List<LatLng> coordinates = new PolygonViewModel(shape).getCoordinates();
                // A shape with no coordinates is skipped, so it is neither drawn nor checked for
                // no-parking.
                if (coordinates.isEmpty()) {
                    continue;
                }
                // The fill reuses the colour's red, green and blue with alpha 64. For example, an
                // opaque 0xFF2196F3 becomes a fill of 0x402196F3.
                Polygon polygon = map.addPolygon(new PolygonOptions()
                        .addAll(coordinates)
                        .strokeWidth(STROKE_WIDTH)
                        .strokeColor(color)
                        .fillColor(Color.argb(FILL_ALPHA, Color.red(color), Color.green(color), Color.blue(color))));
                polygons.add(polygon);

                // One message is posted per matching polygon on every update. With geodesic false,
                // PolyUtil treats the polygon edges as rhumb lines rather than great circles.
                if (territory.getType() == TerritoryType.NOPARKING && userPosition != null
                        && PolyUtil.containsLocation(userPosition, coordinates, false)) {
                    calreNorManager.post(HudMessageContentInfo.createNoParkingMessage(territory));
                }
            }
        }
    }
}
