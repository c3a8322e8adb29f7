/*
 * Starts the app from its launcher against a FleetBackend serving a JSON data file, then waits
 * until the map's markers match the positions the file makes visible. After that it checks layout,
 * card opening and clustering. startToMap is the shared path: it follows LaunchActivity's started
 * intent into MainActivity and captures the GoogleMap. It then polls until the expected positions
 * computed from the file equal the drawn marker positions. The fields data and cluster feed
 * startToMap, so a test sets them before calling it, and main and map hold what it opened.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.cardview.CardFragment;
import app.cardview.CardViewControllerCarFree;
import app.vehicle.dto.VehicleDTO;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysarel.fleetapi.persistence.AppDatabase;

import fleetbackend.FleetBackend;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeSet;

import host.ScreenDump;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


/**
 * The fleet program's start (job 20's map), as the README's start command runs it: the backend
 * stand-in up, the launcher hands over to the main screen, the vehicles the stand-in serves for the
 * map's region reach the map as markers with their pictures (all but the not reservable ones), and
 * the screen's views (with their places and sizes) are printed and drawn to target/fleet-start.png.
 * Job 20 goes on from that map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFleetTest {
    /**
     * The relative path is resolved against the test's working directory.
     */
    static final String DATA = "../stubs/fleet-backend/data.json";

    Activity main;
    GoogleMap map;
    /**
     * This defaults to DATA; the cluster test points it at a modified copy, so the expected set
     * follows the file the backend actually serves.
     */
    String data = DATA;
    /** Two vehicles the map shows as one cluster marker, at their middle (none: each its own marker). */
    LatLng[] cluster = {};

    @Test
    public void launcherOpensTheMap() throws Exception {
        // The backend starts before any activity and is stopped in finally, so the next test can
        // bind the same port.
        FleetBackend backend = FleetBackend.start(DATA, 8090);
        try {
            TreeSet<String> served = new TreeSet<>();
            TreeSet<String> drawn = new TreeSet<>();
            startToMap(served, drawn);
            // startToMap's polling result is ignored, so this assertion is what fails when the
            // markers never match.
            assertEquals(served, drawn);
            // the map under the top bar, the quick QR button and the search navigation over it; no card yet
            int bar = main.findViewById(R.id.topbar_main).getBottom();
            for (int id : new int[] {R.id.map, R.id.button_quick_qr, R.id.button_locate, R.id.button_qr, R.id.button_nearby}) {
                assertOnScreen(main.findViewById(id), bar);
            }
            // The card container's first child already exists before any tap but is hidden.
            assertFalse(((ViewGroup) main.findViewById(R.id.card_fragment_container)).getChildAt(0).isShown());

            System.out.println(ScreenDump.describe(main));
            System.out.println("PNG: " + ScreenDump.savePng(main, new File("target/fleet-start.png")).getAbsolutePath());

            // zoomed out, the location picker's cities take the quick QR button's place over the map
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(52.52, 13.4), 8));
            // FleetScreen.run is called statically here, because these tests have no FleetScreen
            // instance.
            FleetScreen.run(5);
            assertOnScreen(RentalJobTest.find(main.getWindow().getDecorView(), "Hamburg"), bar);
            assertFalse(main.findViewById(R.id.button_quick_qr).isShown());
        } finally {
            backend.stop();
        }
    }

    /** Job 20: a tap on a free vehicle's marker opens its card, CardViewControllerCarFree, drawn to target/fleet-card.png. */
    @Test
    public void tappingAFreeVehicleOpensItsCard() throws Exception {
        FleetBackend backend = FleetBackend.start(DATA, 8090);
        try {
            startToMap(new TreeSet<>(), new TreeSet<>());
            CardSpy spy = new CardSpy();
            new AppEvent().bus.register(spy);
            for (Marker marker : map.getMarkers()) {
                if (marker.getPosition().equals(new LatLng(52.5245, 13.402))) {  // vehicle 101, free
                    map.tapMarker(marker);
                }
            }
            // Idling the main looper lets the tap's handling finish before the controller is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(CardViewControllerCarFree.class, spy.controller);
            // the card slides in over the map: its name, plate, energy and button (log in to reserve) show on the screen
            View card = ((ViewGroup) main.findViewById(R.id.card_fragment_container)).getChildAt(0);
            String button = main.getString(R.string.card_vehicle_detail_button_goto_login);  // signed out
            // The card counts as open once it holds the button text, has slid in (translationY 0)
            // and its items have faded in (alpha 1).
            assertTrue(FleetScreen.until(() -> RentalJobTest.find(card, button) != null && card.getTranslationY() == 0
                    && main.findViewById(R.id.item_container).getAlpha() == 1));
            for (String shown : new String[] {"Kick One", "B-FL 101", "82 %", button}) {
                assertOnScreen(RentalJobTest.find(main.getWindow().getDecorView(), shown), main.findViewById(R.id.topbar_main).getBottom());
            }
            System.out.println(ScreenDump.describe(main));
            System.out.println("PNG: " + ScreenDump.savePng(main, new File("target/fleet-card.png")).getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    /** Job 20: a card closed by the back button and its vehicle tapped again before the card has slid out shows the card. */
    @Test
    public void aVehicleTappedAgainWhileItsCardClosesShowsTheCard() throws Exception {
        FleetBackend backend = FleetBackend.start(DATA, 8090);
        try {
            startToMap(new TreeSet<>(), new TreeSet<>());
            // The same card view is kept across closing and reopening, so the final check looks at
            // the same view.
            View card = ((ViewGroup) main.findViewById(R.id.card_fragment_container)).getChildAt(0);
            tapVehicle101();
            assertTrue(FleetScreen.until(() -> card.isShown() && card.getTranslationY() == 0));
            // No run happens between the back press and the second tap, so the tap lands while the
            // card is still sliding out.
            main.onBackPressed();  // the card closes
            tapVehicle101();
            FleetScreen.run(5);
            assertTrue("the card shown", card.isShown());
        } finally {
            backend.stop();
        }
    }

    private void tapVehicle101() {
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition().equals(new LatLng(52.5245, 13.402))) map.tapMarker(marker);
        }
    }

    /**
     * Job 20: a second free vehicle of vehicle 101's type, about 30 m from it, shares its cell: the two show as one
     * cluster marker with its picture, and the vehicles after them still reach the map.
     */
    @Test
    public void twoFreeVehiclesOfOneTypeInOneCellShowAsOneCluster() throws Exception {
        JsonObject twin = JsonParser.parseString(Files.readString(Paths.get(DATA))).getAsJsonObject();
        // The copy keeps vehicle 101's latitude and moves it 0.00045° east. At latitude 52.5 that
        // is about 111.3 km × cos 52.5° × 0.00045 ≈ 30 m.
        JsonObject second = twin.getAsJsonArray("vehicles").get(0).getAsJsonObject().deepCopy();
        second.addProperty("carId", 105);
        second.addProperty("lon", 13.40245);
        twin.getAsJsonArray("vehicles").add(second);
        data = "target/fleet-cluster.json";
        Files.writeString(Paths.get(data), twin.toString());
        // startToMap replaces these two positions with their midpoint: latitude 52.5245, longitude
        // (13.402 + 13.40245) / 2 = 13.402225.
        cluster = new LatLng[]{new LatLng(52.5245, 13.402), new LatLng(52.5245, 13.40245)};
        FleetBackend backend = FleetBackend.start(data, 8090);
        try {
            TreeSet<String> served = new TreeSet<>();
            TreeSet<String> drawn = new TreeSet<>();
            startToMap(served, drawn);
            assertEquals(served, drawn);
        } finally {
            backend.stop();
            // the app's local store keeps the vehicles it was served (105 too) for the tests after this one
            Thread clear = new Thread(() -> AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables());
            clear.start();
            clear.join();
        }
    }

    /** The view shows with a size, wholly on the screen, below the given top (the top bar's bottom). */
    static void assertOnScreen(View view, int top) {
        int[] at = new int[2];
        // The window coordinates are compared with the root view's size, so the view must lie
        // wholly inside the window.
        view.getLocationInWindow(at);
        View root = view.getRootView();
        // The view must be shown and have a positive width and height. Its left edge must be at or
        // right of 0, its top at or below the given top, and its right and bottom edges within the
        // root.
        assertTrue(view + " on the screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0
                && at[1] >= top && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
    }

    /**
     * EventBus calls subscribers by reflection, so the class and its method are public. The field
     * holds only the latest controller.
     */
    public static class CardSpy {
        Class<?> controller;

        @Subscribe
        public void onCard(CardFragment.EventCardControllerChanged event) {
            controller = event.controller;
        }
    }

    /**
     * Runs the launcher to MainActivity and waits until the map's markers with a picture (more than the blank 1x1
     * one) are the positions of the vehicles the stand-in serves for the map's region, less the not reservable ones.
     */
    private void startToMap(TreeSet<String> served, TreeSet<String> drawn) throws Exception {
        startToMap(null, served, drawn);
    }

    /** The same, with the launcher started by the given intent (null: as the home screen starts it). */
    void startToMap(Intent launch, TreeSet<String> served, TreeSet<String> drawn) throws Exception {
        // A null intent starts the launcher as the home screen would. setup takes the activity
        // through create, start and resume.
        Robolectric.buildActivity(LaunchActivity.class, launch).setup();
        // The launcher's next started activity must be MainActivity, which is then built from that
        // same intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        ((MapView) main.findViewById(R.id.map)).getMapAsync(m -> map = m);
        // This local data shadows the field, so the file path is read from this.data.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(this.data)), "UTF-8")).getAsJsonObject();
        FleetScreen.until(() -> {
            if (map == null) return false;
            // The visible bounds are recomputed on every poll, because the camera can still move
            // while the map loads.
            LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
            served.clear();
            for (JsonElement e : data.getAsJsonArray("vehicles")) {
                JsonObject v = e.getAsJsonObject();
                LatLng at = new LatLng(v.get("lat").getAsDouble(), v.get("lon").getAsDouble());
                // A vehicle is expected only when it is inside the visible bounds and its
                // reservation state is not the not-reservable state.
                if (bounds.contains(at) && v.get("reservationState").getAsInt() != VehicleDTO.ReservationState.RESERVATION_STATE_NOT_RESERVABLE.getState()) {
                    served.add(at.toString());
                }
            }
            // Points of interest are added without a bounds check.
            for (JsonElement e : data.getAsJsonArray("pointsOfInterest")) {  // shown with the vehicles
                served.add(new LatLng(e.getAsJsonObject().get("lat").getAsDouble(), e.getAsJsonObject().get("lon").getAsDouble()).toString());
            }
            // The two cluster positions are replaced by their midpoint only when both were
            // expected.
            if (cluster.length > 0 && served.remove(cluster[0].toString()) && served.remove(cluster[1].toString())) {
                served.add(new LatLng((cluster[0].latitude + cluster[1].latitude) / 2, (cluster[0].longitude + cluster[1].longitude) / 2).toString());
            }
            drawn.clear();
            for (Marker marker : map.getMarkers()) {
                // Only markers whose icon is wider than 1 pixel count, so markers still showing
                // the blank 1x1 icon are left out until their picture is set.
                if (marker.getIcon().getBitmap().getWidth() > 1) drawn.add(marker.getPosition().toString());
            }
            // An empty drawn set never counts as a match, even when nothing is expected.
            return !drawn.isEmpty() && served.equals(drawn);
        });
    }
}
