package com.melrivio.carshare.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blueduck.app.R;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SplashScreenActivity;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.fragments.VehiclesFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgFilter;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import app.core.AppInitializer;
import app.core.MapboxMapDelegate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Issue 6's jobs from the main screen, as a user runs them: a tap on a vehicle's marker opens its
 * sheet (job 2), a filter narrows the vehicles on the map (job 3), the toolbar's vehicles button
 * lists the served vehicles (job 4). The stand-in serves v-1..v-5 in city 1, all available.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    static final TreeSet<String> SERVED = new TreeSet<>(Arrays.asList("v-1", "v-2", "v-3", "v-4", "v-5"));
    private HttpServer server;
    private ActivityController<SplashScreenActivity> splashController;
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private MapFragment map;

    private static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private TreeSet<String> drawn() {
        TreeSet<String> drawn = new TreeSet<>();
        MapboxMapDelegate delegate = (MapboxMapDelegate) map.markerLayer.mapView;
        GeoJsonSource layer = delegate == null || delegate.style == null ? null : (GeoJsonSource) delegate.style.getSource(MarkerType.FREE_VEHICLE.name());
        for (Feature feature : layer == null ? new ArrayList<Feature>() : layer.getFeatures()) {
            drawn.add(feature.getStringProperty("entity_id"));
        }
        return drawn;
    }

    private TreeSet<String> awaitDrawn(TreeSet<String> expected) throws InterruptedException {
        TreeSet<String> drawn = drawn();
        for (int i = 0; i < 100 && !expected.equals(drawn); i++) {
            run(1);
            drawn = drawn();
        }
        return drawn;
    }

    @Before
    public void startMain() throws Exception {
        server = backend.CarshareBackend.start("../stubs/carshare-backend/data.json", 8089);
        // the start-up singletons outlive a test in Robolectric's sandbox: start each as a fresh launch
        AppInitializer.instance.reset();
        SplashScreenActivity.splashShown = false;
        splashController = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            run(1);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = mainController.get();
        run(20);
        map = (MapFragment) main.getSupportFragmentManager().findFragmentById(R.id.hosted_content);
        assertEquals(SERVED, awaitDrawn(SERVED));
    }

    @After
    public void stop() {
        // the filter manager is one for the process: the next test starts with no filter on
        MelrivioSdkManager.VehiclesFilter_Mgr.setSelectedFilters(new VlgFilter());
        try {
            // the screens let go of the managers' subjects, which outlive the test
            mainController.pause().stop().destroy();
            splashController.destroy();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void job2_aTapOnAVehicleMarkerOpensItsSheet() throws Exception {
        // v-3 stands at 48.845, 2.37
        ((MapboxMapDelegate) map.markerLayer.mapView).mapboxMap.performClick(new LatLng(48.845, 2.37));
        run(10);
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("bottom_vehicle");
        assertEquals(BottomSheetVehicleFragment.class, sheet == null ? null : sheet.getClass());
        assertEquals("v-3", sheet.getArguments().getString("id"));
    }

    @Test
    public void job3_anEnergyLevelFilterNarrowsTheMap() throws Exception {
        // energy levels: v-1 82, v-2 45, v-3 67, v-4 23, v-5 95
        MelrivioSdkManager.VehiclesFilter_Mgr.applyEnergyLevel(50);
        run(5);
        TreeSet<String> expected = new TreeSet<>(Arrays.asList("v-1", "v-3", "v-5"));
        assertEquals(expected, awaitDrawn(expected));
        assertEquals("1", main.filterBadge.getText().toString());
    }

    @Test
    public void job4_theVehiclesButtonListsTheServedVehicles() throws Exception {
        main.tool_vehicles.performClick();
        run(10);
        VehiclesFragment list = (VehiclesFragment) main.getSupportFragmentManager().findFragmentByTag("vehicles_frag");
        assertNotNull(list);
        TreeSet<String> listed = new TreeSet<>();
        for (VlgVehicle vehicle : list.adapter.vehicles) {
            listed.add(vehicle.getId());
        }
        assertEquals(SERVED, listed);
        assertEquals(SERVED.size(), list.vehiclesListView.getAdapter().getItemCount());
    }
}
