/*
 * Drives the main screen under Robolectric against the local backend and checks what the map
 * draws, which sheet a tap opens, and how the filter sheet and the vehicles list change what is
 * shown. Every test starts in startMain, which waits until all five served vehicles are drawn, so
 * each one begins from the full map. stop then resets the process-wide filter choice and screen
 * selection and closes the screen. drawn reads entity ids straight from the map style's GeoJSON
 * source named after a marker type, and awaitDrawn polls it because vehicles arrive asynchronously
 * after start or after a filter change.
 */
package com.melrivio.carshare.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blueduck.app.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Features;
import com.melrivio.carshare.filters.FilterEnergyLevelFragment;
import com.melrivio.carshare.filters.FilterSeatFragment;
import com.melrivio.carshare.filters.FiltersFragment;
import com.melrivio.carshare.fragments.BottomSheetParkingFragment;
import com.melrivio.carshare.fragments.BottomSheetStationFragment;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.fragments.VehiclesFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgFilter;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import app.core.MapboxMapDelegate;
import app.core.ScreenController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The map jobs from the main screen, as a user runs them: the map shows the city's vehicles,
 * parkings and zone and a tap opens a marker's sheet (job 2), the toolbar's filter sheet narrows
 * the vehicles on the map (job 3), the toolbar's vehicles button lists them (job 4); then the rules
 * under them. The stand-in serves v-1..v-5 in city 1, all available (energy: v-1 82, v-2 45, v-3 67,
 * v-4 23, v-5 95; v-3 is the 7-seat hybrid with both options, v-1 has the child seat).
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    /**
     * A sorted set, so assertEquals against the result of drawn compares contents whatever order
     * the features came in.
     */
    static final TreeSet<String> SERVED = new TreeSet<>(Arrays.asList("v-1", "v-2", "v-3", "v-4", "v-5"));
    /**
     * Set in startMain before every test and closed in stop.
     */
    private MainScreen screen;
    private MainActivity main;
    private MapFragment map;

    /**
     * Builds the sorted set an assertion expects; set() with no ids is the empty map.
     */
    private static TreeSet<String> set(String... ids) {
        return new TreeSet<>(Arrays.asList(ids));
    }

    /**
     * Returns an empty set instead of failing while the delegate, its style or the type's source
     * does not exist yet, so awaitDrawn can call it before the map has loaded. Each feature adds
     * its "entity_id" property, and duplicates collapse into one entry.
     */
    private TreeSet<String> drawn(MarkerType type) {
        TreeSet<String> drawn = new TreeSet<>();
        MapboxMapDelegate delegate = (MapboxMapDelegate) map.markerLayer.mapView;
        // The source id is the marker type's enum name, e.g. "FREE_VEHICLE" or "PARKING".
        GeoJsonSource layer = delegate == null || delegate.style == null ? null : (GeoJsonSource) delegate.style.getSource(type.name());
        for (Feature feature : layer == null ? new ArrayList<Feature>() : layer.getFeatures()) {
            drawn.add(feature.getStringProperty("entity_id"));
        }
        return drawn;
    }

    /**
     * Watches only the free-vehicle layer. It reads the layer again after the wait, so the
     * caller's assertEquals compares what is drawn at that moment.
     */
    private TreeSet<String> awaitDrawn(TreeSet<String> expected) throws InterruptedException {
        MainScreen.until(() -> expected.equals(drawn(MarkerType.FREE_VEHICLE)));
        return drawn(MarkerType.FREE_VEHICLE);
    }

    private void tapMap(double lat, double lon) throws InterruptedException {
        ((MapboxMapDelegate) map.markerLayer.mapView).mapboxMap.performClick(new LatLng(lat, lon));
        // Lets the app run after the click so the sheet's fragment is in the manager before the
        // caller looks it up by tag.
        MainScreen.run(10);
    }

    /**
     * Returns null when the toolbar button opened no sheet tagged "filters_frag".
     */
    private FiltersFragment openFilters() throws InterruptedException {
        main.tool_filter.performClick();
        MainScreen.run(5);
        return (FiltersFragment) main.getSupportFragmentManager().findFragmentByTag("filters_frag");
    }

    /** Taps the item of a filter page's grid that shows this title. */
    private static void choose(FiltersFragment filters, int grid, String title) throws InterruptedException {
        // Only the rows the grid has laid out are searched, so a title with no laid-out row clicks
        // nothing. Every row that matches is clicked.
        GridView items = filters.getView().findViewById(grid);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.filter_item_title)).getText().toString())) {
                items.performItemClick(item, i, items.getItemIdAtPosition(i));
            }
        }
        MainScreen.run(2);
    }

    /**
     * Null means the badge is hidden, which the tests take as no filter on. Otherwise it returns
     * the badge's count text.
     */
    private String badge() {
        return main.filterBadge.getVisibility() == View.VISIBLE ? main.filterBadge.getText().toString() : null;
    }

    @Before
    public void startMain() throws Exception {
        // Starts signed out, with no login or password.
        screen = MainScreen.start(null, null);
        main = screen.main;
        // The fragment in the hosted content is the map.
        map = (MapFragment) main.getSupportFragmentManager().findFragmentById(R.id.hosted_content);
        // The map has loaded only once every served vehicle is drawn; the tests rely on this
        // starting state.
        assertEquals(SERVED, awaitDrawn(SERVED));
    }

    @After
    public void stop() {
        // the filter manager is one for the process and keeps its choice: the next test starts with no filter on
        MelrivioSdkManager.VehiclesFilter_Mgr.setSelectedFilters(new VlgFilter());
        // so is the screen's selection: the next start opens no sheet
        ScreenController.INSTANCE.clear();
        // screen stays null if start threw, and close is skipped then.
        if (screen != null) {
            screen.close();
        }
    }

    @Test
    public void job2_aTapOnAVehicleMarkerOpensItsSheet() throws Exception {
        // v-3 stands at 48.845, 2.37
        tapMap(48.845, 2.37);
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("bottom_vehicle");
        // The class is compared, or null if there is no sheet, so a missing sheet fails this
        // assertion instead of throwing on the next line.
        assertEquals(BottomSheetVehicleFragment.class, sheet == null ? null : sheet.getClass());
        assertEquals("v-3", sheet.getArguments().getString("id"));
    }

    @Test
    public void job2_theCitysParkingsAndZoneShowAndAParkingTapOpensItsSheet() throws Exception {
        // the layer's station and parking, and the free-floating service's home zone
        assertEquals(set("pk-1", "st-1"), drawn(MarkerType.PARKING));
        // The zone source is named after the service id "svc-ff" with "_ZONE_FILL" appended and
        // holds the zone as one feature.
        GeoJsonSource zone = (GeoJsonSource) ((MapboxMapDelegate) map.markerLayer.mapView).style.getSource("svc-ff_ZONE_FILL");
        assertEquals(1, zone.getFeatures().size());
        // pk-1 stands at 48.859, 2.347
        tapMap(48.859, 2.347);
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("bottom_parking");
        assertEquals(BottomSheetParkingFragment.class, sheet == null ? null : sheet.getClass());
        assertEquals("pk-1", sheet.getArguments().getString("parkingId"));
        assertEquals("Parking Rivoli", ((TextView) sheet.getView().findViewById(android.R.id.text1)).getText().toString());
        // without the parking features, no list of the vehicles standing there
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.parking_details_vehicles_container).getVisibility());
    }

    @Test
    public void withStationFeaturesAParkingTapOpensTheStationSheet() throws Exception {
        // The features object is shared configuration, so the flag is cleared in finally and the
        // other tests see it off.
        Features features = BuildConfigurationUtils.getConfiguration().getFeatures();
        // Set before the tap, because the sheet class is chosen when the marker is tapped, under
        // the same "bottom_parking" tag.
        features.setStationBasedEnabled(true);
        try {
            tapMap(48.859, 2.347);
            Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("bottom_parking");
            assertEquals(BottomSheetStationFragment.class, sheet == null ? null : sheet.getClass());
            View view = sheet.getView();
            assertEquals("Parking Rivoli", ((TextView) view.findViewById(R.id.tv_station_name)).getText().toString());
            // The spot and vehicle counts are those the backend reports for pk-1.
            assertEquals("10", ((TextView) view.findViewById(R.id.tv_station_available_spots_count)).getText().toString());
            assertEquals("0", ((TextView) view.findViewById(R.id.tv_station_available_vehicles_count)).getText().toString());
        } finally {
            features.setStationBasedEnabled(false);
        }
    }

    @Test
    public void job3_theFilterSheetsEnergyTypeNarrowsTheMap() throws Exception {
        // Only v-3 is a hybrid, so choosing "Hybrid" leaves one marker.
        FiltersFragment filters = openFilters();
        choose(filters, R.id.energy_type_grid_view, "Hybrid");
        // The map narrows while the sheet is still open, before apply is pressed.
        assertEquals(set("v-3"), awaitDrawn(set("v-3")));
        // The badge counts chosen filters (one here), while the apply button counts matching
        // vehicles.
        assertEquals("1", badge());
        assertEquals("Show 1 vehicles", filters.applyButton.getText().toString());
        // Apply closes the sheet and keeps the narrowed map.
        filters.applyButton.performClick();
        MainScreen.run(5);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("filters_frag"));
        assertEquals(set("v-3"), drawn(MarkerType.FREE_VEHICLE));
    }

    @Test
    public void job4_theVehiclesButtonListsTheFreeVehiclesNearestFirstAndARowOpensItsSheet() throws Exception {
        // The list fragment opens under the "vehicles_frag" tag.
        main.tool_vehicles.performClick();
        MainScreen.run(10);
        VehiclesFragment list = (VehiclesFragment) main.getSupportFragmentManager().findFragmentByTag("vehicles_frag");
        List<String> listed = new ArrayList<>();
        // The adapter's own list is read, so the order checked is the sorted order rather than
        // what happens to be laid out.
        for (VlgVehicle vehicle : list.adapter.vehicles) {
            listed.add(vehicle.getId());
        }
        // from the user's position (the city's centre, where v-1 stands)
        assertEquals(Arrays.asList("v-1", "v-2", "v-3", "v-5", "v-4"), listed);
        // The second laid-out row, which is v-2 by the order asserted above.
        View row = list.vehiclesListView.getChildAt(1);
        assertEquals("EF-456-GH 972 m", ((TextView) row.findViewById(R.id.vehicle_plate)).getText() + " " + ((TextView) row.findViewById(R.id.vehicle_distance)).getText());
        // A row click closes the list and opens that vehicle's sheet.
        row.performClick();
        MainScreen.run(10);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("vehicles_frag"));
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("bottom_vehicle");
        assertEquals("v-2", sheet == null ? null : sheet.getArguments().getString("id"));
    }

    @Test
    public void filterChoicesAddUpAndResetTakesThemAllOff() throws Exception {
        FiltersFragment filters = openFilters();
        // Choices on different pages combine: only v-1 is a City EV with a child seat. Each choice
        // raises the badge by one.
        choose(filters, R.id.models_grid_view, "City EV");
        choose(filters, R.id.options_grid_view, "Child seat");
        assertEquals(set("v-1"), awaitDrawn(set("v-1")));
        assertEquals("2", badge());
        // no 7-seat City EV: the map shows no vehicle
        FilterSeatFragment seats = (FilterSeatFragment) filters.getChildFragmentManager().findFragmentByTag("numberOfSeats");
        // The seek bar's maximum is the seven-seat choice. setProgress alone is a programmatic
        // move, so the test calls onStopTrackingTouch as a lifted finger would.
        seats.seatsSeekBar.setProgress(seats.seatsSeekBar.getMax());
        seats.onStopTrackingTouch(seats.seatsSeekBar);
        assertEquals(set(), awaitDrawn(set()));
        assertEquals("3", badge());
        // Reset clears all three choices at once: every vehicle returns and the badge hides.
        filters.getView().findViewById(R.id.filter_reset_btn).performClick();
        assertEquals(SERVED, awaitDrawn(SERVED));
        assertNull(badge());
    }

    @Test
    public void closingTheFilterSheetUndoesItsChoices() throws Exception {
        FiltersFragment filters = openFilters();
        FilterEnergyLevelFragment level = (FilterEnergyLevelFragment) filters.getChildFragmentManager().findFragmentByTag("energyLevel");
        // At 50 the energy cut keeps v-1 (82), v-3 (67) and v-5 (95), and drops v-2 (45) and v-4
        // (23).
        level.energyLevelSeekBar.setProgress(50);
        level.onStopTrackingTouch(level.energyLevelSeekBar);
        assertEquals(set("v-1", "v-3", "v-5"), awaitDrawn(set("v-1", "v-3", "v-5")));
        // Closing without apply drops the energy choice, so all five vehicles come back.
        filters.getView().findViewById(R.id.filter_close_btn).performClick();
        assertEquals(SERVED, awaitDrawn(SERVED));
        assertNull(badge());
    }

    @Test
    public void aCityWithNoVehiclesLeavesTheMapAndTheListEmpty() throws Exception {
        // the stand-in, restarted without vehicles while the app is in the background
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(MainScreen.DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("vehicles", new JsonArray());
        File empty = File.createTempFile("carshare-no-vehicles", ".json");
        Files.write(empty.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The new server takes the same port, 8089, so the running app reaches it with no change
        // of address.
        screen.server.stop(0);
        HttpServer server = backend.CarshareBackend.start(empty.getPath(), 8089);
        try {
            // Pausing and resuming the screen makes the app load again from the new server.
            screen.controller.pause().resume();
            assertEquals(set(), awaitDrawn(set()));
            assertEquals(set("pk-1", "st-1"), drawn(MarkerType.PARKING));
            main.tool_vehicles.performClick();
            MainScreen.run(10);
            VehiclesFragment list = (VehiclesFragment) main.getSupportFragmentManager().findFragmentByTag("vehicles_frag");
            // The adapter, not the laid-out rows, shows that the list has no vehicles at all.
            assertEquals(0, list.vehiclesListView.getAdapter().getItemCount());
        } finally {
            // The temporary server and file are removed even when an assertion fails.
            server.stop(0);
            empty.delete();
        }
    }
}
