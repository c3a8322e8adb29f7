package com.sysarel.businesscomponents.vehiclestatusreport;

import static org.junit.Assert.assertEquals;

import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.api.FleetApiBackendTest;
import com.sysarel.fleetapi.configuration.ApiConfiguration;
import com.sysarel.fleetapi.di.ApiInjector;
import com.sysarel.fleetapi.model.Resource;
import fleetbackend.FleetBackend;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The vehicle status report's view model against the fleet backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VehicleStatusReportViewModelTest {

    /** A report without pictures, which the stand-in saves: the report ends in success, not in loading. */
    @Test
    public void aReportWithoutPicturesEndsInSuccess() throws Exception {
        FleetBackend backend = FleetBackend.start("../stubs/fleet-backend/data.json", 8090);
        try {
            ApiInjector.INSTANCE.init(null, "mobile", RuntimeEnvironment.getApplication());
            FleetApiBackendTest.signIn(new FleetAPI(), "rider@example.com", "Fleet-2026", "246810");
            VehicleStatusReportViewModel model = new VehicleStatusReportViewModel(new FleetAPI());
            List<Resource.Status> states = new ArrayList<>();
            // observeForever needs no lifecycle owner, so every posted status is recorded, loading
            // included.
            model.getReportLiveData().observeForever(report -> states.add(report.getStatus()));

            model.sendReport(501, 102, 7001, "Clean, no new damage");
            // Up to 500 passes of idling plus a 20 ms sleep, at least 10 seconds in all; the loop
            // stops once the latest status is no longer loading.
            for (int i = 0; i < 500 && (states.isEmpty() || states.get(states.size() - 1) == Resource.Status.LOADING); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals(Resource.Status.SUCCESS, states.get(states.size() - 1));
        } finally {
            ApiConfiguration.INSTANCE.clearAuthentication();
            backend.stop();
        }
    }
}
