/*
 * Runs the FleetAPI client, wired by ApiInjector, against a FleetBackend server that each test
 * starts on port 8090 from a JSON data file. Each test signs in first through the shared signIn
 * helper, which leaves the tokens in the ApiConfiguration singleton for later calls; stop clears
 * them so no test inherits another test's session. RxJava calls are awaited with blockingGet.
 * LiveData results go through await, which pumps the main looper until a wanted value arrives.
 */
package com.sysarel.fleetapi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import com.sysarel.directionsapi.api.DirectionsAPI;
import com.sysarel.directionsapi.model.Location;
import com.sysarel.fleetapi.common.ErrorHandler;
import com.sysarel.fleetapi.common.FleetError;
import com.sysarel.fleetapi.configuration.ApiConfiguration;
import com.sysarel.fleetapi.configuration.Credential;
import com.sysarel.fleetapi.di.ApiInjector;
import com.sysarel.fleetapi.extension.SingleKt;
import com.sysarel.fleetapi.model.Invoice;
import com.sysarel.fleetapi.model.Reservation;
import com.sysarel.fleetapi.model.ReservationRequestBody;
import com.sysarel.fleetapi.model.ReservationState;
import com.sysarel.fleetapi.model.Resource;
import com.sysarel.fleetapi.model.Status;
import com.sysarel.fleetapi.model.UserAuth;
import com.sysarel.fleetapi.model.Vehicle;
import com.sysarel.fleetapi.repository.reservation.LatLng;
import com.sysarel.fleetapi.repository.reservation.ReservationRepository;
import fleetbackend.FleetBackend;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The fleet API as the program builds it (ApiInjector's component, FleetAPI's repositories) against the fleet backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FleetApiBackendTest {

    private FleetBackend backend;
    private FleetAPI api;

    @Before
    public void start() throws Exception {
        // The data path is relative to the test run's working directory. Starting a new server for
        // every test keeps one test's reservations and sign-ins out of the next.
        backend = FleetBackend.start("../stubs/fleet-backend/data.json", 8090);
        // The injector is initialised on every test with the Robolectric application as context,
        // before FleetAPI is created.
        ApiInjector.INSTANCE.init(null, "mobile", RuntimeEnvironment.getApplication());
        api = new FleetAPI();
    }

    @After
    public void stop() {
        // Authentication lives in a singleton, so it is cleared here even when the test failed.
        // The null check covers a start that threw before the server existed.
        ApiConfiguration.INSTANCE.clearAuthentication();
        if (backend != null) backend.stop();
    }

    private UserAuth signIn(String email, String password, String code) {
        return signIn(api, email, password, code);
    }

    /** The two-step sign-in of the registration panel, then the tokens set as UserDataProvider sets them. */
    public static UserAuth signIn(FleetAPI api, String email, String password, String code) {
        // Email and password are joined by a colon and Base64-encoded from UTF-8, the HTTP Basic
        // credential format.
        String basic = Base64.getEncoder().encodeToString((email + ":" + password).getBytes(StandardCharsets.UTF_8));
        ApiConfiguration.INSTANCE.setAuthentication(ApiConfiguration.ApiVersion.VERSION_3, Credential.AuthenticationType.BASIC, basic);
        // The first call sends an empty code. The backend is expected to answer with user code
        // 900001 and no auth object, and only the second call, with the real code, returns tokens.
        UserAuth asked = api.getUserAuth().loginV3andV4("").blockingGet();
        assertEquals(Integer.valueOf(900001), asked.getUser().getCode());
        assertNull(asked.getAuth());
        UserAuth signedIn = api.getUserAuth().loginV3andV4(code).blockingGet();
        // Two bearer tokens are stored: the user's access token under VERSION_3 and the auth token
        // under the null version. getAuthenticationToken(null) reads the second one later.
        ApiConfiguration.INSTANCE.setAuthentication(ApiConfiguration.ApiVersion.VERSION_3, Credential.AuthenticationType.BEARER, signedIn.getUser().getAccessToken());
        ApiConfiguration.INSTANCE.setAuthentication(null, Credential.AuthenticationType.BEARER, signedIn.getAuth().getToken());
        return signedIn;
    }

    /**
     * Records every emission of the LiveData. Each round idles the main looper so posted values
     * get delivered. It returns the newest value once the predicate accepts it and otherwise
     * sleeps 20 ms, so 1500 rounds allow about 30 seconds before failing with every value seen.
     */
    private static <T> Resource<T> await(LiveData<Resource<T>> live, Predicate<Resource<T>> until) throws InterruptedException {
        List<Resource<T>> values = new ArrayList<>();
        live.observeForever(values::add);
        for (int i = 0; i < 1500; i++) {
            ShadowLooper.idleMainLooper();
            // Only the newest value is tested, so a match that is followed by a later non-matching
            // value does not end the wait.
            if (!values.isEmpty() && until.test(values.get(values.size() - 1))) return values.get(values.size() - 1);
            Thread.sleep(20);
        }
        throw new AssertionError("no answer: " + values);
    }

    @Test
    public void signInWithTheMailedCodeGivesBothTokens() {
        UserAuth auth = signIn("rider@example.com", "Fleet-2026", "246810");
        assertEquals(Integer.valueOf(501), auth.getUser().getUserId());
        assertEquals("rider@example.com", api.getUser().me().blockingGet().getEmail());
    }

    @Test
    public void aReservationIsOpenedWithTheSmsCodeAndEndedThroughTheRepository() throws Exception {
        signIn("rider@example.com", "Fleet-2026", "246810");
        ReservationRepository reservations = api.getReservation();
        // An OTP is requested for reservation 7001 first, and open then sends the code as the pin
        // in the request body.
        reservations.requestOtp(7001).blockingGet();
        ReservationRequestBody body = new ReservationRequestBody();
        body.setPin("567890");
        assertEquals(ReservationState.STARTED, reservations.open(501, 7001, body).blockingGet().getReservationState());
        // getVehicleById answers through LiveData, so the wait continues until a SUCCESS value
        // that carries data.
        Vehicle taken = await(api.getVehicle().getVehicleById(102, true, true),
                r -> r.getStatus() == Resource.Status.SUCCESS && r.getData() != null).getData();
        assertEquals(Integer.valueOf(3), taken.getReservationState());

        // Ending sends a latitude and longitude pair. The stored reservation is then awaited until
        // its state reads ENDED, so an earlier emission with the old state does not end the wait.
        Reservation ended = reservations.endReservation(501, 7001, new LatLng(52.5200, 13.4050)).blockingGet();
        assertEquals(ReservationState.ENDED, ended.getReservationState());
        Resource<Reservation> stored = await(reservations.getReservation(501, 7001, false),
                r -> r.getData() != null && r.getData().getReservationState() == ReservationState.ENDED);
        assertEquals(Resource.Status.SUCCESS, stored.getStatus());
        List<Invoice> invoices = api.getInvoice().getInvoices().blockingGet().getData();
        // The newest invoice, last in the list, is expected to be OPEN once the reservation has
        // ended.
        assertEquals(Status.OPEN, invoices.get(invoices.size() - 1).getStatus());
    }

    @Test
    public void aTakenVehicleIsRefusedAsAnErrorResource() throws Exception {
        // Vehicle 102 has to be taken in the backend's starting data, because every test starts a
        // new server.
        signIn("newbie@example.com", "Newbie-2026", "112233");
        ReservationRequestBody body = new ReservationRequestBody();
        body.setCarId(102L);
        AtomicReference<Resource<? extends Reservation>> answer = new AtomicReference<>();
        // toResource reports through a callback instead of blocking. The answer is therefore kept
        // in an AtomicReference, which makes the write visible to the test thread, and polled
        // every 20 ms for up to 1500 rounds.
        SingleKt.toResource(api.getReservation().quickRental(body), resource -> {
            answer.set(resource);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 1500 && answer.get() == null; i++) Thread.sleep(20);
        assertEquals(Resource.Status.ERROR, answer.get().getStatus());
        // The error held in the resource is turned into a FleetError, expected to carry the
        // backend's code 10401 and key vehicle_not_available.
        FleetError error = ErrorHandler.INSTANCE.handleResponse(answer.get().getError(), "fallback");
        assertEquals(Integer.valueOf(10401), error.getCode());
        assertEquals("vehicle_not_available", error.getKey());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRepeated() {
        String first = signIn("rider@example.com", "Fleet-2026", "246810").getAuth().getToken();
        // The test relies on backend.later(3601) to make the first token be refused. The invoice
        // call must still succeed afterwards, and the stored null-version token must differ from
        // the first one.
        backend.later(3601);
        assertTrue(api.getInvoice().getInvoices().blockingGet().getData().size() > 0);
        assertNotEquals(first, ApiConfiguration.INSTANCE.getAuthenticationToken(null));
    }

    @Test
    public void aRouteComesBackAsLatitudeLongitudePoints() {
        // DirectionsAPI is created directly with new, and the route is expected as Location points
        // in order from start to end.
        List<Location> route = new DirectionsAPI().directions.getRouteCoordinates(52.5245, 13.4020, 52.5219, 13.4132).blockingGet();
        assertEquals(List.of(new Location(52.5245, 13.4020), new Location(52.5219, 13.4132)), route);
    }
}
