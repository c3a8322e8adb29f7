/*
 * End-to-end start of the app. With the backend on port 8089, the splash is built, its
 * MainActivity intent is captured, and MainActivity is built from it. The looper then runs until
 * the available vehicles in the data file have reached both the vehicles manager and the map's
 * free-vehicle GeoJSON source. Finally the screen's views are printed and drawn to a PNG, and the
 * server is stopped in finally.
 */
package com.melrivio.carshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.blueduck.app.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SplashScreenActivity;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.map.MarkerType;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.TreeSet;

import app.core.MapboxMapDelegate;
import host.ScreenDump;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The carshare program's start (job 1), as the README's start command runs it: the backend
 * stand-in up, the launcher's splash runs start-up and opens the main screen, whose views are
 * printed and drawn to target/carshare-start.png; the vehicles the stand-in serves reach the map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCarshareTest {
    static final String DATA = "../stubs/carshare-backend/data.json";

    @Test
    public void splashOpensTheMainScreen() throws Exception {
        HttpServer server = backend.CarshareBackend.start(DATA, 8089);
        try {
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            Intent next = MainScreen.started(MainActivity.class);
            assertNotNull(next);
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            MainScreen.run(20);

            // the stand-in's available vehicles of its city reach the vehicles manager and the map's vehicle layer
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), "UTF-8")).getAsJsonObject();
            // Only vehicles of the first city in the data file are expected.
            String cityId = data.getAsJsonArray("cities").get(0).getAsJsonObject().get("id").getAsString();
            // TreeSet compares the ids regardless of order and prints them sorted when an
            // assertion fails.
            TreeSet<String> served = new TreeSet<>();
            for (JsonElement v : data.getAsJsonArray("vehicles")) {
                JsonObject description = v.getAsJsonObject().getAsJsonObject("description");
                // A vehicle is expected when it is marked available and its description.cityId
                // equals that first city's id; it is keyed by description.id.
                if (v.getAsJsonObject().get("available").getAsBoolean() && cityId.equals(description.get("cityId").getAsString())) {
                    served.add(description.get("id").getAsString());
                }
            }
            MapFragment map = (MapFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.hosted_content);
            TreeSet<String> stored = new TreeSet<>();
            TreeSet<String> drawn = new TreeSet<>();
            // Both sets are rebuilt on every poll because either may fill in later. until's result
            // is not checked; the assertions after it report any difference.
            MainScreen.until(() -> {
                stored.clear();
                for (VlgVehicle vehicle : MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicles()) {
                    stored.add(vehicle.getId());
                }
                drawn.clear();
                MapboxMapDelegate delegate = (MapboxMapDelegate) map.markerLayer.mapView;
                // Until the map delegate and its style exist there is no source, so the drawn set
                // stays empty and the poll continues.
                GeoJsonSource layer = delegate == null || delegate.style == null ? null : (GeoJsonSource) delegate.style.getSource(MarkerType.FREE_VEHICLE.name());
                for (Feature feature : layer == null ? new ArrayList<Feature>() : layer.getFeatures()) {
                    // Each feature's entity_id property is the vehicle id that is compared against
                    // the expected set.
                    drawn.add(feature.getStringProperty("entity_id"));
                }
                return served.equals(stored) && served.equals(drawn);
            });
            assertEquals(served, stored);
            assertEquals(served, drawn);

            // Printed and saved only after both assertions pass.
            System.out.println(ScreenDump.describe(main));
            System.out.println("PNG: " + ScreenDump.savePng(main, new File("target/carshare-start.png")).getAbsolutePath());
        } finally {
            // Stopped even when an assertion fails, so the port is freed.
            server.stop(0);
        }
    }
}
