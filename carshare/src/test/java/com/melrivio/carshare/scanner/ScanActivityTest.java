package com.melrivio.carshare.scanner;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;

import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;

import app.core.QrCodeScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: the scan screen takes a code from the ML Kit stand-in (BarcodeScanning.feed) and selects the vehicle whose
 * plate it carries (result 6865, SELECTED_VEHICLE). The camera is the real CameraX as far as Robolectric runs it: here
 * its start-up fails (ProcessCameraProvider's future ends in an InitializationException), so no frame comes; the
 * screen still opens and its scanner is handed an image directly, as the analyzer would.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /** A 300 x 300 frame: the scan area is its centred 200 x 200 square. */
    private static InputImage frame() {
        return InputImage.fromBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static ScanActivity open() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        idle();
        return activity;
    }

    private static QrCodeScanner scannerOf(ScanActivity activity) {
        return activity.cameraSession != null ? (QrCodeScanner) activity.cameraSession : new QrCodeScanner(activity, activity);
    }

    @Before
    public void vehicles() {
        // On a device ML Kit's start-up provider runs when the app starts; Robolectric starts no provider by itself.
        try {
            MlKitContext.getInstance();
        } catch (IllegalStateException notStarted) {
            Robolectric.setupContentProvider(MlKitInitProvider.class, "com.blueduck.app.mlkitinitprovider");
        }
        // as the SDK's start-up does before any vehicle arrives
        app.core.SdkPreferences.preferences = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("melrivio_sdk_prefs", 0);
        MelrivioSdkManager.VehiclesFilter_Mgr.init();
        VlgVehicle vehicle = new VlgVehicle();
        vehicle.setId("veh-42");
        vehicle.setPlate("AB-123-CD");
        MelrivioSdkManager.Vehicles_Mgr.storeAvailableVehicles(Collections.singletonList(vehicle));
    }

    @Test
    public void aScannedPlateSelectsThatVehicle() {
        ScanActivity activity = open();
        BarcodeScanning.feed(new Barcode("https://example.com/scan?plate=ab-123-cd", new Rect(120, 120, 180, 180)));
        scannerOf(activity).detect(frame());
        idle();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(6865, shadow.getResultCode());
        assertEquals("veh-42", shadow.getResultIntent().getStringExtra("SELECTED_VEHICLE"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownCodeShowsTheNoMatchDialog() {
        ScanActivity activity = open();
        BarcodeScanning.feed(new Barcode("ZZ-999-ZZ", new Rect(120, 120, 180, 180)));
        scannerOf(activity).detect(frame());
        idle();

        assertTrue(activity.errorDialogShown);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("qrcode_error_dlg"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCodeOutsideTheScanAreaIsIgnored() {
        ScanActivity activity = open();
        BarcodeScanning.feed(new Barcode("AB-123-CD", new Rect(0, 0, 40, 40)));
        scannerOf(activity).detect(frame());
        idle();

        assertFalse(activity.isFinishing());
        assertFalse(activity.errorDialogShown);
    }
}
