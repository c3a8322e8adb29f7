/*
 * Starts the fleet backend from its data file on port 8090, signs a rider in and builds
 * TerritoriesViewModel through the injector's factory. The first test asks the view model for the
 * territory at a point, given a trigger type, and waits on its LiveData for the result. The second
 * test builds territories by hand and checks getAreaType, which needs no network. The
 * authentication and the backend are torn down after every test, so each test starts from the data
 * file again.
 */
package com.sysarel.businesscomponents.territories.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.maps.model.LatLng;
import com.sysarel.businesscomponents.di.TerritoriesInjector;
import com.sysarel.businesscomponents.territories.data.TriggerType;
import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.api.FleetApiBackendTest;
import com.sysarel.fleetapi.configuration.ApiConfiguration;
import com.sysarel.fleetapi.di.ApiInjector;
import com.sysarel.fleetapi.model.Resource;
import com.sysarel.fleetapi.model.Territory;
import com.sysarel.fleetapi.model.TerritoryType;
import com.sysarel.fleetapi.model.Trigger;
import fleetbackend.FleetBackend;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The territories' value rules, through the view model the map gets from TerritoriesInjector,
 * against the fleet backend stand-in: the incentive territory holding a point gives its trigger
 * for the rental action, a point outside any gives the error state; the area type follows the
 * triggers' value type, or the territory's type when it has no triggers.
 */
@RunWith(RobolectricTestRunner.class)
public class TerritoriesViewModelTest {
    private FleetBackend backend;
    private TerritoriesViewModel viewModel;

    @Before
    public void start() throws Exception {
        // The backend runs on port 8090 for each test and is stopped in stop(); a backend left
        // running would hold the port and make the next start fail.
        backend = FleetBackend.start("../stubs/fleet-backend/data.json", 8090);
        ApiInjector.INSTANCE.init(null, "mobile", RuntimeEnvironment.getApplication());
        // The rider signs in before the view model is created, so the territory requests made
        // through it run as that user.
        FleetApiBackendTest.signIn(new FleetAPI(), "rider@example.com", "Fleet-2026", "246810");
        // The injector must be initialized before its component's view model factory is used on
        // the next line.
        TerritoriesInjector.INSTANCE.initialize();
        viewModel = TerritoriesInjector.component.getViewModelFactory().create(TerritoriesViewModel.class);
    }

    @After
    public void stop() {
        ApiConfiguration.INSTANCE.clearAuthentication();
        backend.stop();
    }

    /**
     * The value is cleared first, so the loop waits for this call's result and not the previous
     * one; each of up to 1500 rounds idles the main looper, so posted values are delivered, and
     * then sleeps 20 ms, about 30 s in all.
     */
    private Resource<TerritoriesViewModel.State> respectable(TriggerType trigger, LatLng point) throws InterruptedException {
        viewModel.getRespectableTerritoryLiveData().setValue(null);
        viewModel.getRespectableTerritory(trigger, point);
        for (int i = 0; i < 1500 && viewModel.getRespectableTerritoryLiveData().getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return viewModel.getRespectableTerritoryLiveData().getValue();
    }

    @Test
    public void theIncentiveTerritoryHoldingThePointGivesItsTrigger() throws Exception {
        // Tiergarten (52.509..52.518, 13.35..13.37) charges a fee for parking
        Resource<TerritoriesViewModel.State> inside = respectable(TriggerType.PARK_VEHICLE, new LatLng(52.514, 13.36));
        assertEquals(Resource.Status.SUCCESS, inside.getStatus());
        TerritoriesViewModel.State.Success found = (TerritoriesViewModel.State.Success) inside.getData();
        // The value comes back as the trigger's string "5.00" and is not converted to a number.
        assertEquals("5.00", found.getData().getValue());
        assertEquals(Integer.valueOf(2), found.getTerritory().getTerritoryId());
        assertEquals(TerritoriesViewModel.AreaType.FeeArea.INSTANCE, viewModel.getAreaType(found.getTerritory()));

        // A point outside every incentive territory gives ERROR, not a SUCCESS with empty data.
        assertEquals(Resource.Status.ERROR, respectable(TriggerType.PARK_VEHICLE, new LatLng(52.53, 13.40)).getStatus());
        // inside, but the territory has no trigger for starting a rental
        assertEquals(Resource.Status.ERROR, respectable(TriggerType.START_RENTAL, new LatLng(52.514, 13.36)).getStatus());
    }

    @Test
    public void theAreaTypeFollowsTheTriggersOrElseTheTerritoryType() {
        Trigger credit = new Trigger(1, "park_vehicle", "credit", "2.00", 1, null);
        Trigger fee = new Trigger(2, "start_rental", "fee", "1.00", 1, null);
        // A territory whose only trigger has the value type credit is a credit area, whatever its
        // territory type.
        assertEquals(TerritoriesViewModel.AreaType.CreditArea.INSTANCE, viewModel.getAreaType(territory(null, credit)));
        // Triggers with mixed value types, here credit and fee, make a custom area.
        assertEquals(TerritoriesViewModel.AreaType.CustomArea.INSTANCE, viewModel.getAreaType(territory(null, credit, fee)));
        // With no triggers, the area type falls back to the territory type.
        assertEquals(TerritoriesViewModel.AreaType.NoParkingArea.INSTANCE, viewModel.getAreaType(territory(TerritoryType.NOPARKING)));
        assertEquals(TerritoriesViewModel.AreaType.LowSpeedArea.INSTANCE, viewModel.getAreaType(territory(TerritoryType.LOWSPEED)));
        // With neither triggers nor a territory type there is no area type, and the result is
        // null.
        assertNull(viewModel.getAreaType(territory(null)));
    }

    private static Territory territory(TerritoryType type, Trigger... triggers) {
        // An empty varargs array becomes a null trigger list, not an empty list, which is the case
        // where the territory type decides.
        return new Territory(1, "t", Collections.emptyList(), type, null, null, null, null,
                triggers.length == 0 ? null : Arrays.asList(triggers), null, null, null, null);
    }
}
