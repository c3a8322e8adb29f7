/*
 * Starts the fleet backend, signs a rider in and drives TwoFactorAuthSmsViewModel.openVehicle with
 * various codes. Every state the view model emits is appended to a list by a forever observer.
 * open() waits until a new state arrives and returns the latest one. A single test runs the steps
 * in order, because whether a code is accepted depends on whether requestNewCode ran before it.
 */
package com.sysarel.businesscomponents.twofactorauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.api.FleetApiBackendTest;
import com.sysarel.fleetapi.configuration.ApiConfiguration;
import com.sysarel.fleetapi.di.ApiInjector;
import com.sysarel.fleetapi.model.ReservationRequestBody;
import fleetbackend.FleetBackend;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The two-factor dialog's code checks, through its view model against the fleet backend stand-in:
 * opening with no code, or before a code was requested, goes back to the code step; a wrong code
 * is refused as invalid; the requested code opens the vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorAuthSmsViewModelTest {
    private FleetBackend backend;
    private TwoFactorAuthSmsViewModel viewModel;
    /**
     * Every emitted state is collected here, not only the latest one, so open() can tell from the
     * list size that a new state has arrived.
     */
    private final List<TwoFactorAuthSmsViewModel.State> states = new ArrayList<>();

    @Before
    public void start() throws Exception {
        backend = FleetBackend.start("../stubs/fleet-backend/data.json", 8090);
        ApiInjector.INSTANCE.init(null, "mobile", RuntimeEnvironment.getApplication());
        FleetApiBackendTest.signIn(new FleetAPI(), "rider@example.com", "Fleet-2026", "246810");
        viewModel = new TwoFactorAuthSmsViewModel(new FleetAPI());
        // observeForever needs no lifecycle owner, so the states are recorded in a plain unit
        // test.
        viewModel.getStateLiveData().observeForever(states::add);
    }

    @After
    public void stop() {
        ApiConfiguration.INSTANCE.clearAuthentication();
        backend.stop();
    }

    private TwoFactorAuthSmsViewModel.State open(String pin) throws InterruptedException {
        int before = states.size();
        ReservationRequestBody body = new ReservationRequestBody();
        body.setPin(pin);
        viewModel.openVehicle(501, 7001, body);
        // Polls for up to 1500 rounds of idling the main looper and sleeping 20 ms, stopping as
        // soon as the list grows.
        for (int i = 0; i < 1500 && states.size() == before; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return states.get(states.size() - 1);
    }

    @Test
    public void theRequestedCodeOpensTheVehicleAndOthersAreRefused() throws Exception {
        // Before any code is requested, both a missing code and a code that works later lead back
        // to the code step.
        assertEquals(TwoFactorAuthSmsViewModel.State.TwoFactorAuth.INSTANCE, open(null));
        assertEquals(TwoFactorAuthSmsViewModel.State.TwoFactorAuth.INSTANCE, open("567890"));

        // The code is requested for reservation 7001, the same value passed as openVehicle's
        // second argument in open().
        viewModel.requestNewCode(7001);
        // Waits for the request's result, so the codes below are checked only after the request
        // has completed.
        for (int i = 0; i < 1500 && viewModel.getRequestCodeLiveData().getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        TwoFactorAuthSmsViewModel.State wrong = open("0000");
        assertTrue(wrong instanceof TwoFactorAuthSmsViewModel.State.InvalidCode);
        // The server's error code travels inside the InvalidCode state's response.
        assertEquals(Integer.valueOf(10502), ((TwoFactorAuthSmsViewModel.State.InvalidCode) wrong).getResponse().getCode());

        // The same code that was turned away before the request is now accepted, and the success
        // state reports getOtp as true.
        TwoFactorAuthSmsViewModel.State opened = open("567890");
        assertTrue(opened instanceof TwoFactorAuthSmsViewModel.State.Success);
        assertTrue(((TwoFactorAuthSmsViewModel.State.Success) opened).getOtp());
    }
}
