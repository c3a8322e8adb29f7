/*
 * Drives MapMarkerLayer and HomeZoneLayer on a MapboxMapDelegate created under Robolectric. setUp
 * creates the delegate and idles the main looper until the overlay manager exists. It then loads a
 * style, places the camera over the test coordinates and attaches a MapMarkerLayer by setting its
 * mapView field directly. Marker updates reach the style's GeoJSON sources asynchronously, so
 * tests poll through awaitFeatures before they read features. Taps are simulated with
 * mapboxMap.performClick and observed through the overlay manager's itemListeners and
 * moveListeners lists.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blueduck.app.R;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.melrivio.carshare.MainScreen;
import com.melrivio.maps.multimap.common.model.LayerKind;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The map screen's marker layer on the Mapbox delegate: markers become features of the layer's
 * source, and a tap on one reaches the item listeners as that item; a tap beside them reaches the
 * move listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class MapboxMarkerLayerTest {
    private MapboxMapDelegate map;
    private MapMarkerLayer markers;

    /**
     * Each vehicle carries a normal and a selected icon plus entity_id and type properties. The
     * tests read entity_id back from the drawn feature and type from the tapped item.
     */
    private static MapMarker vehicle(String id, double lat, double lon) {
        MapMarker marker = new MapMarker(id);
        marker.latitude = lat;
        marker.longitude = lon;
        marker.icon = new IconSpec(R.drawable.ic_marker_vehicle);
        marker.selectedIcon = new IconSpec(R.drawable.ic_marker_vehicle_selected);
        marker.properties.put("entity_id", id);
        marker.properties.put("type", "FREE_VEHICLE");
        return marker;
    }

    /** Runs the main looper until the layer's source holds the expected number of features. */
    private List<Feature> awaitFeatures(String layerId, int count) throws InterruptedException {
        // The source is checked for null first, because it may not exist until the first marker
        // update has been applied. assertTrue fails if until reports that the count was never
        // reached.
        assertTrue("the layer " + layerId + " never got " + count + " features", MainScreen.until(() ->
                map.style.getSource(layerId) != null && ((GeoJsonSource) map.style.getSource(layerId)).getFeatures().size() == count));
        return ((GeoJsonSource) map.style.getSource(layerId)).getFeatures();
    }

    @Before
    public void setUp() {
        map = new MapboxMapDelegate(RuntimeEnvironment.getApplication());
        map.onCreate(null);
        // Runs what onCreate posted to the main looper; the overlay manager checked next only
        // exists after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the layer manager is made once the map is ready", map.overlays);
        // The callback is empty; the next assertion shows that style is already set when loadStyle
        // returns.
        map.loadStyle("mapbox://styles/mapbox/streets-v11", style -> { });
        assertNotNull(map.style);
        // Centres the camera at zoom 15 on the point where car-1 is placed, so taps given in
        // latitude and longitude land on or beside the markers at a fixed scale.
        map.jumpTo(new CameraPosition(new GeoPoint(48.8566, 2.3522), 15f));
        // Passes no view to the constructor; the delegate is attached through the field instead.
        markers = new MapMarkerLayer(null);
        markers.mapView = map;
    }

    @Test
    public void markersAreDrawnAndATapReachesTheItemListener() throws Exception {
        markers.setMarkers("FREE_VEHICLE", LayerKind.SYMBOL,
                Arrays.<MapItem>asList(vehicle("car-1", 48.8566, 2.3522), vehicle("car-2", 48.8600, 2.3700)));
        // Two markers give two features, in list order, which is why car-1 is expected at index 0.
        List<Feature> features = awaitFeatures("FREE_VEHICLE", 2);
        assertEquals("car-1", features.get(0).getStringProperty("entity_id"));
        assertTrue(features.get(0).hasNonNullValueForProperty("icon"));
        // The icon property holds an image key, and the style must hold an image under that key
        // for the symbol to be drawn.
        assertNotNull("the icon is registered with the style", map.style.getImage(features.get(0).getStringProperty("icon")));

        final List<RouteItem> tapped = new ArrayList<>();
        final List<GeoPoint> touched = new ArrayList<>();
        // Item listeners receive a list of items, hence addAll; move listeners receive a single
        // point.
        map.overlays.itemListeners.add(tapped::addAll);
        map.overlays.moveListeners.add(touched::add);

        // The tap is 0.00001 degrees north and 0.00002 east of car-1, about a metre or two away,
        // which still counts as a hit on that marker.
        map.mapboxMap.performClick(new LatLng(48.85661, 2.35222));
        assertEquals(1, tapped.size());
        assertEquals("car-1", tapped.get(0).id);
        assertEquals("FREE_VEHICLE", tapped.get(0).properties.get("type").toString());
        // A tap that hits an item must not also be reported as a touch of the map.
        assertTrue(touched.isEmpty());

        // far from both vehicles: the map itself was touched
        map.mapboxMap.performClick(new LatLng(48.8500, 2.3300));
        // The item count stays at 1, and only the move listeners gained an entry.
        assertEquals(1, tapped.size());
        assertEquals(1, touched.size());
    }

    @Test
    public void aSelectedMarkerIsStillTappableAndAHiddenGroupIsNot() throws Exception {
        markers.setMarkers("FREE_VEHICLE", LayerKind.SYMBOL, Arrays.<MapItem>asList(vehicle("car-1", 48.8566, 2.3522)));
        awaitFeatures("FREE_VEHICLE", 1);
        // Marks car-1 as selected; the change reaches the source asynchronously, so the next line
        // polls for the selected property.
        map.overlays.filterFeatures("car-1");
        MainScreen.until(() -> Boolean.TRUE.equals(((GeoJsonSource) map.style.getSource("FREE_VEHICLE")).getFeatures().get(0).getBooleanProperty("selected")));
        List<Feature> features = ((GeoJsonSource) map.style.getSource("FREE_VEHICLE")).getFeatures();
        assertEquals(Boolean.TRUE, features.get(0).getBooleanProperty("selected"));

        final List<RouteItem> tapped = new ArrayList<>();
        map.overlays.itemListeners.add(tapped::addAll);
        // A selected feature must still answer taps like an unselected one.
        map.mapboxMap.performClick(new LatLng(48.8566, 2.3522));
        assertEquals(1, tapped.size());

        // Hiding the marker type makes the same tap find no item.
        markers.hide(com.melrivio.carshare.map.MarkerType.FREE_VEHICLE);
        tapped.clear();
        map.mapboxMap.performClick(new LatLng(48.8566, 2.3522));
        assertTrue(tapped.isEmpty());
    }

    @Test
    public void aParkingGetsItsTripAndClosedIconsWithItsCountDrawnOn() throws Exception {
        // A parking with all eight state icons and both isInTrip and isClosed set, so the
        // closed-trip variants are the ones checked.
        MapMarker parking = new MapMarker("parking-1");
        parking.latitude = 48.8566;
        parking.longitude = 2.3522;
        parking.icon = new IconSpec(R.drawable.parking_pin);
        parking.selectedIcon = new IconSpec(R.drawable.parking_pin_selected);
        parking.tripIcon = new IconSpec(R.drawable.parking_pin_trip);
        parking.tripIconSelected = new IconSpec(R.drawable.parking_pin_trip_selected);
        parking.closedIcon = new IconSpec(R.drawable.parking_pin_closed);
        parking.closedIconSelected = new IconSpec(R.drawable.parking_pin_closed_selected);
        parking.closedTripIcon = new IconSpec(R.drawable.parking_pin_closed_trip);
        parking.closedTripIconSelected = new IconSpec(R.drawable.parking_pin_closed_trip_selected);
        parking.hasStateIcons = Boolean.TRUE;
        // The label is drawn into the images, so it becomes part of each image key. As a result,
        // the closed-trip key must differ from the plain trip key.
        parking.label = "9+";
        parking.properties.put("type", "PARKING");
        parking.properties.put("isInTrip", Boolean.TRUE);
        parking.properties.put("isClosed", Boolean.TRUE);
        markers.setMarkers("PARKING", LayerKind.SYMBOL, Arrays.<MapItem>asList(parking));
        Feature feature = awaitFeatures("PARKING", 1).get(0);
        String closedTrip = feature.getStringProperty("iconClosedTrip");
        assertNotNull(closedTrip);
        assertTrue("the count is part of the image key", closedTrip.contains("9+"));
        assertTrue(!closedTrip.equals(feature.getStringProperty("iconTrip")));
        assertNotNull("the labelled image is registered with the style", map.style.getImage(closedTrip));
        assertNotNull(map.style.getImage(feature.getStringProperty("iconClosedTripSelected")));
    }

    @Test
    public void anEmptyListClearsTheGroup() throws Exception {
        markers.setMarkers("FREE_VEHICLE", LayerKind.SYMBOL, Arrays.<MapItem>asList(vehicle("car-1", 48.8566, 2.3522)));
        awaitFeatures("FREE_VEHICLE", 1);
        // Clearing empties the source but keeps it, since awaitFeatures requires a non-null source
        // holding 0 features.
        markers.clear(com.melrivio.carshare.map.MarkerType.FREE_VEHICLE);
        awaitFeatures("FREE_VEHICLE", 0);
    }

    @Test
    public void aHomeZoneIsDrawnAsAFillOutsideItAndAnOutline() throws Exception {
        HomeZoneLayer zones = new HomeZoneLayer();
        zones.map = map;
        // The fill rings are the whole world followed by the zone, and the outline is the zone
        // alone. The shaded area is therefore everything outside the zone.
        List<GeoPoint> world = Arrays.asList(new GeoPoint(90, 180), new GeoPoint(-90, 180), new GeoPoint(-90, -180),
                new GeoPoint(90, -180), new GeoPoint(90, 180));
        List<GeoPoint> zone = Arrays.asList(new GeoPoint(48.80, 2.25), new GeoPoint(48.80, 2.42), new GeoPoint(48.90, 2.42),
                new GeoPoint(48.90, 2.25), new GeoPoint(48.80, 2.25));
        // Width 2, then the opaque blue 0xff0000ff and 0x80ff0000. The assertions show that the
        // second value sets the fill: RGB FF0000 gives "#FF0000", and alpha 0x80 = 128 gives
        // 128/255 ≈ 0.5 opacity.
        zones.addZone("service-1", Arrays.asList(world, zone), Arrays.asList(zone), 2f, 0xff0000ff, 0x80ff0000);

        GeoJsonSource fill = (GeoJsonSource) map.style.getSource("service-1" + HomeZoneLayer.FILL_SUFFIX);
        GeoJsonSource line = (GeoJsonSource) map.style.getSource("service-1" + HomeZoneLayer.LINE_SUFFIX);
        assertEquals(1, fill.getFeatures().size());
        assertEquals("#FF0000", fill.getFeatures().get(0).getStringProperty("color"));
        assertEquals(0.5, fill.getFeatures().get(0).getNumberProperty("opacity").doubleValue(), 0.01);
        assertEquals(1, line.getFeatures().size());
        // the zone layers go under the style's labels, markers above everything
        List<com.mapbox.mapboxsdk.style.layers.Layer> layers = map.style.getLayers();
        assertEquals("place-label", layers.get(layers.size() - 1).getId());

        zones.setVisible(false);
        // Hiding sets Mapbox's visibility property to "none" rather than removing the layer.
        assertEquals("none", map.style.getLayer("service-1" + HomeZoneLayer.FILL_SUFFIX).getVisibility().getValue());
        zones.clear();
        // clear removes the sources as well, so looking one up returns null.
        assertEquals(null, map.style.getSource("service-1" + HomeZoneLayer.FILL_SUFFIX));
    }
}
