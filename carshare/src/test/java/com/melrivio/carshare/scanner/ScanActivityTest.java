/*
 * Builds the scan activity under Robolectric with one stored vehicle, feeds a barcode through
 * BarcodeScanning.feed and reads the result the activity finishes with. The @Before step prepares
 * what the scan depends on: ML Kit's context, the SDK's preferences, the filter manager and a
 * single vehicle, veh-42, with plate AB-123-CD. The frames are 640 x 480, so the centred 426 x 426
 * scan area runs from x 107 to 533 and y 27 to 453, and a code counts only if its box lies there.
 */
package com.melrivio.carshare.scanner;

import android.graphics.Rect;
import android.os.Looper;

import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanning;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: the scan screen takes a code from the ML Kit stand-in (BarcodeScanning.feed) and selects the vehicle whose
 * plate it carries (result 6865, SELECTED_VEHICLE), in the frames of the CameraX stand-in camera (640 x 480: the scan
 * area is their centred 426 x 426 square).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    private static void idle() {
        // Advances the main looper by two seconds, so posted and delayed work, including the
        // scan's result, runs before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static ScanActivity open() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        idle();
        return activity;
    }

    @Before
    public void vehicles() {
        // On a device ML Kit's start-up provider runs when the app starts; Robolectric starts no provider by itself.
        try {
            // getInstance throws when ML Kit has not started; once one test has set the provider
            // up, this call succeeds.
            MlKitContext.getInstance();
        } catch (IllegalStateException notStarted) {
            Robolectric.setupContentProvider(MlKitInitProvider.class, "com.blueduck.app.mlkitinitprovider");
        }
        // as the SDK's start-up does before any vehicle arrives
        app.core.SdkPreferences.preferences = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("melrivio_sdk_prefs", 0);
        // The filter manager is set up before vehicles are stored, as the SDK does at start-up.
        MelrivioSdkManager.VehiclesFilter_Mgr.init();
        VlgVehicle vehicle = new VlgVehicle();
        vehicle.setId("veh-42");
        vehicle.setPlate("AB-123-CD");
        MelrivioSdkManager.Vehicles_Mgr.storeAvailableVehicles(Collections.singletonList(vehicle));
    }

    @Test
    public void aScannedPlateSelectsThatVehicle() {
        ScanActivity activity = open();
        // The box, 120 to 180 on both axes, lies inside the scan area. The plate in the code is
        // lower case, yet it selects veh-42.
        BarcodeScanning.feed(new Barcode("https://example.com/scan?plate=ab-123-cd", new Rect(120, 120, 180, 180)));
        idle();

        ShadowActivity shadow = shadowOf(activity);
        // The result carries the selected vehicle's id, not the scanned text.
        assertEquals(6865, shadow.getResultCode());
        assertEquals("veh-42", shadow.getResultIntent().getStringExtra("SELECTED_VEHICLE"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCodeOutsideTheScanAreaIsIgnored() {
        ScanActivity activity = open();
        // The box, 0 to 40, lies left of x 107 and above y 27, so it is outside the area. The
        // activity neither finishes nor shows an error.
        BarcodeScanning.feed(new Barcode("AB-123-CD", new Rect(0, 0, 40, 40)));
        idle();

        assertFalse(activity.isFinishing());
        assertFalse(activity.errorDialogShown);
    }
}
