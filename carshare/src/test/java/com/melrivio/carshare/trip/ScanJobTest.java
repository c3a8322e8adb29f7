/*
 * Follows the map's QR button through the camera permission, the scanner screen and back. The
 * permission result is delivered by hand, after which the main screen starts ScanActivity for a
 * result. The test builds that activity, feeds codes one at a time through BarcodeScanning.feed,
 * and returns the scanner's result to the main screen as the system would. The unknown code must
 * show the error dialog and leave the scanner open; the plate must finish it and open v-2's
 * vehicle sheet.
 */
package com.melrivio.carshare.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;

import com.blueduck.app.R;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.scanner.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 12 from the main screen: the map's QR button asks for the camera and opens the scanner, whose camera
 * frames go to ML Kit (its stand-in is handed the codes): an unknown code shows the error, a vehicle's plate
 * opens that vehicle's sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobTest {

    @Test
    public void job12_aScannedPlateOpensThatVehiclesSheet() throws Exception {
        try (MainScreen s = Trips.signedIn()) {
            s.main.findViewById(R.id.map_qrcode_scanner).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(s.main).getLastRequestedPermission();
            // The same request code is passed back below, so the main screen recognises the
            // answer.
            assertEquals(6857, asked.requestCode);
            assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
            // Robolectric does not answer permission requests itself, so the grant is recorded on
            // the shadow and the callback is called directly.
            shadowOf(s.main).grantPermissions(Manifest.permission.CAMERA);
            s.main.onRequestPermissionsResult(6857, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            Intent scan = shadowOf(s.main).getNextStartedActivityForResult().intent;
            assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

            // ML Kit's start-up provider, which the device runs when the app starts
            try {
                // getInstance throws IllegalStateException until ML Kit is set up; the provider is
                // registered only in that case, so it is never set up twice.
                MlKitContext.getInstance();
            } catch (IllegalStateException notStarted) {
                Robolectric.setupContentProvider(MlKitInitProvider.class, "com.blueduck.app.mlkitinitprovider");
            }
            ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
            // the camera shows a code of no vehicle, then v-2's plate, in the middle of its 640 x 480 frames
            BarcodeScanning.feed(new Barcode("ZZ-999-ZZ", new Rect(260, 180, 380, 300)));
            // The unknown code keeps the scanner open with the error dialog.
            MainScreen.until(() -> scanner.getSupportFragmentManager().findFragmentByTag("qrcode_error_dlg") != null);
            assertNotNull(scanner.getSupportFragmentManager().findFragmentByTag("qrcode_error_dlg"));
            BarcodeScanning.feed(new Barcode("EF-456-GH", new Rect(260, 180, 380, 300)));
            // A known plate finishes the scanner with a result.
            MainScreen.until(scanner::isFinishing);
            ShadowActivity scanned = shadowOf(scanner);
            // The scanner's result is handed to the main screen with the original intent, as if
            // the system delivered it.
            shadowOf(s.main).receiveResult(scan, scanned.getResultCode(), scanned.getResultIntent());
            MainScreen.until(() -> s.main.getSupportFragmentManager().findFragmentByTag("bottom_vehicle") != null);
            BottomSheetVehicleFragment sheet = (BottomSheetVehicleFragment) s.main.getSupportFragmentManager().findFragmentByTag("bottom_vehicle");
            assertNotNull(sheet);
            assertEquals("v-2", sheet.vehicle.getId());
        }
    }
}
