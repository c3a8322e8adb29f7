/*
 * Tests damage reporting for vehicle 103, starting from its map card. Both tests reach the damage
 * report panel through reportDamageOfVehicle103. One then attaches a camera photo and a
 * description and submits; the other submits with no description. Results are checked against the
 * backend over HTTP through vehicle, which returns the vehicle's JSON as plain text. The checks
 * are therefore substring and count tests on that text.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.standin.CameraAppStandIn;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 23 from the fleet program's start: the damage list and a damage report with a photo, sent to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportJobTest {

    /**
     * Damaged vehicle 103's card, its support button's "Report damage", the report's damage count leads to the
     * list of the vehicle's damages; its report button starts a new report, whose photo comes from the camera
     * app and whose description goes with it to the stand-in, which then shows the new damage on the vehicle.
     */
    @Test
    public void aDamageReportWithAPhotoReachesTheStandIn() throws Exception {
        // The camera permission is granted up front, so the chooser's take-photo entry can start
        // the camera request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try (FleetScreen screen = FleetScreen.signedIn("rider@example.com", "Fleet-2026", "246810")) {
            reportDamageOfVehicle103(screen);
            screen.click(screen.main.findViewById(R.id.damageReportButtonNavigateReports));
            assertTrue(screen.until(() -> screen.main.findViewById(R.id.damageListItemCaption) != null));  // the list loads
            // Before the new report, the list's first caption is the damage the vehicle already
            // has.
            assertEquals("Scratch on the left side", ((TextView) screen.main.findViewById(R.id.damageListItemCaption)).getText().toString());

            screen.click(screen.main.findViewById(R.id.damageListButtonReport));
            screen.click(screen.main.findViewById(R.id.damageReportLayoutAddPhoto));
            screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.chooser_take_photo));
            // Choosing take-photo starts an activity for a result, and that request is taken from
            // the shadow.
            Intent request = shadowOf(screen.main).getNextStartedActivityForResult().intent;
            // The result is built from that same request, so the app accepts it as its camera
            // answer, with RESULT_OK.
            shadowOf(screen.main).receiveResult(request, Activity.RESULT_OK, CameraAppStandIn.capture(request, 160, 120));
            screen.run(2);
            // The attachment label shows the file name the app gave the received photo.
            assertEquals("sharing_photo_1.jpg", ((TextView) screen.main.findViewById(R.id.attachment_text)).getText().toString());
            ((TextView) screen.main.findViewById(R.id.damageReportComment)).setText("Broken front light");
            screen.click(screen.main.findViewById(R.id.damageReportClickLayer));
            screen.click(screen.main.findViewById(R.id.damageReportBtnSubmit));

            // the panel leaves only once the report and its photo are created
            assertTrue(screen.until(() -> screen.main.findViewById(R.id.damageReportBtnSubmit) == null));
            assertTrue(vehicle(103).contains("Broken front light"));
        }
    }

    /** A report without a description is not sent: the submit button asks for the description instead. */
    @Test
    public void aDamageReportWithoutADescriptionIsNotSent() throws Exception {
        try (FleetScreen screen = FleetScreen.signedIn("rider@example.com", "Fleet-2026", "246810")) {
            reportDamageOfVehicle103(screen);
            screen.click(screen.main.findViewById(R.id.damageReportBtnSubmit));
            screen.run(20);

            // Instead of sending, the app moves the focus to the empty description field.
            assertTrue(screen.main.findViewById(R.id.damageReportComment).hasFocus());
            // Splitting on damageId yields one more piece than there are occurrences. One
            // occurrence means only the damage listed before exists, so nothing was added.
            assertEquals(1, vehicle(103).split("damageId").length - 1);
        }
    }

    /** Damaged vehicle 103's marker, its card's support button and the support prompt's "Report damage". */
    private static void reportDamageOfVehicle103(FleetScreen screen) {
        for (Marker marker : screen.start.map.getMarkers()) {
            // Only markers at vehicle 103's exact position are tapped.
            if (marker.getPosition().equals(new LatLng(52.52, 13.388))) screen.start.map.tapMarker(marker);
        }
        screen.run(5);
        screen.click(screen.main.findViewById(R.id.header_floating_button_left));
        // The parent of the label is clicked, not the label text itself. If withText finds
        // nothing, getParent fails here on null.
        screen.click((View) withText(screen.dialogView(), R.string.support_alert_button_damage_report).getParent());
    }

    private static View withText(View root, int text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, root.getContext().getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Returns the first view whose text matches, or null if there is none.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The vehicle as the stand-in serves it. */
    static String vehicle(int id) {
        // Uses the same port 8090 on which the screen's FleetBackend is reached.
        try (InputStream in = new URL("http://127.0.0.1:8090/api/prod/v3.02/vehicles/" + id).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            // The IOException becomes an AssertionError, so a failed read fails the test without a
            // throws clause.
            throw new AssertionError(e);
        }
    }
}
