package com.melrivio.carshare.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.blueduck.app.R;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.scanner.ScanActivity;

import app.core.QrCodeScanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 12 from the main screen: the map's QR button asks for the camera, opens the scanner, and the
 * plate the scanner decodes (handed to the ML Kit stand-in) opens that vehicle's sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobTest {

    @Test
    public void job12_aScannedPlateOpensThatVehiclesSheet() throws Exception {
        try (MainScreen s = Trips.signedIn()) {
            s.main.findViewById(R.id.map_qrcode_scanner).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(s.main).getLastRequestedPermission();
            assertEquals(6857, asked.requestCode);
            assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
            shadowOf(s.main).grantPermissions(Manifest.permission.CAMERA);
            s.main.onRequestPermissionsResult(6857, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            Intent scan = shadowOf(s.main).getNextStartedActivityForResult().intent;
            assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

            // ML Kit's start-up provider, which the device runs when the app starts
            try {
                MlKitContext.getInstance();
            } catch (IllegalStateException notStarted) {
                Robolectric.setupContentProvider(MlKitInitProvider.class, "com.blueduck.app.mlkitinitprovider");
            }
            ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
            MainScreen.run(10);
            // v-2's plate, in the middle of a 300 x 300 frame
            BarcodeScanning.feed(new Barcode("EF-456-GH", new Rect(120, 120, 180, 180)));
            (scanner.cameraSession != null ? (QrCodeScanner) scanner.cameraSession : new QrCodeScanner(scanner, scanner))
                    .detect(InputImage.fromBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), 0));
            MainScreen.run(10);
            ShadowActivity scanned = shadowOf(scanner);
            shadowOf(s.main).receiveResult(scan, scanned.getResultCode(), scanned.getResultIntent());
            MainScreen.run(20);
            BottomSheetVehicleFragment sheet = (BottomSheetVehicleFragment) s.main.getSupportFragmentManager().findFragmentByTag("bottom_vehicle");
            assertNotNull(sheet);
            assertEquals("v-2", sheet.vehicle.getId());
        }
    }
}
